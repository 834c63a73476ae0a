/*
 * Stand-in for the native library "nz-constants" that com.lanrevan.LanrevanUtils.LanrevanUtilsSignals loads.
 * The real library can't be had; this one returns the signing key of the dumps from the Java system property
 * "lanrevan.signingKey", which the server stand-in (stubs/server) reads too. Built by build/prepare-android.sh.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_lanrevan_LanrevanUtils_LanrevanUtilsSignals_nzSecret(JNIEnv *env, jclass cls) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring name = (*env)->NewStringUTF(env, "lanrevan.signingKey");
    jstring fallback = (*env)->NewStringUTF(env, "");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, name, fallback);
}
