/*
 * Selects one snapshot implementation at construction and forwards every collectSnapshot call to
 * it. The first SnapshotServiceProtocol that ServiceLoader finds supplies the client. If no
 * provider is registered, the provider returns null, or loading throws, a DefaultSnapshotClient
 * built with the same logger is used instead, so snapshotClient is never null.
 */
package com.valranix.appconnect.sdk.snapshot;

import android.app.Activity;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Implementation of {@link SnapshotClient}, provide capability of collecting snapshot of
 * an {@link android.app.Activity}.
 */
public final class AppConnectSnapshotClient implements SnapshotClient {

    /**
     * See {@link SnapshotClient}.
     */
    private final SnapshotClient snapshotClient;

    public AppConnectSnapshotClient(final AppConnectCore appConnectCore,
        final Logger logger) {
        SnapshotClient snapshotClient = null;
        try {
            // Only the first registered provider is asked. Any further ones are ignored.
            final Iterator<SnapshotServiceProtocol> iterator = ServiceLoader
                .load(SnapshotServiceProtocol.class).iterator();
            if (iterator.hasNext()) {
                snapshotClient = iterator.next().getClient(appConnectCore, logger);
            }
        } catch (final Exception e) {
            logger.error("Could not retrieve snapshot protocol", e);
            snapshotClient = null;
        }

        this.snapshotClient = (snapshotClient == null) ? new DefaultSnapshotClient(logger)
            : snapshotClient;
    }

    /**
     * Both overloads pass their arguments to the chosen client unchanged.
     */
    @Override
    public void collectSnapshot(final Activity activity, final String filename) {
        snapshotClient.collectSnapshot(activity, filename);
    }

    @Override
    public void collectSnapshot(final Object object, final String filename) {
        snapshotClient.collectSnapshot(object, filename);
    }
}
