package com.lorberix.mea.android.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/*
 * Holds the logic of handling encryption keys.
 * */
public final class MTSKeyStoreUtil {

    static {
        // Loaded once on class initialization. The store passwords and entry alias come from this
        // library.
        System.loadLibrary("native_key_helper-lib");
    }

    /* Keeps loaded keys in memory, keyed by key file name, so that a key file
     * does not have to be read again */
    public static HashMap<String, SecretKey> KEY_CACHE;


    private static native String getKeystoreLoadPass();

    private static native String getKeystoreProtectionPass();

    private static native String getSecretKeyAlias();


    // Creates a key file on the application files directory
    public static void createKeyFile(Context context, String keyFileName) {
        // The BKS file holds one 128-bit AES key under the alias. The entry is protected by one
        // password and the store by another. Any failure is rethrown as RuntimeException.
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance("AES");
            keyGen.init(128);
            SecretKey key = keyGen.generateKey();

            KeyStore ks = KeyStore.getInstance("BKS");
            // A null stream makes load create an empty keystore.
            ks.load(null, getKeystoreLoadPass().toCharArray());
            KeyStore.PasswordProtection protectionParam = new KeyStore.PasswordProtection(getKeystoreProtectionPass().toCharArray());
            KeyStore.SecretKeyEntry keyStoreEntry = new KeyStore.SecretKeyEntry(key);
            ks.setEntry(getSecretKeyAlias(), keyStoreEntry, protectionParam);

            // MODE_PRIVATE overwrites an existing file of the same name. Any cached key for this
            // file name is dropped once the new file is stored, so loadKey reads the new key.
            FileOutputStream fOut = context.openFileOutput(keyFileName, Context.MODE_PRIVATE);
            try {
                ks.store(fOut, getKeystoreLoadPass().toCharArray());
                if (KEY_CACHE != null) {
                    KEY_CACHE.remove(keyFileName);
                }
            } finally {
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Decrypts a byte array with a key loaded from key file
    public static byte[] decryptWithKeyFile(Context context, String keyFileName, byte[] param) {
        SecretKey key = loadKey(context, keyFileName);
        return decryptBytes(key, param);
    }

    // Decrypts a byte array with the given key object; the first 16 bytes are the IV
    public static byte[] decryptBytes(SecretKey key, byte[] data) {
        try {
            Cipher d = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Expected layout is a 16-byte IV followed by ciphertext. Example: 48 bytes split into
            // 16 IV and 32 ciphertext. Input under 16 bytes fails in arraycopy and surfaces as
            // RuntimeException.
            int ivLen = 16;
            byte[] ivParam = new byte[ivLen];
            System.arraycopy(data, 0, ivParam, 0, ivLen);
            IvParameterSpec iv = new IvParameterSpec(ivParam);
            byte[] decryptedParam = new byte[data.length - ivLen];
            System.arraycopy(data, ivLen, decryptedParam, 0, data.length - ivLen);
            d.init(Cipher.DECRYPT_MODE, key, iv);
            return d.doFinal(decryptedParam);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Removes the cached key too, so a later loadKey reads the file again.
     */
    public static void deleteKeyFile(Context context, String keyFileName) {
        context.deleteFile(keyFileName);
        if (KEY_CACHE != null) {
            KEY_CACHE.remove(keyFileName);
        }
    }

    // Encryption using a key file
    public static byte[] encryptWithKeyFile(Context context, String keyFileName, byte[] param) {
        SecretKey key = loadKey(context, keyFileName);
        return encryptBytes(key, param);
    }

    // Encryption using a key object; the random IV is prepended to the result
    public static byte[] encryptBytes(SecretKey key, byte[] data) {
        try {
            Cipher e = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Each call uses a fresh IV, so equal plaintexts give different outputs. Example: 20
            // plaintext bytes pad to 32, giving 48 bytes with the IV.
            byte[] iv = generateRandomBytes(16);
            e.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encryptedBytes = e.doFinal(data);
            byte[] dataAndIV = new byte[iv.length + encryptedBytes.length];
            System.arraycopy(iv, 0, dataAndIV, 0, 16);
            System.arraycopy(encryptedBytes, 0, dataAndIV, 16, encryptedBytes.length);
            return dataAndIV;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] generateRandomBytes(int len) {
        SecureRandom rand = new SecureRandom();
        byte[] params = new byte[len];
        rand.nextBytes(params);
        return params;
    }

    // Loads a key from key file or returns the prior one loaded
    public static SecretKey loadKey(Context context, String keyFileName) {

        // The cache is keyed by file name only and is filled lazily on the first successful load.
        if (KEY_CACHE != null && KEY_CACHE.containsKey(keyFileName)) {
            return KEY_CACHE.get(keyFileName);
        } else {
            try {
                KeyStore loadedStore = KeyStore.getInstance("BKS");
                FileInputStream fIn = context.openFileInput(keyFileName);
                try {
                    loadedStore.load(fIn, getKeystoreLoadPass().toCharArray());
                } finally {
                    if (fIn != null) {
                        try {
                            fIn.close();
                        } catch (IOException e) {
                            e.getMessage();
                        }
                    }
                }
                KeyStore.PasswordProtection protectionParam = new KeyStore.PasswordProtection(getKeystoreProtectionPass().toCharArray());
                KeyStore.Entry entry = loadedStore.getEntry(getSecretKeyAlias(), protectionParam);
                // A missing alias or a non-secret entry ends in an exception here, rethrown as
                // RuntimeException.
                SecretKey secretKey = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
                if (KEY_CACHE == null) {
                    KEY_CACHE = new HashMap<>();
                }
                KEY_CACHE.put(keyFileName, secretKey);
                return secretKey;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
