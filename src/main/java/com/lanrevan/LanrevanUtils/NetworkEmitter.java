/*
 * Feeds a Single with one of two jobs chosen by kind, reading the three fields differently for
 * each. Kind 0 performs an HTTP request and emits a Result wrapping the response's data object.
 * Any other kind starts a ChecksumFetchSubscription for IMMEDIATE priority on the io scheduler. A
 * ResourceReadyCheck holding the emitter then delivers that outcome.
 */
package com.lanrevan.LanrevanUtils;

import io.reactivex.rxjava3.core.SingleOnSubscribe;

import common.Result;
import app.icon.ResourceReadyCheck;
import app.icon.ChecksumFetchSubscription;
import app.icon.ResourceManager;
import app.resources.Resource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONObject;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class NetworkEmitter implements SingleOnSubscribe {
    public final int kind;
    public final Object first;
    public final Serializable second;
    public final Object third;

    public NetworkEmitter(Object a, Serializable b, Object c, int kind)
    { this.kind = kind; this.first = a; this.second = b; this.third = c; }

    @Override public final void subscribe(SingleEmitter emitter) {
        int kind = this.kind;
        Object first = this.first;
        Serializable second = this.second;
        Object third = this.third;
        switch (kind) {
            case 0:
                HttpURLConnection connection = null;
                try {
                    // first and second are passed where ResourceEmitter passes a URL and the HTTP
                    // method. A non-null third is sent as the request body, encoded with the
                    // platform default charset.
                    connection = NetworkUtils.openConnection((String) first, (String) second);
                    if (third != null) {
                        connection.setDoOutput(true);
                        OutputStream output = connection.getOutputStream();
                        output.write(((JSONObject) third).toString().getBytes());
                        output.close();
                    }
                    // For an error status getInputStream throws, so the catch reports it through
                    // onError. The finally block disconnects on success and failure alike.
                    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String line;
                    StringBuffer response = new StringBuffer();

                    while ((line = in.readLine()) != null) {
                        response.append(line);
                    }
                    in.close();

                    JSONObject jsonObject = new JSONObject(response.toString());
                    // A missing or JSON-null data key yields Result(null). Data that is present
                    // but not an object makes getJSONObject throw, which ends in onError.
                    if (jsonObject.isNull("data")) {
                        emitter.onSuccess(new Result<>(null));
                    } else {
                        JSONObject data = jsonObject.getJSONObject("data");
                        emitter.onSuccess(new Result<>(data));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    if (connection != null) connection.disconnect();
                }
                break;
            default:
                ResourceManager manager = (ResourceManager) first;
                ArrayList list = (ArrayList) second;
                Resource resource = (Resource) third;
                Resource.Priority priority = Resource.Priority.IMMEDIATE;
                ChecksumFetchSubscription fetchSource = new ChecksumFetchSubscription(manager, priority, list);
                Observable publisher = Observable.create(fetchSource).subscribeOn(Schedulers.io());
                ResourceReadyCheck subscriber = new ResourceReadyCheck(manager, resource, emitter);

                publisher.subscribe(subscriber);

                // Registering the subscriber ties it to the Single, so disposing the Single
                // disposes the subscriber too.
                emitter.setDisposable(subscriber);
                break;
        }
    }
}
