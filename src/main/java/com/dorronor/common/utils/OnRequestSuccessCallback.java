/*
 * Untyped callback of HttpUtils.postUrl: start hook, raw body, failure hook.
 */
package com.dorronor.common.utils;

public interface OnRequestSuccessCallback {
    void onBeforeAnimate();

    void onSuccess(String tag, String json);

    void onErrorAnimate();
}
