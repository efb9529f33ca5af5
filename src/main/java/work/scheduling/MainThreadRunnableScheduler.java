/*
 * WorkManager runnable scheduler that posts delayed runnables to the main looper through an
 * asynchronous Handler, whose messages are not held behind synchronization barriers.
 */
package work.scheduling;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;
import androidx.work.RunnableScheduler;

public class MainThreadRunnableScheduler implements RunnableScheduler {
    public final Handler mainHandler = HandlerCompat.createAsync(Looper.getMainLooper());

    @Override
    public void cancel(Runnable runnable) {
        // Removes every pending post of this exact runnable instance.
        mainHandler.removeCallbacks(runnable);
    }

    @Override
    public void scheduleWithDelay(long delayInMillis, Runnable runnable) {
        mainHandler.postDelayed(runnable, delayInMillis);
    }
}
