/*
 * Single-method contract that exposes a destroy() call.
 */
package goaz.social.interfaces;

public interface GoazCleaning {

    void destroy();
}
