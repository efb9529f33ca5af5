/*
 * Reads motion and magnetic-field sensors on a dedicated background thread and publishes paired
 * readings to Observable observers as MotionEvent2 frames. start prefers the gravity sensor over
 * the accelerometer when it can register and also registers the magnetometer. When the needed pair
 * is missing, start reports an error to the listener and calls stop. onSensorChanged caches the
 * newest vector of each kind and, once both are fresh, emits at most one frame per 100 ms unless
 * SensorState.errorCount is 1. It reads and resets SensorState.errorCount and writes
 * SensorState.currentState.
 */
package app.sensor;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.Observable;

public class MotionSensor2 extends Observable implements SensorEventListener {
    public static String sensorService, notReadyMsg;
    public static String logTag, initFailMsg, accelFailMsg, errorMsg;
    public static String inaccurateMsg, exceptionMsg;
    public static String magneticFailMsg, gravityFailMsg;
    public static String threadName;

    static { initStrings(false); }

    public static void initStrings(boolean r) {
        if (r) initStrings(false);
        sensorService  = SensorCollector.decrypt("");
        notReadyMsg     = SensorCollector.decrypt("");
        logTag          = SensorCollector.decrypt("");
        initFailMsg     = SensorCollector.decrypt("");
        accelFailMsg    = SensorCollector.decrypt("");
        errorMsg        = SensorCollector.decrypt("");
        inaccurateMsg   = SensorCollector.decrypt("");
        exceptionMsg    = SensorCollector.decrypt("");
        magneticFailMsg = SensorCollector.decrypt("");
        gravityFailMsg  = SensorCollector.decrypt("");
        threadName      = SensorCollector.decrypt("");
    }

    /**
     * Receives errorMsg from start when registration fails; may be null, which is checked before
     * use.
     */
    public final ResultListener listener;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;
    public Sensor gravity;
    public HandlerThread sensorThread;

    /**
     * Registration flags tell stop which listeners to remove and tell start whether the needed
     * pair is present.
     */
    public boolean accelRegistered = false;
    public boolean magneticRegistered = false;
    public boolean gravityRegistered = false;
    /**
     * Set when a fresh vector of that kind arrives and cleared after a frame is emitted, so each
     * frame pairs readings newer than the previous frame.
     */
    public boolean accelReady = false;
    public boolean magneticReady = false;
    /**
     * Latched on the first unreliable event and cleared only by stop.
     */
    public boolean inaccurate = false;
    /**
     * Uptime in ms of the last emitted frame, or of start; drives the 100 ms throttle and the
     * frame's delta.
     */
    public long lastTimestamp = 0;
    /**
     * Holds gravity readings instead when the gravity sensor replaced the accelerometer.
     */
    public float[] accelValues = new float[3];
    public float[] magneticValues = new float[3];
    /**
     * True until the first frame after start, and passed into that frame.
     */
    public boolean firstEvent = true;

    public MotionSensor2(Application c, ResultListener l) {
        listener = l;
        try {
            // If this throws NullPointerException, sensorManager stays null; start requires it to
            // be non-null.
            sensorManager = (SensorManager) c.getSystemService(sensorService);
        } catch (NullPointerException e) {
            Logger2.error(logTag, initFailMsg, e);
            ErrorLogger.appendError(e);
        }
    }

    public boolean isInaccurate() { return inaccurate; }

