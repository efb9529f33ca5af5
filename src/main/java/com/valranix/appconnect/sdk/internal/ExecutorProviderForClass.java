/*
 * Supplies a database executor for one database class, fixed at construction, by asking
 * AppConnectDatabase for it on each getExecutor call instead of keeping a reference.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.AppConnectDatabase;
import com.valranix.appconnect.sdk.db.DatabaseExecutorProvider;
import com.valranix.appconnect.sdk.db.DatabaseThreadPoolExecutor;

public final class ExecutorProviderForClass implements DatabaseExecutorProvider {

    public final Class databaseClass;

    public ExecutorProviderForClass(Class databaseClass) {
        this.databaseClass = databaseClass;
    }

    @Override
    public DatabaseThreadPoolExecutor getExecutor() {
        // The lookup runs on every call, so whatever AppConnectDatabase returns for the class at
        // that moment is used.
        return AppConnectDatabase.getThreadPoolExecutorFor(databaseClass);
    }
}
