package com.dorronor.common.model;

/** EventBus message telling screens to refresh, e.g. after a payment. */
public class RefreshEvent {
    private final String mMsg;

    public RefreshEvent(String msg) {
        mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
