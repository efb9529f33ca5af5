/*
 * A one-shot timer task that, when it fires, starts a fresh thread to run a config fetch for its
 * client and mode.
 */
package app.sensor;

import java.util.TimerTask;

public class FetchTask extends TimerTask {
    public final PowSyncClient client;
    public final int mode;

    public FetchTask(PowSyncClient client, int mode) {
        this.client = client;
        this.mode = mode;
    }

    /**
     * Handing the work to a new thread keeps the network request off the Timer's own thread.
     */
    @Override
    public void run() {
        (new Thread(new FetchThread(this))).start();
    }
}
