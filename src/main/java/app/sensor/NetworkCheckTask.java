/*
 * Re-posts itself every 100 ms on NetworkMonitor's main-thread handler until a network is
 * available and the last recorded link properties hold addresses. It then calls b_2.b(false,
 * appContext) unless b_2.c() is true, and stops network monitoring.
 */
package app.sensor;

public class NetworkCheckTask implements Runnable {

    @Override
    public void run() {
        if (NetworkMonitor.isNetworkAvailable() && !NetworkMonitor.linkProperties.getLinkAddresses().isEmpty()) {
            if (!com.cyberfend.cyfsecurity.b_2.c())
                com.cyberfend.cyfsecurity.b_2.b(false, NetworkMonitor.appContext);
            NetworkMonitor.mainHandler.removeCallbacks(this);
            NetworkMonitor.stopMonitoring();
        } else {            NetworkMonitor.mainHandler.postDelayed(this, 100);
        }
    }
}
