package com.lzy.okgo;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo (not served): one shared OkHttp client; cancelTag cancels the queued and
 * running calls whose request carries the tag.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private final OkHttpClient client = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
