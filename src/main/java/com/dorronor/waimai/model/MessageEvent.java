package com.dorronor.waimai.model;

/** EventBus message: what changed, as a string constant of the screen that posts it. */
public class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
