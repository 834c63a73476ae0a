package com.lanrevan.LanrevanUtils;

/**
 * The app's identity, given once to LanrevanUtilsConfig.configure. appKey and instance are the
 * appId under the names some endpoints use.
 */
public final class AppConfig2 {
    public final int versionCode;
    public final String appId;
    public final String appKey;
    public final String instance;
    public final String versionName;
    /** True in production builds; sent as the "lanrevan-env" header. */
    public final boolean isRelease;

    public AppConfig2(int versionCode, String appId, String versionName, boolean productionMode) {
        this.versionCode = versionCode;
        this.appId = appId;
        this.appKey = appId;
        this.instance = appId;
        this.versionName = versionName;
        this.isRelease = productionMode;
    }
}
