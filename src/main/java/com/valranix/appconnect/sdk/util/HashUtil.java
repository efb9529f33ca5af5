package com.valranix.appconnect.sdk.util;

/**
 * Hashes text and bytes into hex strings.
 */
public interface HashUtil {

    String md5(String text);

    String sha256(String text);

    String md5(byte[] bytes);

    String sha256(byte[] bytes);
}
