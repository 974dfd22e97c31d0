package com.dorronor.common.utils;

/**
 * The server's answer: error "0" means success, message is shown to the user, data the payload.
 */
public class BaseResponse<T> {
    public String error;
    public String message;
    public T data;

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
