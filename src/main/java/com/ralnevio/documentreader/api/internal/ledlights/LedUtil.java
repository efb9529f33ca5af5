package com.ralnevio.documentreader.api.internal.ledlights;

import android.os.Handler;
import android.os.Looper;

import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;

/**
 * The built-in UV and IR lights of the maker's reader devices. A UV flash goes through the same
 * steps, told to the same callback, as a Bluetooth reader's flash: start, start after the delay,
 * stop before the end, stop, stop after the delay.
 */
public class LedUtil {
    /** Time between the steps of a UV flash, in milliseconds. */
    private static final long STEP_MS = 300;

    public static volatile boolean isRequestFlashing;
    public static volatile boolean isUvFlashing;
    public static volatile boolean isIrFlashing;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private LedUtil() {
    }

    public static void startFlashing(BleManagerCallback callback) {
        if (isRequestFlashing)
            return;
        isRequestFlashing = true;
        isUvFlashing = true;
        HANDLER.post(callback::onStartFlashing);
        HANDLER.postDelayed(callback::onStartFlashingWithDelay, STEP_MS);
        HANDLER.postDelayed(callback::onStopBeforeFinishFlashing, STEP_MS * 2);
        HANDLER.postDelayed(() -> {
            isUvFlashing = false;
            callback.onStopFlashing();
        }, STEP_MS * 3);
        HANDLER.postDelayed(() -> {
            isRequestFlashing = false;
            callback.onStopFlashingWithDelay();
        }, STEP_MS * 4);
    }

    public static void stopUvFlashing() {
        isUvFlashing = false;
    }

    public static void startIrFlashing() {
        isIrFlashing = true;
    }

    public static void stopIrFlashing() {
        isIrFlashing = false;
    }
}
