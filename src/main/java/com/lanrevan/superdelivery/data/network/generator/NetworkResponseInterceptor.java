/*
 * Inspects each HTTP response after it returns. It logs 401s, parses a copy of the body as a
 * BaseMetaDAO envelope and, when a meta block is present, maps it to Meta and posts it to
 * MetaCenter. The response itself is returned, so the next stage can still read the body.
 */
package com.lanrevan.superdelivery.data.network.generator;

import android.util.Log;

import okhttp3.Interceptor;
import okhttp3.Response;

import com.google.gson.reflect.TypeToken;

import com.lanrevan.superdelivery.core.entity.Meta;
import com.lanrevan.superdelivery.core.meta.MetaCenter;
import com.lanrevan.superdelivery.core.util.ModelUtils;
import com.lanrevan.superdelivery.data.network.model.dao.BaseDAO;
import com.lanrevan.superdelivery.data.network.model.dao.BaseMetaDAO;

import java.io.IOException;
import java.lang.reflect.Type;

import okio.BufferedSource;

public final class NetworkResponseInterceptor implements NetworkInterceptor {
    private final NetworkHeadersGenerator networkHeadersGenerator;
    private final NetworkMutexAuth networkMutexAuth;
    private final ModelUtils modelUtils;
    private final MetaCenter metaCenter;

    private final Meta readMetaIfPossible(Response response) throws IOException {
        // Buffer the whole body and read a copy, so the response body stays readable downstream
        BufferedSource source = response.body().source();
        // Long.MAX_VALUE makes okio load the entire body into memory, so a large response is held
        // in full.
        source.request(Long.MAX_VALUE);
        // The copy is decoded as UTF-8 whatever charset the response declares.
        String json = source.getBuffer().clone().readString(kotlin.text.Charsets.UTF_8);

        Object model = null;
        try {
            // The anonymous TypeToken subclass captures BaseMetaDAO as a reflective Type for the
            // parser.
            Type type = new TypeToken<BaseMetaDAO>() {
            }.getType();
            model = this.modelUtils.build().fromJson(json, type);
        } catch (Throwable e) {
            // A body that cannot be parsed simply carries no meta
        }
        // Unparseable bodies and envelopes without meta both end at null.
        BaseMetaDAO baseMetaDAO = (BaseMetaDAO) model;
        if (baseMetaDAO != null) {
            BaseDAO.MetaDAO meta = baseMetaDAO.getMeta();
            if (meta != null) {
                return meta.map();
            }
        }

        return null;
    }

    @Override
    public synchronized Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        // This only logs; the 401 response still goes through meta parsing and is returned as is.
        if (response.code() == 401) {
            Log.e(logging.TagUtils.tagOf(this), "401!");
        }


        // Meta is read for every status code, error responses included.
        Meta meta = readMetaIfPossible(response);
        if (meta != null) {
            metaCenter.post(meta);
        }

        return response;
    }

    public NetworkResponseInterceptor(NetworkHeadersGenerator networkHeadersGenerator, NetworkMutexAuth networkMutexAuth, ModelUtils modelUtils, MetaCenter metaCenter) {
        this.networkHeadersGenerator = networkHeadersGenerator;
        this.networkMutexAuth = networkMutexAuth;
        this.modelUtils = modelUtils;
        this.metaCenter = metaCenter;
    }
}
