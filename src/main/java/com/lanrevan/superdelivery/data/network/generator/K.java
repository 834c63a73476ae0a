package com.lanrevan.superdelivery.data.network.generator;

public final class K {
    private static final String api = "dev";
    private static final String domain = "backend.example";
    private static final String https = "https://";
    private static final String static_ = "static";

    /**
     * Both URLs use HTTPS and the same domain; only the first host label differs.
     */
    public static final String baseUrl = https + api + "." + domain;
    public static final String staticBaseUrl = https + static_ + "." + domain;

    public static final K INSTANCE = new K();

    private K() {
    }
}
