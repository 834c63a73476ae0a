/*
 * Stand-in for the device's Android key store (the JCA provider "AndroidKeyStore", which the JVM under Robolectric does
 * not have): a KeyStore that keeps secret keys in memory for the life of the process, and an AES KeyGenerator that
 * takes a KeyGenParameterSpec and stores the new key under the spec's alias, as the device does. Enough for
 * security-crypto's MasterKey and Tink's Android key store client; encryption runs on the JVM's own AES/GCM cipher.
 * install() adds it once; where a real "AndroidKeyStore" exists it does nothing. Where the system property
 * stubs.keystore.file names a file, the keys are kept there too, as a device keeps them between starts.
 */
package stubs.keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreProvider extends Provider {
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();
    private static final Map<String, Date> CREATED = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "in-memory stand-in for the Android key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            load();
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    private static void load() {
        String file = System.getProperty("stubs.keystore.file");
        if (file == null || !new java.io.File(file).exists()) return;
        java.util.Properties kept = new java.util.Properties();
        try (InputStream in = new java.io.FileInputStream(file)) {
            kept.load(in);
        } catch (java.io.IOException e) {
            return;
        }
        for (String alias : kept.stringPropertyNames()) {
            KEYS.put(alias, new SecretKeySpec(java.util.Base64.getDecoder().decode(kept.getProperty(alias)), "AES"));
            CREATED.put(alias, new Date());
        }
    }

    private static void save() {
        String file = System.getProperty("stubs.keystore.file");
        if (file == null) return;
        java.util.Properties kept = new java.util.Properties();
        KEYS.forEach((alias, key) -> kept.setProperty(alias, java.util.Base64.getEncoder().encodeToString(key.getEncoded())));
        try (OutputStream out = new java.io.FileOutputStream(file)) {
            kept.store(out, null);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("key store file " + file, e);
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private int keySize;
        private SecureRandom random;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is required");
            }
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            // as on a device, AES keys are 128 bits unless the spec sets a size
            keySize = spec.getKeySize() > 0 ? spec.getKeySize() : 128;
            this.random = random != null ? random : new SecureRandom();
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("the Android key store needs a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("the Android key store needs a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (alias == null) {
                throw new IllegalStateException("not initialized");
            }
            byte[] bytes = new byte[keySize / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            KEYS.put(alias, key);
            CREATED.put(alias, new Date());
            save();
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
            CREATED.remove(alias);
            save();
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return CREATED.get(alias);
        }

        // the device's store reads nothing from a stream: its keys live in the key store itself
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the Android key store is not written to a stream");
        }

        // keys are made by the KeyGenerator only; no certificates are kept
        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are generated in the key store");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are generated in the key store");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("no certificates are kept");
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }
    }
}
