/*
 * A runnable that passes its task's client and mode to PowSyncClient.triggerFetch on the started
 * thread.
 */
package app.sensor;

public class FetchThread implements Runnable {
    public final FetchTask task;

    public FetchThread(FetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        PowSyncClient.triggerFetch(this.task.client, this.task.mode);
    }
}
