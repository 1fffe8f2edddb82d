/*
 * Single-method callback that signals success and carries no data.
 */
package goaz.social.listeners;

public interface SuccessListener {

    void onSuccess();
}
