package com.valbevan.valbevan.ws.responses.goaz.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer to whether a user name or account is free. No field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Disponibilidad {
}
