/*
 * A one-shot timer task that, when it fires, starts a fresh thread to run one solve round for its
 * client and mode.
 */
package app.sensor;

import java.util.TimerTask;

public class SolveTask extends TimerTask {
    public final PowSyncClient client;
    public final int mode;

    public SolveTask(PowSyncClient client, int mode) {
        this.client = client;
        this.mode = mode;
    }

    /**
     * Handing the work to a new thread keeps the long hash search off the Timer's own thread.
     */
    @Override
    public void run() {
        (new Thread(new SolveThread(this))).start();
    }
}
