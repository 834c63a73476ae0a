/*
 * Narrows OkHttp's Interceptor to an app-level type whose intercept may throw IOException.
 */
package com.lanrevan.superdelivery.data.network.generator;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public interface NetworkInterceptor extends Interceptor {
    @Override
    Response intercept(Interceptor.Chain chain) throws IOException;
}
