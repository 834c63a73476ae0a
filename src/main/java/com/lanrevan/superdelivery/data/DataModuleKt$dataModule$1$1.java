package com.lanrevan.superdelivery.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import appcontext.ViewBackground;

import crypto.EncryptedPreferences;
import crypto.MasterKey;

import parameter.ParametersHolder;

import scope.Scope;

import functions.Function2;

import primitives.Aead;
import primitives.DeterministicAead;
import primitives.KeyTemplates;
import primitives.KeysetHandle;
import primitives.Registry;

import internal.FunctionBase;
import internal.Intrinsics;

import keystore.AndroidKeystoreSupport;

import aead.TinkInitializer;

import registration.AeadRegistration;
import registration.DeterministicAeadRegistration;
import registration.TinkVersion;

import manager.KeysetManager;

/**
 * Builds the encrypted SharedPreferences. One keyset encrypts preference names and another
 * encrypts values, and both are wrapped by the same keystore master key alias.
 */
final class DataModuleKt$dataModule$1$1 extends FunctionBase<SharedPreferences> implements Function2<Scope, ParametersHolder, SharedPreferences> {
    public static final DataModuleKt$dataModule$1$1 INSTANCE = new DataModuleKt$dataModule$1$1();

    public DataModuleKt$dataModule$1$1() {
        super(2);
    }

    @Override // functions.Function2
    public final SharedPreferences invoke(Scope $this$factory, ParametersHolder it) {
        try {
            Intrinsics.checkNotNullParameter("$this$factory", $this$factory);
            Intrinsics.checkNotNullParameter("it", it);
            MasterKey.Builder masterKeyBuilder = new MasterKey.Builder(ViewBackground.context($this$factory));
            int sdkInt = Build.VERSION.SDK_INT;
            // A key scheme and a KeyGenParameterSpec cannot both be set on the builder, so setting
            // the scheme after a spec is rejected.
            if (sdkInt >= 23 && masterKeyBuilder.keyGenParameterSpec != null) {
                throw new IllegalArgumentException("KeyScheme set after setting a KeyGenParamSpec");
            }
            masterKeyBuilder.keyScheme = 1;
            // Below API 23 the master key carries only the alias and no spec.
            MasterKey masterKey = sdkInt >= 23 ? MasterKey.Builder.Api23.build(masterKeyBuilder) : new MasterKey(masterKeyBuilder.keyAlias, null);
            Context context = ViewBackground.context($this$factory);
            String packageName = ViewBackground.context($this$factory).getPackageName();
            String keyAlias = masterKey.keyAlias;
            int version = TinkVersion.VERSION;
            // These registrations must run before getPrimitive is called on either keyset handle
            // further down.
            Registry.registerWrapper(new DeterministicAeadRegistration());
            if (!AndroidKeystoreSupport.isEnabled()) {
                Registry.registerKeyManager(new AeadRegistration(), true);
            }
            TinkInitializer.register();
            Context applicationContext = context.getApplicationContext();
            KeysetManager.Builder keyBuilder = new KeysetManager.Builder();
            // Names use deterministic AES256_SIV, so one name always encrypts to the same stored
            // key and can be looked up again. Values use AES256_GCM, set on the second builder.
            keyBuilder.keyTemplate = KeyTemplates.get("AES256_SIV");
            // Both keysets and the encrypted entries are kept in the one preference file named
            // after the package.
            keyBuilder.withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__", packageName);
            String keyUri = "android-keystore://" + keyAlias;
            if (!keyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            keyBuilder.masterKeyUri = keyUri;
            KeysetManager keysetManager;
            // The master key is read before the keyset because the keyset is decrypted with it.
            synchronized (keyBuilder) {
                if (keyBuilder.masterKeyUri != null) {
                    keyBuilder.masterKey = keyBuilder.readMasterKey();
                }
                keyBuilder.keysetManager = keyBuilder.readOrGenerateKeyset();
                keysetManager = new KeysetManager(keyBuilder);
            }
            KeysetHandle keyKeysetHandle = keysetManager.getKeysetHandle();
            KeysetManager.Builder valueBuilder = new KeysetManager.Builder();
            valueBuilder.keyTemplate = KeyTemplates.get("AES256_GCM");
            valueBuilder.withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__", packageName);
            String valueUri = "android-keystore://" + keyAlias;
            if (!valueUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            valueBuilder.masterKeyUri = valueUri;
            // The value keyset goes through build() and is wrapped by the same master key alias as
            // the name keyset.
            KeysetHandle valueKeysetHandle = valueBuilder.build().getKeysetHandle();
            DeterministicAead deterministicAead = keyKeysetHandle.getPrimitive(DeterministicAead.class);
            Aead aead = valueKeysetHandle.getPrimitive(Aead.class);
            return new EncryptedPreferences(packageName, applicationContext.getSharedPreferences(packageName, 0), aead, deterministicAead);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the key setup without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
