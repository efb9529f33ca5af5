package com.valranix.appconnect.sdk.snapshot;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.util.Logger;

/**
 * A snapshot extension, found with {@link java.util.ServiceLoader}.
 */
public interface SnapshotServiceProtocol {

    SnapshotClient getClient(AppConnectCore core, Logger logger);
}
