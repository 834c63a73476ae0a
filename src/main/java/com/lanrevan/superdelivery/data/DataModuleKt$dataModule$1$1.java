/*
 * Supplies the app's SharedPreferences as an EncryptedSharedPreferences file named after the
 * package, with keys encrypted by AES256_SIV and values by AES256_GCM under an Android Keystore
 * master key. invoke builds the master key, registers the Tink key managers the two schemes need,
 * and builds or loads the key and value keysets kept in that same file. It then has
 * EncryptedSharedPreferences.create open the file. dataModule registers this as a factory, so
 * every resolution of SharedPreferences repeats the whole setup and returns a new object.
 */
package com.lanrevan.superdelivery.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import org.koin.android.ext.koin.ModuleExtKt;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Version;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import com.google.crypto.tink.config.TinkFips;

import com.google.crypto.tink.aead.AeadConfig;

import com.google.crypto.tink.daead.AesSivKeyManager;
import com.google.crypto.tink.daead.DeterministicAeadWrapper;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

final class DataModuleKt$dataModule$1$1 extends Lambda<SharedPreferences> implements Function2<Scope, ParametersHolder, SharedPreferences> {
    public static final DataModuleKt$dataModule$1$1 INSTANCE = new DataModuleKt$dataModule$1$1();

    public DataModuleKt$dataModule$1$1() {
        super(2);
    }

    @Override // functions.Function2
    public final SharedPreferences invoke(Scope $this$factory, ParametersHolder it) {
        try {
            Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
            Intrinsics.checkNotNullParameter(it, "it");
            // androidContext reads the Context given to Koin at startup; Koin fails here if none
            // was given.
            MasterKey.Builder masterKeyBuilder = new MasterKey.Builder(ModuleExtKt.androidContext($this$factory));
            int sdkInt = Build.VERSION.SDK_INT;
            // The master key is an AES256_GCM Keystore key under the default alias, and the keyset
            // URIs built below name that same alias.
            masterKeyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            MasterKey masterKey = masterKeyBuilder.build();
            Context context = ModuleExtKt.androidContext($this$factory);
            String packageName = ModuleExtKt.androidContext($this$factory).getPackageName();
            String keyAlias = MasterKey.DEFAULT_MASTER_KEY_ALIAS; // the alias new MasterKey.Builder(context) uses
            String version = Version.TINK_VERSION;
            DeterministicAeadWrapper.register();
            // The AES-SIV key manager is registered only when Tink is not limited to FIPS
            // algorithms, and register(true) lets it create new keys; the AES256_SIV template
            // lookup below needs a manager registered under that name.
            if (!TinkFips.useOnlyFips()) {
                AesSivKeyManager.register(true);
            }
            // The AEAD registration supplies AES-GCM, which the AES256_GCM template lookup for the
            // value keyset needs, so it has to come before that lookup.
            AeadConfig.register();
            Context applicationContext = context.getApplicationContext();
            AndroidKeysetManager.Builder keyBuilder = new AndroidKeysetManager.Builder();
            keyBuilder.withKeyTemplate(KeyTemplates.get("AES256_SIV"));
            // The key keyset lives in the preferences file named by packageName under a fixed
            // entry. On the first build AndroidKeysetManager generates it from the template and
            // stores it wrapped by the Keystore key; later builds read it back.
            keyBuilder.withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__", packageName);
            String keyUri = "android-keystore://" + keyAlias;
            if (!keyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            keyBuilder.withMasterKeyUri(keyUri);
            AndroidKeysetManager keysetManager;
            synchronized (keyBuilder) {
                keysetManager = keyBuilder.build();
            }
            KeysetHandle keyKeysetHandle = keysetManager.getKeysetHandle();
            AndroidKeysetManager.Builder valueBuilder = new AndroidKeysetManager.Builder();
            valueBuilder.withKeyTemplate(KeyTemplates.get("AES256_GCM"));
            // The value keyset sits in the same file under its own entry, so the two keysets never
            // overwrite each other.
            valueBuilder.withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__", packageName);
            String valueUri = "android-keystore://" + keyAlias;
            if (!valueUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            valueBuilder.withMasterKeyUri(valueUri);
            KeysetHandle valueKeysetHandle = valueBuilder.build().getKeysetHandle();
            DeterministicAead deterministicAead = keyKeysetHandle.getPrimitive(DeterministicAead.class);
            Aead aead = valueKeysetHandle.getPrimitive(Aead.class);
            // The constructor that takes the two primitives is package-private: the public create() builds
            // the same two keysets in the same file (read back here) and wraps them.
            return EncryptedSharedPreferences.create(context, packageName, masterKey, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw only closes the catch block; the original
            // Throwable, checked or not, reaches Koin unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the key setup without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and a checked exception leaves without being
        // declared.
        throw (T) thrown;
    }
}
