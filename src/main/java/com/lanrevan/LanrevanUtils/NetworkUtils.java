/*
 * Builds HTTP connections against a configurable base URL and wraps requests as RxJava Singles.
 * addHeaders tags each connection with device, build and environment data. getRequest and
 * postRequest pass a NetworkEmitter to Single.create, subscribe on the io scheduler, apply a
 * timeout read from configuration, and deliver on a new thread.
 */
package com.lanrevan.LanrevanUtils;

import android.os.Build;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Scheduler;

import org.json.JSONObject;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class NetworkUtils
{
    public static final int NONE = 0;

    static
    {
        Executors.newCachedThreadPool(Executors.defaultThreadFactory());
    }

    /**
     * The version and build headers are read from LanrevanUtilsConfig inside the try block; if
     * that throws, both are left out and the remaining headers are still set.
     */
    public static void addHeaders(HttpURLConnection httpURLConnection)
    {
        httpURLConnection.setRequestProperty("lanrevan-os", "android");
        httpURLConnection.setRequestProperty("lanrevan-manufacturer", Build.MANUFACTURER);
        httpURLConnection.setRequestProperty("lanrevan-model", Build.MODEL);
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        try
        {
            httpURLConnection.setRequestProperty("lanrevan-version", LanrevanUtilsConfig.getInstance().getConfig().versionName);
            httpURLConnection.setRequestProperty("lanrevan-build", String.format(Locale.US, "%d", new Object[] { Integer.valueOf(LanrevanUtilsConfig.getInstance().getConfig().versionCode) }));
        }
        catch(Exception ex)
        {
        }
        if(ConfigUtils.getConfig().isRelease)
            httpURLConnection.setRequestProperty("lanrevan-env", "release");
        else
            httpURLConnection.setRequestProperty("lanrevan-env", "debug");
    }

    /**
     * Resolves path s against the base URL from the "lanrevan.baseUrl" system property, so
     * "orders/1" is appended after the base's trailing slash while "/orders/1" replaces the base
     * path. Returns null on any failure, so callers must check the result.
     */
    public static HttpURLConnection openConnection(String s, String s1)
    {
        try
        {
            URL url = new URL(new URL(System.getProperty("lanrevan.baseUrl", "https://api.service.example/")), s);
            HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
            httpURLConnection.setRequestMethod(s1);
            addHeaders(httpURLConnection);
            return httpURLConnection;
        }
        catch(ProtocolException ex)
        {
            ex.printStackTrace();
            return null;
        }
        catch(MalformedURLException ex)
        {
            ex.printStackTrace();
            return null;
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * GET with no body. The timeout comes from "LanrevanUtils.Connect.Timeout" in seconds, default 5,
     * and the result is delivered on mainScheduler.
     */
    public static Single getRequest(String s)
    {
        NetworkEmitter executor = new NetworkEmitter(s, "GET", null, 0);
        Single single = Single.create(executor);
        Scheduler ioScheduler = Schedulers.io();
        if(ioScheduler == null)
            throw new NullPointerException("scheduler is null");
        Single subscribed = single.subscribeOn(ioScheduler);
        bb.ResultDataMapper fallback = new bb.ResultDataMapper();
        // Only the GET chain maps the emitted value through ResultDataMapper; postRequest hands
        // its value on unmapped.
        Single withFallback = subscribed.map(fallback);
        if(ioScheduler == null)
            throw new NullPointerException("scheduler is null");
        // The timeout defaults to 5 seconds when the key is unset; past it, the Single fails with
        // a TimeoutException.
        Single timed = withFallback.subscribeOn(ioScheduler).timeout(ConfigUtils.getInteger(5, "LanrevanUtils.Connect.Timeout").intValue(), TimeUnit.SECONDS);
        Scheduler mainScheduler = Schedulers.newThread();
        if(mainScheduler == null)
            throw new NullPointerException("scheduler is null");
        return timed.observeOn(mainScheduler);
    }

    /**
     * Splits on commas and parses each part, so "1,2,3" gives [1, 2, 3]. An empty string or a part
     * with spaces, such as "1, 2", throws NumberFormatException, because Long.parseLong does not
     * trim.
     */
    public static ArrayList parseIdList(String ids)
    {
        String[] parts = ids.split(",");
        ArrayList list = new ArrayList();
        for(String part : parts)
            list.add(Long.valueOf(Long.parseLong(part)));
        return list;
    }

    /**
     * Like getRequest, but sends jsonobject as the body and has no mapping step.
     */
    public static Single postRequest(String s, JSONObject jsonobject)
    {
        NetworkEmitter executor = new NetworkEmitter(s, "POST", jsonobject, 0);
        Single single = Single.create(executor);
        Scheduler ioScheduler = Schedulers.io();
        if(ioScheduler == null)
            throw new NullPointerException("scheduler is null");
        Single subscribed = single.subscribeOn(ioScheduler);
        if(ioScheduler == null)
            throw new NullPointerException("scheduler is null");
        Single timed = subscribed.subscribeOn(ioScheduler).timeout(ConfigUtils.getInteger(5, "LanrevanUtils.Connect.Timeout").intValue(), TimeUnit.SECONDS);
        Scheduler mainScheduler = Schedulers.newThread();
        if(mainScheduler == null)
            throw new NullPointerException("scheduler is null");
        return timed.observeOn(mainScheduler);
    }
}
