package com.dorronor.common.model;

/** An answer without data: error "0" is success, message is shown. */
public class SharedResponse {
    public String error;
    public String message;
}
