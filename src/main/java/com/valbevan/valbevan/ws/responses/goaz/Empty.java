/*
 * Type with no members, used where a response carries no content.
 */
package com.valbevan.valbevan.ws.responses.goaz;

public class Empty {
}
