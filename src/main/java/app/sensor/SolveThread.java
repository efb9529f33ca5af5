/*
 * A runnable that passes its task's client and mode to PowSyncClient.triggerSolve on the started
 * thread.
 */
package app.sensor;

public class SolveThread implements Runnable {
    public final SolveTask task;

    public SolveThread(SolveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        PowSyncClient.triggerSolve(this.task.client, this.task.mode);
    }
}
