/*
 * Starts a resource download for a Single with a GET to the stored URL. A failure is emitted with
 * the error body as a Throwable message. Success yields a DownloadSession carrying the open
 * connection, its stream, the item and size lists parsed from two response headers, and the stored
 * priority. b() reads the same two fields as a Sentry deserializer and reader, so which method
 * works depends on what the constructor was given.
 */
package com.lanrevan.LanrevanUtils;

import io.reactivex.rxjava3.core.SingleOnSubscribe;

import io.sentry.JsonObjectDeserializer;
import io.sentry.JsonObjectReader;

import app.resources.DownloadSession;
import app.resources.Resource;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class ResourceEmitter implements SingleOnSubscribe {
    public final Object url;
    public final Object mode;

    public ResourceEmitter(Object a, Object b) {
        this.url = a;
        this.mode = b;
    }

    @Override public final void subscribe(SingleEmitter emitter) {
        String url = (String) this.url;
        Resource.Priority mode = (Resource.Priority) this.mode;
        // initiate resource download
        try {
            HttpURLConnection connection = NetworkUtils.openConnection(url, "GET");
            // Only exactly 200 counts as success; any other code, including other 2xx codes, takes
            // this branch and fails.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                String inputLine;
                StringBuilder response = new StringBuilder();
                while ((inputLine = in.readLine()) != null)
                    response.append(inputLine);
                in.close();
                connection.disconnect();
                emitter.onError(new Throwable(response.toString()));
                return;
            }
            InputStream stream = connection.getInputStream();
            Map<String, List<String>> headers = connection.getHeaderFields();
            ArrayList items;
            ArrayList sizes;
            try {
                // A missing header makes get return null and the lookup throw. The stream is then
                // closed and the connection dropped before rethrowing, so the outer catch emits
                // the error.
                items = NetworkUtils.parseIdList(headers.get("X-Resource-Items").get(0));
                sizes = NetworkUtils.parseIdList(headers.get("X-Resource-Sizes").get(0));
            } catch (Exception e) {
                stream.close();
                connection.disconnect();
                throw e;
            }

            // On success the connection and stream stay open and go into the session.
            DownloadSession session = new DownloadSession(connection, stream, items, sizes, mode);
            emitter.onSuccess(session);
        } catch (Exception ex) {
            emitter.onError(ex);
        }
    }

    /**
     * Sentry JsonObjectDeserializer.nextNumber (its NextValue interface is package-private): tries
     * nextInt(), then nextDouble(), then nextLong(). Only an exception from nextLong() reaches the caller.
     */
    public final Object b() throws java.io.IOException
    {
        JsonObjectDeserializer span0 = (JsonObjectDeserializer) this.url;
        JsonObjectReader span1 = (JsonObjectReader) this.mode;

        Number number;
        // The boxed result is Integer, Double or Long depending on which call succeeded first.
        try {
            number = span1.nextInt();
        } catch (Exception e) {
            try {
                number = span1.nextDouble();
            } catch (Exception e2) {
                number = span1.nextLong();
            }
        }
        return number;
    }
}
