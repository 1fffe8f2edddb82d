package com.valbevan.valbevan.ws.responses.goaz;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Envelope of every API answer: {"result": 1, "data": ...} on success, or a result other than 1
 * with an "error" object whose "code" is one of {@link ApiErrorCodes}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseWrapper<T> {

    private int result;
    private T data;
    private ApiErrorCodes error;

    public int getResult() {
        return result;
    }

    public T getData() {
        return data;
    }

    public ApiErrorCodes getError() {
        return error;
    }
}
