package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.EncryptionDao;

/**
 * DAO used when the database could not be opened: stores nothing and finds nothing.
 */
public final class NoOpEncryptionDao implements EncryptionDao {

    @Override
    public int verifyEncryptionKey() {
        return 0;
    }
}
