/*
 * Horizontal progress bar that counts down a number of seconds. A java.util.Timer on its own
 * thread runs CountdownTask once per period, which lowers remainingSeconds and posts the new value
 * to ProgressHandler. The handler, built with the view, updates the secondary progress, notifies
 * the ProgressListener and, at zero, marks the bar finished and stops the timer. Detaching cancels
 * the timer but keeps remainingSeconds, so attaching again resumes the countdown.
 * ProgressSavedState carries the remaining seconds, the total and the finished flag across
 * instance-state save and restore, and restore subtracts the seconds elapsed since the state was
 * written to a Parcel.
 */
package com.lorberix.mea.android.ui.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class MTSProgressBar extends ProgressBar {

    /**
     * Null whenever no countdown is scheduled; startCountdown, onAttachedToWindow and
     * onRestoreInstanceState test it to decide whether to create a new Timer.
     */
    public Timer countdownTimer;
    /**
     * Written on the timer thread and read by the handler and the lifecycle methods, hence
     * volatile; the decrement and the restore overwrite also lock on this view.
     */
    public volatile int remainingSeconds;
    /**
     * Total seconds of the current countdown, kept next to setMax so the handler can compute
     * elapsed seconds as maxProgress minus the seconds left.
     */
    public int maxProgress;
    public boolean finished;
    public ProgressHandler handler = new ProgressHandler(this);
    public boolean reversed;
    public ProgressListener progressListener;

    public MTSProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public MTSProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns whole seconds between the timestamp taken in writeToParcel and now, truncated, so
     * 5.8 s gives 5. A state object never read from a Parcel keeps startTimeNanos at 0 and yields
     * 0.
     */
    public final int getElapsedSeconds(ProgressSavedState savedState) {
        if (savedState.startTimeNanos == 0) {
            return 0;
        }
        long elapsedTimeNanos = System.nanoTime() - savedState.startTimeNanos;
        return (int) TimeUnit.NANOSECONDS.toSeconds(elapsedTimeNanos);
    }

    public final void setTotalSeconds(int totalSeconds) {
        this.finished = false;
        this.maxProgress = totalSeconds;
        this.setMax(totalSeconds);
    }

    /**
     * With no timer, the first tick fires at once; with a running timer, the existing schedule is
     * kept and simply counts down from the new total.
     */
    public void startCountdown(int totalSeconds) {
        if (countdownTimer == null) {
            // No timer is running yet, so start a new countdown.
            scheduleCountdown(totalSeconds, 1000);
        } else {
            // A timer is already running: both remainingSeconds and max progress are updated.
            remainingSeconds = totalSeconds;
            setTotalSeconds(totalSeconds);
        }
    }

    public void scheduleCountdown(int totalSeconds, int period) {
        setTotalSeconds(totalSeconds);
        countdownTimer = new Timer();
        // A delay of 0 means the first run happens at once and already takes a second off: for a
        // total of 10 the handler sees 9, 8, ... 0, the last about nine periods after the start.
        countdownTimer.schedule(new CountdownTask(totalSeconds), 0, period);
    }

    /**
     * Unlike onDetachedFromWindow, this also zeroes remainingSeconds, so a later attach does not
     * resume the countdown.
     */
    public void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
            this.remainingSeconds = 0;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countdownTimer == null && !finished && remainingSeconds > 0) {
            countdownTimer = new Timer();
            // Resumes from the kept remainingSeconds; the one-period delay avoids taking a second
            // off at the moment of reattaching.
            countdownTimer.schedule(new CountdownTask(remainingSeconds), 1000, 1000);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof ProgressSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        ProgressSavedState savedState = (ProgressSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        maxProgress = savedState.totalSeconds;
        finished = savedState.finished;
        if (countdownTimer == null) {
            if (!finished) {
                // Starts from the full total; the block below may then overwrite remainingSeconds,
                // and the running task continues from that value.
                startCountdown(maxProgress);
            }
        }
        // sync remainingSeconds with saved state
        int savedRemainingSeconds = savedState.remainingSeconds;
        if (savedRemainingSeconds > 0) {
            // Only a partly elapsed countdown is adjusted: with total 60, saved 40 and the state
            // written 5 s ago, the result is 35. Otherwise remainingSeconds is left unchanged
            // here.
            if (savedRemainingSeconds < maxProgress) {
                int elapsedSecondsSinceRestore = getElapsedSeconds(savedState);
                synchronized (this) {
                    remainingSeconds = savedRemainingSeconds - elapsedSecondsSinceRestore;
                }
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        ProgressSavedState savedState = new ProgressSavedState(superState);
        savedState.remainingSeconds = remainingSeconds;
        savedState.totalSeconds = maxProgress;
        savedState.finished = this.finished;
        return savedState;
    }

    public void setProgressDirection(final boolean reversed) {
        this.reversed = reversed;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * onTick receives elapsed seconds when the bar is reversed and remaining seconds otherwise;
     * onFinished follows the final onTick, the one with zero seconds left.
     */
    public interface ProgressListener {

        void onTick(int remainingSecond);

        void onFinished();

    }

    /**
     * Runs on the looper of the thread that created the view, so progress and listener calls
     * happen there and not on the Timer thread. It holds the bar weakly, so queued messages do not
     * keep the view reachable.
     */
    public static class ProgressHandler extends Handler {

        public final WeakReference<MTSProgressBar> barRef;

        public ProgressHandler(MTSProgressBar bar) {
            barRef = new WeakReference<>(bar);
        }

        @Override
        public void handleMessage(Message msg) {
            MTSProgressBar bar = barRef.get();
            if (msg.what == 0) {
                int secondsLeft = (int) msg.obj;
                // Elapsed seconds: with max 10 and 3 left this gives 7, which is what a reversed
                // bar shows and reports.
                int progress = getMaxProgress(bar) - secondsLeft;
                if (isReversed(bar)) {
                    bar.setSecondaryProgress(progress);
                } else {
                    bar.setSecondaryProgress(secondsLeft);
                }
                if (getProgressListener(bar) != null) {
                    if (isReversed(bar)) {
                        getProgressListener(bar).onTick(progress);
                    } else {
                        getProgressListener(bar).onTick(secondsLeft);
                    }

                    if (secondsLeft <= 0) {
                        getProgressListener(bar).onFinished();
                    }
                }
                // Sets finished before stopCountdown, so onAttachedToWindow and restore will not
                // start the countdown again.
                if (secondsLeft <= 0) {
                    setFinished(bar, true);
                    bar.stopCountdown();
                }
            }
        }

    }

    /**
     * An inner class, so each run acts on its enclosing bar; constructing it resets
     * remainingSeconds to the given start value.
     */
    public class CountdownTask extends TimerTask {

        public CountdownTask(int remainingSeconds) {
            setRemainingSeconds(MTSProgressBar.this, remainingSeconds);
        }

        @Override
        public boolean cancel() {
            return super.cancel();
        }

        @Override
        public void run() {
            // The decrement and the read are separate steps; the message carries the value read
            // after the decrement.
            decrementRemainingSeconds(MTSProgressBar.this);
            Message msg = new Message();
            msg.what = 0;
            msg.obj = MTSProgressBar.this.getRemainingSeconds(MTSProgressBar.this);
            ProgressHandler progressHandler = MTSProgressBar.this.getProgressHandler(MTSProgressBar.this);
            progressHandler.sendMessage(msg);
        }

    }

    /**
     * The Parcel constructor must read fields in the order writeToParcel writes them: remaining,
     * total, timestamp, then finished as 1 or 0.
     */
    public static class ProgressSavedState extends BaseSavedState {

        public static final Creator<ProgressSavedState> CREATOR = new Creator<ProgressSavedState>() {

            @Override
            public ProgressSavedState createFromParcel(Parcel source) {
                return new ProgressSavedState(source);
            }

            @Override
            public ProgressSavedState[] newArray(int size) {
                return new ProgressSavedState[size];
            }

        };

        public int remainingSeconds;
        public int totalSeconds;
        public long startTimeNanos;
        public boolean finished;

        public ProgressSavedState(Parcelable superState) {
            super(superState);
        }

        public ProgressSavedState(Parcel in) {
            super(in);
            this.remainingSeconds = in.readInt();
            this.totalSeconds = in.readInt();
            this.startTimeNanos = in.readLong();
            this.finished = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.remainingSeconds);
            out.writeInt(this.totalSeconds);
            // Writes the current time rather than the startTimeNanos field, so a state read back
            // from the Parcel knows when it was saved.
            out.writeLong(System.nanoTime());
            out.writeInt(this.finished ? 1 : 0);
        }

    }

    public static int getRemainingSeconds(MTSProgressBar bar) {
        return bar.remainingSeconds;
    }

    public static int setRemainingSeconds(MTSProgressBar bar, int remainingSeconds) {
        bar.remainingSeconds = remainingSeconds;
        return remainingSeconds;
    }

    /**
     * Locks on the bar, the same monitor as the restore adjustment, and returns the value from
     * before the decrement.
     */
    public static int decrementRemainingSeconds(MTSProgressBar bar) {
        synchronized (bar) {
            return bar.remainingSeconds--;
        }
    }

    public static ProgressHandler getProgressHandler(MTSProgressBar bar) {
        return bar.handler;
    }

    public static int getMaxProgress(MTSProgressBar bar) {
        return bar.maxProgress;
    }

    public static boolean isReversed(MTSProgressBar bar) {
        return bar.reversed;
    }

    public static ProgressListener getProgressListener(MTSProgressBar bar) {
        return bar.progressListener;
    }

    public static boolean setFinished(MTSProgressBar bar, boolean finished) {
        bar.finished = finished;
        return finished;
    }

}
