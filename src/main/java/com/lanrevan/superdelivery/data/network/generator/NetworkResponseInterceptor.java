package com.lanrevan.superdelivery.data.network.generator;

import android.util.Log;

import ba.e0_2;
import ba.v;

import com.google.gson.reflect.TypeToken;

import com.lanrevan.superdelivery.core.entity.Meta;
import com.lanrevan.superdelivery.core.meta.MetaCenter;
import com.lanrevan.superdelivery.core.util.ModelUtils;
import com.lanrevan.superdelivery.data.network.model.dao.BaseDAO;
import com.lanrevan.superdelivery.data.network.model.dao.BaseMetaDAO;

import java.io.IOException;
import java.lang.reflect.Type;

import qa.h_2;

public final class NetworkResponseInterceptor implements NetworkInterceptor {
    private final NetworkHeadersGenerator networkHeadersGenerator;
    private final NetworkMutexAuth networkMutexAuth;
    private final ModelUtils modelUtils;
    private final MetaCenter metaCenter;

    private final Meta readMetaIfPossible(e0_2 response) throws IOException {
        // Buffer the whole body and read a copy, so the response body stays readable downstream
        h_2 source = response.u.l();
        source.g(Long.MAX_VALUE);
        String json = source.d().clone().W(v9.a_2.b);

        Object model = null;
        try {
            // The anonymous subclass keeps BaseMetaDAO as the parse target type.
            Type type = new TypeToken<BaseMetaDAO>() {
            }.getType();
            model = this.modelUtils.build().d(type, json);
        } catch (Throwable e) {
            // A body that cannot be parsed simply carries no meta
        }
        // model is still null if parsing threw, and then no meta is returned.
        BaseMetaDAO baseMetaDAO = (BaseMetaDAO) model;
        if (baseMetaDAO != null) {
            BaseDAO.MetaDAO meta = baseMetaDAO.getMeta();
            // A body without a meta object yields null, so nothing is posted.
            if (meta != null) {
                return meta.map();
            }
        }

        return null;
    }

    @Override
    public synchronized e0_2 intercept(v.a_2 chain) throws IOException {
        e0_2 response = chain.b(chain.a());

        // A 401 is only logged; the response still goes through meta parsing and back to the
        // caller.
        if (response.r == 401) {
            Log.e(a1.a_2.c(this), "401!");
        }


        // Runs for every status code, so error bodies can also post meta.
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
