/*
 * Singleton that forwards progress from the shared SessionRequest to one ProgressListener. start
 * stores the listener and calls startTask, which registers a SessionRequest.Listener under taskId
 * and at once reports the current progress. Later progress values update the progress field and
 * are passed on, and onFinish reports completion and resets the counters. The listener must be set
 * before startTask runs, since it is called directly without a null check.
 */
package app.sensor;

public class ProgressReporter {

    public static final ProgressReporter INSTANCE = new ProgressReporter();
    public String taskId = "";
    public float progress;
    public ProgressListener listener;
    /**
     * Completion gate: onFinish does nothing while count is zero, and this class only ever sets it
     * to zero.
     */
    public int count;

    public static ProgressReporter getInstance() {
        return INSTANCE;
    }

    public interface ProgressListener {
        void onProgress(float progress);

        void onComplete();
    }

    public void cancel() {
        SessionRequest.getInstance2().updateState();
    }

    public final void startTask() {
        SessionRequest.Listener listener2 = new SessionRequest.Listener() {
            @Override
            public void onReset() {
                // no result handler is ever attached, so this always fails
                throw null;
            }

            @Override
            public void onProgressValue(float f2) {
                progress = f2;
                listener.onProgress(progress);
            }

            @Override
            public void onSuccess() {
                // no result handler is ever attached, so this always fails
                throw null;
            }

            @Override
            public void onFailure(String errorCode) {
                // no result handler is ever attached, so this always fails
                throw null;
            }

            @Override
            public void onFinish() {
                // When count is zero, onComplete is not sent and progress keeps its last value.
                if (count == 0) {
                    return;
                }
                listener.onComplete();
                // Locks the anonymous listener object, not the ProgressReporter, while clearing
                // count and progress.
                synchronized (this) {
                    count = 0;
                    progress = 0.0f;
                }
            }
        };
        SessionRequest.getInstance2().initialize(listener2, this.taskId);
        // Sends the stored progress right away, so a restarted task first reports the value left
        // from an earlier run, or 0.0 on the first run.
        this.listener.onProgress(this.progress);
    }

    public void start(ProgressListener listener) {
        this.listener = listener;
        startTask();
    }
}