    public boolean start() {
        // Types 1, 2 and 9 are the platform's accelerometer, magnetic-field and gravity sensor
        // types.
        accelerometer = sensorManager.getDefaultSensor(1);
        magnetometer = sensorManager.getDefaultSensor(2);
        // Sensor callbacks are delivered on this thread's looper, so onSensorChanged does not run
        // on the main thread.
        sensorThread = new HandlerThread(threadName);
        sensorThread.start();
        Handler handler = new Handler(sensorThread.getLooper());

        accelRegistered = sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME, handler);
        magneticRegistered = sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME, handler);
        gravity = sensorManager.getDefaultSensor(9);

        // The gravity sensor replaces the accelerometer when it is available
        gravityRegistered = sensorManager.registerListener(this, gravity, SensorManager.SENSOR_DELAY_GAME, handler);
        // When gravity registers, the accelerometer is dropped and currentState becomes 1;
        // otherwise currentState is 0 and the accelerometer, if registered, supplies accelValues.
        if (gravityRegistered) {
            sensorManager.unregisterListener(this, accelerometer);
            accelRegistered = false;
            SensorState.currentState = 1;
        } else {
            SensorState.currentState = 0;
        }

        firstEvent = true;
        // Starting the clock here means the first frame comes at least 100 ms after start unless
        // errorCount is 1.
        lastTimestamp = SystemClock.uptimeMillis();

        // A frame needs the accelerometer or gravity plus the magnetometer; for example, gravity
        // registered with no magnetometer fails here.
        if ((!accelRegistered && !gravityRegistered) || !magneticRegistered) {
            Logger2.error(logTag, notReadyMsg);
            if (!accelRegistered) {
                Logger2.error(logTag, accelFailMsg);
            } else if (!gravityRegistered) {
                Logger2.error(logTag, gravityFailMsg);
            }
            if (!magneticRegistered) Logger2.error(logTag, magneticFailMsg);
            if (listener != null) listener.onResult(errorMsg);
            // stop removes whatever did register and ends the thread, so a failed start leaves no
            // listener or thread running.
            stop();
            return false;
        }
        return true;
    }

    public void stop() {
        if (magneticRegistered) {
            sensorManager.unregisterListener(this, magnetometer);
            magneticRegistered = false;
        }
        if (gravityRegistered) {
            sensorManager.unregisterListener(this, gravity);
            gravityRegistered = false;
        }
        if (accelRegistered) {
            sensorManager.unregisterListener(this, accelerometer);
            accelRegistered = false;
        }
        inaccurate = false;
        // quitSafely lets already-due messages finish before the looper exits; the null and
        // isAlive checks cover stop before start and repeated stop.
        if (sensorThread != null && sensorThread.isAlive()) sensorThread.quitSafely();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            long now = SystemClock.uptimeMillis();
            // Only the first unreliable reading is logged; later ones leave the flag set.
            if (!inaccurate && event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
                Logger2.warn(logTag, inaccurateMsg);
                inaccurate = true;
            }

            int type = event.sensor.getType();
            // Gravity and accelerometer both write accelValues, since start keeps only one of them
            // registered.
            if (type == 9) {
                // Copies are kept because the platform may reuse a SensorEvent and its values
                // array.
                accelValues = event.values.clone();
                accelReady = true;
            } else if (type == 1) {
                accelValues = event.values.clone();
                accelReady = true;
            } else if (type == 2) {
                magneticValues = event.values.clone();
                magneticReady = true;
            }

            if (accelReady && magneticReady) {
                // Example: with the last frame at 1000 ms, both vectors ready at 1050 ms wait; the
                // next event at 1120 ms emits with deltaT 120. An errorCount of exactly 1 skips
                // the wait.
                if (now - lastTimestamp >= 100 || SensorState.errorCount == 1) {
                    long deltaT = now - lastTimestamp;
                    lastTimestamp = now;
                    // A nonzero errorCount marks this frame as recovering (mode 2 instead of 1)
                    // and is reset, so only one frame carries that mark.
                    boolean recovering = SensorState.errorCount != 0;
                    SensorState.errorCount = 0;
                    // Observable delivers nothing from notifyObservers unless setChanged was
                    // called first.
                    setChanged();
                    MotionEvent2 frame;
                    frame = new MotionEvent2(accelValues, magneticValues, lastTimestamp, recovering ? 2 : 1, firstEvent, deltaT);
                    notifyObservers(frame);
                    // Clearing the flags makes both sensors report again before the next frame.
                    accelReady = false;
                    magneticReady = false;
                    firstEvent = false;
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and recorded but not rethrown, so one bad event does not stop
            // later events from being handled.
            Logger2.warn(logTag, exceptionMsg, e);
            ErrorLogger.appendError(e);
        }
    }

    /**
     * Accuracy is checked per event in onSensorChanged instead.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {}
}
