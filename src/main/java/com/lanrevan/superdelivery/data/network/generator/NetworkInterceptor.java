package com.lanrevan.superdelivery.data.network.generator;

import ba.e0_2;
import ba.v;

import java.io.IOException;

public interface NetworkInterceptor extends v {
    @Override
    e0_2 intercept(v.a_2 chain) throws IOException;
}
