package com.pelteno.insider;

/**
 * Hears how sending a stored session ends.
 */
public interface SessionCallback {
    void onStart();

    void onComplete();

    void onError();

    void onCancel();
}
