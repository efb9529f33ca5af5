package com.ralnevio.documentreader.api.internal.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout helpers of the scanner's overlay.
 */
public class LayoutUtil {
    private LayoutUtil() {
    }

    /** Moves the view, already measured, to the middle of its parent. */
    public static void centerInParent(View view) {
        if (!(view.getParent() instanceof ViewGroup))
            return;
        ViewGroup parent = (ViewGroup) view.getParent();
        view.setX((parent.getWidth() - view.getWidth()) / 2f);
        view.setY((parent.getHeight() - view.getHeight()) / 2f);
    }
}
