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

import o7.m;

import org.json.JSONObject;

/**
 * Static helpers that open connections against one fixed base URL and wrap requests with a timeout
 * and scheduler hops.
 */
public final class NetworkUtils
{
    public static final int NONE = 0;

    static
    {
        Executors.newCachedThreadPool(Executors.defaultThreadFactory());
    }

    /**
     * Request properties must be set before the connection connects, so call this right after
     * opening. If config lookup throws, only the version and build headers are left out.
     */
    public static void addHeaders(HttpURLConnection httpURLConnection)
    {
        httpURLConnection.setRequestProperty("lanrevan-os", "android");
        httpURLConnection.setRequestProperty("lanrevan-manufacturer", Build.MANUFACTURER);
        httpURLConnection.setRequestProperty("lanrevan-model", Build.MODEL);
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        try
        {
            httpURLConnection.setRequestProperty("lanrevan-version", UtilsConfig.getInstance().getConfig().versionName);
            // Locale.US keeps the build number in ASCII digits whatever the device locale.
            httpURLConnection.setRequestProperty("lanrevan-build", String.format(Locale.US, "%d", new Object[] { Integer.valueOf(UtilsConfig.getInstance().getConfig().versionCode) }));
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
     * s is resolved against the base URL and s1 is the HTTP method. Returns null on any IO
     * failure, so callers must check. The connection is returned unconnected.
     */
    public static HttpURLConnection openConnection(String s, String s1)
    {
        try
        {
            URL url = new URL(new URL("https://api.service.example/"), s);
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
    public static m7.h_2 getRequest(String s)
    {
        NetworkExecutor executor = new NetworkExecutor(s, "GET", null, 0);
        m7.a_2 single = new m7.a_2<>(executor);
        a7.l_2 ioScheduler = m8.a_2.b;
        if(ioScheduler == null)
            throw new NullPointerException("scheduler is null");
        m7.i_2 subscribed = new m7.i_2<>(single, ioScheduler);
        // Only the GET chain gets this fallback step; postRequest has none.
        bb.c_2 fallback = new bb.c_2();
        m7.g_2 withFallback = new m7.g_2<>(subscribed, fallback);
        if(ioScheduler == null)
            throw new NullPointerException("scheduler is null");
        m7.j_2 timed = new m7.i_2<>(withFallback, ioScheduler).g(ConfigUtils.getInteger(5, "LanrevanUtils.Connect.Timeout").intValue(), TimeUnit.SECONDS);
        m mainScheduler = m8.a_2.c;
        if(mainScheduler == null)
            throw new NullPointerException("scheduler is null");
        return new m7.h_2<>(timed, mainScheduler);
    }

    /**
     * Splits on commas with no trimming: "1,2,3" gives [1, 2, 3]. A space, an empty element or an
     * empty input makes parseLong throw NumberFormatException, which reaches the caller.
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
     * Same chain as getRequest, but sends jsonobject as the body and skips the fallback step.
     */
    public static m7.h_2 postRequest(String s, JSONObject jsonobject)
    {
        NetworkExecutor executor = new NetworkExecutor(s, "POST", jsonobject, 0);
        m7.a_2 single = new m7.a_2<>(executor);
        a7.l_2 ioScheduler = m8.a_2.b;
        if(ioScheduler == null)
            throw new NullPointerException("scheduler is null");
        m7.i_2 subscribed = new m7.i_2<>(single, ioScheduler);
        if(ioScheduler == null)
            throw new NullPointerException("scheduler is null");
        m7.j_2 timed = new m7.i_2<>(subscribed, ioScheduler).g(ConfigUtils.getInteger(5, "LanrevanUtils.Connect.Timeout").intValue(), TimeUnit.SECONDS);
        m mainScheduler = m8.a_2.c;
        if(mainScheduler == null)
            throw new NullPointerException("scheduler is null");
        return new m7.h_2<>(timed, mainScheduler);
    }
}
