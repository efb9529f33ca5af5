/*
 * Collects orientation sensor events from a SensorObservable, then turns them into a compact
 * summary of azimuth, pitch, roll and timing. update() receives each event while observing; after
 * 128 samples it stops the sensor and starts computeResult on a one-thread executor, and getResult
 * waits for that task or computes inline. The computing flag keeps two computations from running
 * at once, and timedPairs gathers (index, gap) pairs that serializeTimedPairs writes out. reset()
 * clears the collected state so sampling can begin again.
 */
package app.sensor;

import android.app.Application;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class OrientationSampler implements Observer {
    public static int guardState = 2264;
    public static String constructMessage;
    public static String cancelMessage;
    public static String logTag;
    public static String interruptMessage;
    public static String durationLabel;
    public static String countLabel;
    public static String durationSuffix;
    public static String errorMessage;
    public static String computeErrorMessage;
    public static String queueFullMessage;
    public static String updateErrorMessage;
    public static String zeroRotationMessage;

    /**
     * Set to true once start() registers this object with the sensor source.
     */
    public boolean observing;
    /**
     * Future of the background computation from startTask; cancelTask and getResult consume it.
     */
    public Future pendingTask;
    /**
     * Makes the 16-sample listener callback in update fire at most once, because reset does not
     * clear it.
     */
    public boolean notified;
    /**
     * MotionEvent2 objects in arrival order, capped at 128 by update.
     */
    public ArrayList samples = new ArrayList();
    /**
     * Pairs of (sample index, gap in ms since the previous sample) added by computeResult for
     * valid events; they build up across computations until reset.
     */
    public ArrayList timedPairs = new ArrayList();
    /**
     * Compare-and-set guard so computeResult runs on only one thread at a time; start() also
     * checks it before restarting the sensor.
     */
    public AtomicBoolean computing = new AtomicBoolean(false);
    /**
     * Baseline time for the first sample's gap, taken at construction and again on reset.
     */
    public long lastTimestamp;
    public SensorObservable sensorSource;
    public ResultListener listener;

    static {
        initStrings(false);
    }

    /**
     * Captures the uptime baseline before any sample can arrive; the sensor source is created here
     * but not started until start().
     */
    public OrientationSampler(Application app, ResultListener listener) {
        Logger2.info(logTag, constructMessage);
        this.lastTimestamp = SystemClock.uptimeMillis();
        this.sensorSource = new SensorObservable(app, listener);
        this.listener = listener;
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        constructMessage = AppConfig.decrypt("");
        cancelMessage = AppConfig.decrypt("");
        logTag = AppConfig.decrypt("");
        interruptMessage = AppConfig.decrypt("");
        durationLabel = AppConfig.decrypt("");
        countLabel = AppConfig.decrypt("");
        durationSuffix = AppConfig.decrypt("");
        errorMessage = AppConfig.decrypt("");
        computeErrorMessage = AppConfig.decrypt("");
        queueFullMessage = AppConfig.decrypt("");
        updateErrorMessage = AppConfig.decrypt("");
        zeroRotationMessage = AppConfig.decrypt("");
    }

    /**
     * Static entry point that ComputeTask uses to run computeResult on the executor thread.
     */
    public static Triple2 computeFor(OrientationSampler sampler) {
        return sampler.computeResult();
    }

    /**
     * Returns a triple of (payload pair, checksum, sample slots used). It returns empty strings
     * and zeros when there are fewer than two samples or the computation throws, and returns null
     * only when another computation already holds the flag.
     */
    public final Triple2<Pair<String, String>, Long, Long> computeResult() {
        int size = samples.size();
        Long zero = 0L;
        if (size <= 1) {
            return new Triple2<>(new Pair<>("", ""), zero, zero);
        }

        // If another thread is computing, this call returns null at once instead of waiting;
        // getResult relies on that null to decide whether to wait on the future.
        if (!this.computing.compareAndSet(false, true)) {
            return null;
        }

        Triple2<Pair<String, String>, Long, Long> result = null;
        try {
            long t0 = SystemClock.uptimeMillis();
            // All four arrays use this size, and the loop below stops once it is filled, so any
            // samples beyond it are ignored; for example, a result of 64 with 100 samples uses
            // only the first 64.
            int roundedSize = (int) FloatUtils.highestOneBit(samples.size());
            float[] azimuths = new float[roundedSize];
            float[] pitches = new float[roundedSize];
            float[] rolls = new float[roundedSize];
            float[] durations = new float[roundedSize];
            long lastTs = this.lastTimestamp;

            int i = 0;
            Iterator iterator = samples.iterator();
            while (iterator.hasNext()) {
                MotionEvent2 event = (MotionEvent2) iterator.next();

                float[] rotMatrix = new float[9];
                // Builds a rotation matrix from the event's two value arrays; it returns false
                // when they cannot produce one, and that sample then gets zero angles.
                boolean hasRotation = SensorManager.getRotationMatrix(
                        rotMatrix, new float[9],
                        event.getFirstValues(), event.getSecondValues());

                if (hasRotation) {
                    float[] angles = new float[3];
                    SensorManager.getOrientation(rotMatrix, angles);

                    float az = (float) Math.toDegrees(angles[0]);
                    float pitch = (float) Math.toDegrees(angles[1]);
                    float roll = (float) Math.toDegrees(angles[2]);

                    // Negates the azimuth and wraps it into 0 to 360, so 90 becomes 270 and -30
                    // becomes 30; pitch is negated below and roll is kept as it is.
                    float az2 = -az;
                    if (az2 < 0.0f) {
                        az2 += 360.0f;
                    }
                    azimuths[i] = az2;
                    pitches[i] = -pitch;
                    rolls[i] = roll;

                    // Gap since the previous sample, clamped at zero; the first sample is measured
                    // from lastTimestamp.
                    long dt = Math.max(0L, event.getTimestamp() - lastTs);
                    // For valid events after the first, the stored duration replaces the gap,
                    // while the raw gap is kept in timedPairs with its index.
                    if (event.isValid() && i != 0) {
                        dt = Math.max(0L, event.getDuration());
                        this.timedPairs.add(new Pair(i, event.getTimestamp() - lastTs));
                    }
                    durations[i] = (float) dt;

                    SystemClock.uptimeMillis();
                    event.getTimestamp();
                } else {
                    // A failed rotation leaves zeros in all three angle slots and its duration
                    // stays 0 from array initialisation, but the timestamp below still advances.
                    azimuths[i] = 0.0f;
                    pitches[i] = 0.0f;
                    rolls[i] = 0.0f;
                    Logger2.warn(logTag, zeroRotationMessage);
                }

                // Moves the baseline on for every sample, including failed ones, so each gap is
                // measured from the sample just before it.
                lastTs = event.getTimestamp();
                i++;
                if (i >= roundedSize) {
                    break;
                }
            }

            // Angles use summarize's default threshold; durations below are summarized with
            // threshold 0.
            Pair<String, Long> az_r = OrientationSummarizer.summarize(azimuths);
            Pair<String, Long> pi_r = OrientationSummarizer.summarize(pitches);
            Pair<String, Long> ro_r = OrientationSummarizer.summarize(rolls);
            Pair<String, Long> du_r = OrientationSummarizer.summarizeWithThreshold(durations, 0.0f);

            // The three angle summaries form the first payload string and the duration summary
            // forms the second.
            String combined = (String) az_r.first
                    + ""
                    + ((String) pi_r.first)
                    + ""
                    + ((String) ro_r.first);

            Pair<String, String> payload = new Pair<>(combined, (String) du_r.first);
            // Only the three angle checksums are added; the duration checksum is not part of the
            // total.
            long checksumSum = ((Long) az_r.second).longValue()
                    + ((Long) pi_r.second).longValue()
                    + ((Long) ro_r.second).longValue();

            long elapsed = SystemClock.uptimeMillis() - t0;
            Logger2.info(logTag, countLabel + roundedSize + "" + samples.size());
            Logger2.info(logTag, durationLabel + elapsed + durationSuffix);

            result = new Triple2<>(payload, Long.valueOf(checksumSum), Long.valueOf((long) roundedSize));
        } catch (Exception e) {
            Logger2.warn(logTag, errorMessage, e);
            ErrorReporter.appendError(e);
        } finally {
            // Clearing the flag in finally keeps a failed run from blocking later computations and
            // start().
            this.computing.set(false);
        }

        if (result == null) {
            if (guardState <= 2263) {
                while (true) {
                    int state = guardState;
                    int next = state + 130;
                    if (next != 16) {
                        if (next != 213) {
                            continue;
                        }
                    } else {
                        guardState = state ^ 0x1e04;
                    }
                    guardState = guardState % 51 * 103 ^ 0xbc3;
                }
            }
            return new Triple2<>(new Pair<>("", ""), zero, zero);
        }
        return result;
    }


    /**
     * Interrupts the pending task only if it is still running, then drops the reference in every
     * case so startTask can submit a fresh one.
     */
    public final void cancelTask() {
        Future future = this.pendingTask;
        if (future != null) {
            if (!future.isCancelled()) {
                boolean done = this.pendingTask.isDone();
                if (guardState <= 2263) {
                    while (true) {
                        int state = guardState;
                        int next = state + 39;
                        if (next != 28) {
                            if (next != 47) {
                                continue;
                            }
                            guardState = (state >> 90 >> 40) + state;
                        }
                        while (true) {
                            guardState = guardState * 31 + state >> 117;
                        }
                    }
                }
                if (!done) {
                    this.pendingTask.cancel(true);
                }
            }
            this.pendingTask = null;
        }
    }

    /**
     * Submits only when no task is pending or the last one has finished or been cancelled. Each
     * call makes a new one-thread pool, and shutdown() lets its thread end after the submitted
     * task completes.
     */
    public final void startTask() {
        Future future = this.pendingTask;
        if (future == null || future.isCancelled() || this.pendingTask.isDone()) {
            ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(1);
            this.pendingTask = newFixedThreadPool.submit(new ComputeTask());
            newFixedThreadPool.shutdown();
        }
    }


    /**
     * Writes each pair as first, separator, second, separator, then drops the final character when
     * anything was written; on an exception it reports the error and returns "".
     */
    public String serializeTimedPairs() {
        try {
            StringBuilder sb = new StringBuilder();
            ArrayList<Pair> arrayList = this.timedPairs;
            int size = arrayList.size();
            int index = 0;
            while (index < size) {
                Pair pair = (Pair) arrayList.get(index);
                sb.append(pair.first);
                sb.append("");
                sb.append(pair.second);
                sb.append("");
                index++;
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        } catch (Exception e) {
            Logger2.error(logTag, cancelMessage, e);
            ErrorReporter.appendError(e);
            return "";
        }
    }


    /**
     * Waits for the background task first. If there is no task or it gave null, it stops the
     * sensor and computes inline; if that returns null because the task holds the flag, it waits
     * on the future again. Returns null only if all of these yield nothing.
     */
    public Triple2<Pair<String, String>, Long, Long> getResult() {
        Triple2<Pair<String, String>, Long, Long> result = null;
        try {
            Future future = this.pendingTask;
            if (future != null) {
                try {
                    result = (Triple2) future.get();
                } catch (InterruptedException | ExecutionException e) {
                    Logger2.warn(logTag, interruptMessage + e.getMessage());
                }
            }
            if (result == null) {
                stop();
                result = computeResult();
                if (result == null) {
                    Future future2 = this.pendingTask;
                    if (future2 != null) {
                        try {
                            result = (Triple2) future2.get();
                        } catch (InterruptedException | ExecutionException e) {
                            Logger2.warn(logTag, interruptMessage + e.getMessage());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(logTag, computeErrorMessage, e);
            ErrorReporter.appendError(e);
        }
        return result;
    }

    public long getSampleCount() {
        return this.samples.size();
    }

    public boolean isObserving() {
        return this.observing;
    }

    public boolean isSensorAvailable() {
        return this.sensorSource.isInaccurate();
    }

    /**
     * Restarts the gap baseline and clears samples and pairs so the next round starts empty; any
     * pending task is cancelled in between.
     */
    public void reset() {
        this.lastTimestamp = SystemClock.uptimeMillis();
        this.samples.clear();
        cancelTask();
        this.timedPairs.clear();
    }

    /**
     * Does nothing once 128 samples exist or a computation is running; it registers as observer
     * only when the sensor source reports a successful start.
     */
    public void start() {
        if (this.samples.size() >= 128 || this.computing.get()) {
            return;
        }
        if (!this.sensorSource.start()) {
            Logger2.error(logTag, queueFullMessage);
        } else {
            this.observing = true;
            this.sensorSource.addObserver(this);
        }
    }

    public void stop() {
        this.sensorSource.stop();
        this.sensorSource.deleteObservers();
    }

    /**
     * Runs for each event from the sensor source; null events are ignored.
     */
    @Override
    public void update(Observable observable, Object obj) {
        if (obj == null) {
            return;
        }
        try {
            // At the cap, the event that arrives is dropped; sampling stops and the background
            // computation starts, so the list never grows past 128.
            if (this.samples.size() >= 128) {
                stop();
                startTask();
                return;
            }
            // Once 16 samples are held, onFailure is called a single time for this instance before
            // the event is added.
            if (this.samples.size() >= 16 && !this.notified) {
                this.notified = true;
                this.listener.onFailure();
            }
            this.samples.add((MotionEvent2) obj);
        } catch (Exception e) {
            Logger2.warn(logTag, updateErrorMessage, e);
            ErrorReporter.appendError(e);
        }
    }

    /**
     * Inner class so the executor thread can reach this sampler's samples and flag through
     * computeFor.
     */
    public class ComputeTask implements Callable {
        @Override
        public Triple2<Pair<String, String>, Long, Long> call() {
            return OrientationSampler.computeFor(OrientationSampler.this);
        }
    }
}
