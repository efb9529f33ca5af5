package com.valranix.appconnect.sdk.db;

/**
 * Room DAO of the AppConnect database; EncryptionDao_Impl is its implementation.
 */
public interface EncryptionDao {

    int verifyEncryptionKey() throws Exception;
}
