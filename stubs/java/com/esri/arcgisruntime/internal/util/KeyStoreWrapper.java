// Stand-in for the map SDK's internal helpers (outside code that no registry serves).
// Robolectric has no Android keystore, so the keys are kept in software: an RSA key pair in a
// PKCS12 file (certified by okhttp-tls) in the app's files folder, under the asymmetric alias, wraps an AES master key that
// lies, wrapped, in the preferences under the symmetric alias. Texts are encrypted with AES/GCM.
package com.esri.arcgisruntime.internal.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import okhttp3.tls.HeldCertificate;

public class KeyStoreWrapper {
    private static final char[] STORE_PASSWORD = "keystore".toCharArray();
    private final SecretKey masterKey;

    public KeyStoreWrapper(Context context, String symmetricAlias, String asymmetricAlias,
                           SharedPreferences preferences) throws Exception {
        KeyPair pair = keyPair(new File(context.getFilesDir(), "keystore.p12"), asymmetricAlias);
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        String wrapped = preferences.getString(symmetricAlias, null);
        if (wrapped == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            masterKey = generator.generateKey();
            rsa.init(Cipher.WRAP_MODE, pair.getPublic());
            preferences.edit().putString(symmetricAlias, Base64.encodeToString(rsa.wrap(masterKey), Base64.NO_WRAP)).apply();
        } else {
            rsa.init(Cipher.UNWRAP_MODE, pair.getPrivate());
            masterKey = (SecretKey) rsa.unwrap(Base64.decode(wrapped, Base64.NO_WRAP), "AES", Cipher.SECRET_KEY);
        }
    }

    private static KeyPair keyPair(File file, String alias) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                store.load(in, STORE_PASSWORD);
            }
            Key key = store.getKey(alias, STORE_PASSWORD);
            if (key != null) {
                return new KeyPair(store.getCertificate(alias).getPublicKey(), (java.security.PrivateKey) key);
            }
        } else {
            store.load(null, null);
        }
        HeldCertificate held = new HeldCertificate.Builder().rsa2048().commonName(alias).build();
        X509Certificate certificate = held.certificate();
        store.setKeyEntry(alias, held.keyPair().getPrivate(), STORE_PASSWORD, new X509Certificate[] {certificate});
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, STORE_PASSWORD);
        }
        return held.keyPair();
    }

    /** Base64 of the IV and the AES/GCM ciphertext. */
    public String encrypt(String plainText) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, masterKey, new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array(), Base64.NO_WRAP);
    }

    public String decrypt(String cipherText) throws Exception {
        byte[] all = Base64.decode(cipherText, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, masterKey, new GCMParameterSpec(128, all, 0, 12));
        return new String(cipher.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
    }
}
