package app.lifecycle;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * A {@link ConnectivityMonitorFactory} implementation that produces {@link
 * DefaultConnectivityMonitor}s if {@link
 * android.Manifest.permission#ACCESS_NETWORK_STATE} is granted, and {@link
 * NullConnectivityMonitor}s if it is not.
 */
public class ConnectivityMonitorFactoryImpl implements ConnectivityMonitorFactory {
    @Override
    public ConnectivityMonitor createConnectivityMonitor(
            Context context, ConnectivityMonitor.ConnectivityListener listener) {
        // Checked on every call, so a permission change applies to the next monitor created.
        boolean isConnectivityPermissionGranted =
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
                        == PackageManager.PERMISSION_GRANTED;
        // Without the permission a NullConnectivityMonitor comes back, so callers need no
        // permission check of their own.
        if (isConnectivityPermissionGranted) {
            return new DefaultConnectivityMonitor(context, listener);
        } else {
            return new NullConnectivityMonitor();
        }
    }
}
