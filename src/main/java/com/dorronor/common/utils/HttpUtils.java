/*
 * Every request is built by one helper that adds the token header and the caller's tag, then is
 * either queued on OkGo's shared OkHttp client or run synchronously. postUrl hands the raw body to
 * an untyped callback, postUrlWithBaseResponse parses it with Gson into the callback's type and
 * checks the error code, and postWithObserver wraps a blocking call in an Observable.
 */
package com.dorronor.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.io.IOException;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a JSON string to {@link Api#BASE_URL} plus a path. Callbacks run on the main thread; the
 * path is the tag callers switch on. Requests are tagged with the caller's context, so
 * OkGo.getInstance().cancelTag can cancel them.
 */
public class HttpUtils {
    /**
     * Media type of every request body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One shared handler, used to move every callback onto the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The path is appended to BASE_URL unchanged, so a base ending in "/" plus
     * "client/app/version" gives the full URL. A null token or body is sent as an empty string.
     */
    private static Call newCall(Object tag, String url, String json) {
        Request request = new Request.Builder()
                .url(Api.BASE_URL + url)
                .header("token", Api.TOKEN == null ? "" : Api.TOKEN)
                .tag(tag)
                .post(RequestBody.create(JSON, json == null ? "" : json))
                .build();
        return OkGo.getInstance().getOkHttpClient().newCall(request);
    }

    private static void enqueue(Object tag, String url, String json, Callback callback) {
        newCall(tag, url, json).enqueue(callback);
    }

    public static void postUrl(Context context, String url, String json, boolean showLoading,
                               OnRequestSuccessCallback callback) {
        // Runs synchronously on the caller's thread, before the request is queued.
        callback.onBeforeAnimate();
        enqueue(context, url, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(callback::onErrorAnimate);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's worker thread, since reading is blocking I/O and
                // consumes the body, and only the string is posted.
                String body = response.body().string();
                MAIN.post(() -> {
                    // A non-2xx status goes to onErrorAnimate even though its body was read.
                    if (response.isSuccessful()) {
                        callback.onSuccess(url, body);
                    } else {
                        callback.onErrorAnimate();
                    }
                });
            }
        });
    }

    /**
     * onSuccess gets the parsed response when its error is "0"; a failed request, an unreadable
     * answer or another error code goes to onFailure.
     */
    public static <T> void postUrlWithBaseResponse(Context context, String url, String json, boolean showLoading,
                                                   OnRequestSuccess<T> callback) {
        enqueue(context, url, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                MAIN.post(() -> {
                    T data;
                    try {
                        // getResponseType supplies the subclass's type argument; an empty body
                        // makes Gson return null, and malformed JSON throws and goes to onFailure.
                        data = new Gson().fromJson(body, callback.getResponseType());
                    } catch (Exception e) {
                        callback.onFailure(e);
                        return;
                    }
                    // This cast requires T to be a BaseResponse type.
                    BaseResponse<?> base = (BaseResponse<?>) data;
                    if (base != null && "0".equals(base.error)) {
                        callback.onSuccess(url, data);
                    } else {
                        // Example: {"error":"1","message":"x"} reaches onFailure with message "x";
                        // a null parse passes the raw body as the message.
                        callback.onFailure(new Exception(base == null ? body : base.message));
                    }
                });
            }
        });
    }

    /**
     * The answer's body as an Observable, fetched on the thread it is subscribed on.
     */
    public static Observable<String> postWithObserver(String url, String json) {
        // fromCallable defers the request until subscription, so nothing is sent unless it is
        // subscribed, and a thrown error reaches onError.
        return Observable.fromCallable(() -> {
            // The path also serves as the tag; try-with-resources closes the response after the
            // body is read.
            try (Response response = newCall(url, url, json).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return response.body().string();
            }
        });
    }
}
