/*
 * Computes MD5 or SHA-256 digests of strings or byte arrays and turns the digest bytes into a
 * string through the injected encoder. String inputs are first encoded as UTF-8 and yield null if
 * that step fails. A fresh MessageDigest is obtained on every call, so the instance keeps no
 * digest state between calls.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.util.HashUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestHashUtil implements HashUtil {
    public final HexEncoder encoder;

    public DigestHashUtil(HexEncoder hexEncoder) {
        this.encoder = hexEncoder;
    }

    @Override
    public final String md5(String str) {
        byte[] bytes = null;
        try {
            // Every Java platform must support UTF-8, so this catch is not expected to run.
            bytes = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException unused) {
        }
        if (bytes == null) {
            return null;
        }
        byte[] digest = null;
        try {
            // MD5 and SHA-256 are algorithms every Java platform must provide, so this lookup is
            // not expected to fail.
            digest = MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException unused2) {
        }
        return this.encoder.encode(digest);
    }

    @Override
    public final String sha256(String str) {
        byte[] bytes = null;
        try {
            bytes = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException unused) {
        }
        if (bytes == null) {
            return null;
        }
        byte[] digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException unused2) {
        }
        return this.encoder.encode(digest);
    }

    /**
     * The byte array overloads skip the UTF-8 step and hash the array directly.
     */
    @Override
    public final String md5(byte[] bytes) {
        byte[] digest = null;
        try {
            digest = MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException unused) {
        }
        return this.encoder.encode(digest);
    }

    @Override
    public final String sha256(byte[] bytes) {
        byte[] digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException unused) {
        }
        return this.encoder.encode(digest);
    }
}
