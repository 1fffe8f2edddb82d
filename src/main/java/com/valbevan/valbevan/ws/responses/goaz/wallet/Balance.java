package com.valbevan.valbevan.ws.responses.goaz.wallet;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The money in the user's wallet. No field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Balance {
}
