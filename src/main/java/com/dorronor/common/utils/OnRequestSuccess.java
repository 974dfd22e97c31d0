package com.dorronor.common.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Typed callback of {@link HttpUtils#postUrlWithBaseResponse}: the response is parsed into T,
 * the type argument of the subclass.
 */
public abstract class OnRequestSuccess<T> {

    public void onSuccess(String url, T data) {
    }

    public void onFailure(Exception e) {
    }

    Type getResponseType() {
        Class<?> c = getClass();
        while (!(c.getGenericSuperclass() instanceof ParameterizedType)) {
            c = c.getSuperclass();
        }
        return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
