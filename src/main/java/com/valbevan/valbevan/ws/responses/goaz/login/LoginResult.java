package com.valbevan.valbevan.ws.responses.goaz.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer to a sign-in or sign-up. No field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResult {
}
