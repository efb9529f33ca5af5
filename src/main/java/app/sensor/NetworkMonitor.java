/*
 * Watches connectivity through a single ConnectivityManager callback held in static state.
 * startMonitoring registers the callback for internet-capable networks unless b_2.c() is true.
 * onAvailable schedules NetworkCheckTask, which reads linkProperties as recorded by
 * onLinkPropertiesChanged and calls stopMonitoring once a usable network is found. setApplication
 * must be called first, because every other method reads appContext.
 */
package app.sensor;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

public class NetworkMonitor {

    public static Application appContext;
    public static LinkProperties linkProperties;
    public static ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Bound to the main looper, so the posted check task runs on the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Runnable checkRunnable = new NetworkCheckTask();

    public static void initCallback() {
        // The callback is built once and reused by every later register and unregister.
        if (networkCallback == null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    // Removing any pending check before posting keeps repeated onAvailable calls
                    // from queuing more than one check task.
                    mainHandler.removeCallbacks(checkRunnable);
                    mainHandler.postDelayed(checkRunnable, 200);
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties);
                    linkProperties.getLinkAddresses().isEmpty();
                    // Stored so NetworkCheckTask can require a non-empty address list before it
                    // acts.
                    NetworkMonitor.linkProperties = linkProperties;
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                }
            };
        }
    }

    public static Boolean isNetworkAvailable() {
        try {
            // When the permission is not granted, the network is assumed to be available rather
            // than checked.
            if (ContextCompat.checkSelfPermission(appContext, StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED) {
                return true;
            }

            ConnectivityManager connectivityManager = (ConnectivityManager)
                    appContext.getSystemService(StringDecoder.decode(""));

            // Wi-Fi, cellular, Ethernet or VPN transport counts as available. No active network
            // (null capabilities) or any exception gives false.
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true;
                } else return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static void setApplication(Application appContext) {
        NetworkMonitor.appContext = appContext;
    }

    @SuppressLint("MissingPermission")
    public static void startMonitoring() {
        // Does nothing when b_2.c() returns true.
        if (com.cyberfend.cyfsecurity.b_2.c())
            return;
        initCallback();
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(StringDecoder.decode(""));
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), networkCallback);
    }

    /**
     * Unregisters only if the callback has been built. The field is not cleared, so a later
     * startMonitoring registers the same object again.
     */
    public static void stopMonitoring() {
        if (networkCallback != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(StringDecoder.decode(""));
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }
}
