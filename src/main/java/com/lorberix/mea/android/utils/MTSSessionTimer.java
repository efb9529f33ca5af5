package com.lorberix.mea.android.utils;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.List;

import unnamed.CheckpointCreator;

/**
 * It is a timer for checking inactivity within the application
 */
public final class MTSSessionTimer extends Service {

    /**
     * Timer interface for checking inactivity within the application
     */
    public interface SessionCallback {
    }

    /**
     * callback is only cleared in onDestroy; onTick never calls it.
     */
    private SessionCallback callback;
    private IBinder binder;
    private CountDownTimer timer;
    private long timeoutMillis;
    private long elapsedMillis;
    private volatile boolean running;
    private List<Checkpoint> checkpoints;
    private long endTimeMillis;
    private boolean hasCheckpoints;

    /**
     * Our implementation of {@link CountDownTimer}
     */
    final class SessionCountDownTimer extends CountDownTimer {

        /**
         * Constructor
         *
         * @param millisInFuture Duration of timer in millis
         */
        public SessionCountDownTimer(final long millisInFuture) {
            // Ticks every 1000 ms, and onTick adds exactly 1000 to elapsedMillis per tick, so the
            // two values must stay equal.
            super(millisInFuture, 1000);
        }

        /**
         * Counts the elapsed time and looks up the checkpoints reached at this tick
         *
         * @param millisUntilFinished Millis that are left until the timer finishes
         */
        @Override
        public void onTick(final long millisUntilFinished) {
            // elapsedMillis is not reset when onFinish restarts the countdown, so it keeps
            // counting across rounds.
            elapsedMillis = elapsedMillis + 1000;

            if (hasCheckpoints) {
                for (final Checkpoint checkpoint : checkpoints) {

                    // The modulo wraps the count once per timeout, so a checkpoint matches once
                    // per round. With timeout 180000 and offset 60000 it matches at 60000, 240000
                    // and so on. An offset at or above timeoutMillis never matches.
                    if (elapsedMillis % timeoutMillis == checkpoint.offset) {
                        String message = checkpoint.message;
                    }
                }
            }
        }

        /**
         * Restarts the timer if time is left, otherwise stops the service
         */
        @Override
        public void onFinish() {
            // The remaining time is endTimeMillis + timeoutMillis on the elapsedRealtime clock.
            // With endTimeMillis 1000000, now 1100000 and timeout 180000, the next round is 80000
            // ms. Zero or less ends the session.
            final long nextAlertMillis = endTimeMillis - SystemClock.elapsedRealtime() + timeoutMillis;

            if (nextAlertMillis > 0) {
                startTimer(nextAlertMillis);
            } else {
                // running is cleared before the countdown is cancelled and the service stops, so
                // readers of the volatile flag already see the session as over.
                running = false;
                stopTimer();
                stopSelf();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {

        // Falls back to 3 minutes (180000 ms) when the extra is absent.
        timeoutMillis = intent.getLongExtra("keySessionTimeout", 1000 * 60 * 3);
        checkpoints = intent.getParcelableArrayListExtra("keyCheckPoints");
        // Cached once per start so onTick can skip the loop when the list is null or empty.
        hasCheckpoints = checkpoints != null && !checkpoints.isEmpty();

        running = true;
        // Every start command resets the counters and restarts the countdown from a full timeout.
        elapsedMillis = 0;
        endTimeMillis = 0;
        startTimer(timeoutMillis);
        // START_NOT_STICKY means the system does not restart the service after it is killed, so
        // the intent read above is never a redelivered null.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return binder;
    }

    /**
     * Starts the timer countdown for our {@link SessionCountDownTimer}
     *
     * @param millis Total duration of our timer in millis
     */
    private void startTimer(final long millis) {

        // Cancels the previous countdown so two never tick at once.
        if (timer != null) {
            timer.cancel();
        }

        timer = new SessionCountDownTimer(millis);
        timer.start();
    }

    /**
     * Stops the inactivity timer
     */
    private void stopTimer() {

        if (timer != null) {
            timer.cancel();
        }

        timer = null;
    }

    @Override
    public void onDestroy() {
        callback = null;
        // Cancels the countdown so no tick or finish runs after the service is destroyed.
        stopTimer();
        super.onDestroy();
    }

    /**
     * Parcel order is message, then offset. writeToParcel and the reading constructor must keep
     * the same order.
     */
    public static class Checkpoint implements Parcelable {

        /**
         * Offset for the checkpoint after timer starts
         */
        long offset;

        /**
         * Message for the checkpoint
         */
        String message;

        /**
         * Used by {@link #CREATOR}
         *
         * @param in Parcel
         * @param ignored Not used
         */
        public Checkpoint(final Parcel in, final byte ignored) {
            // The byte only tells this public constructor apart from the private one and is
            // ignored.
            this(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(message);
            dest.writeLong(offset);
        }

        /**
         * Reads a checkpoint from a parcel
         *
         * @param in Parcel
         */
        private Checkpoint(final Parcel in) {
            // Must mirror writeToParcel: a string, then a long.
            message = in.readString();
            offset = in.readLong();
        }

        /**
         * @see Creator
         */
        public static final Creator<Checkpoint> CREATOR = new CheckpointCreator();
    }

}
