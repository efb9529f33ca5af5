package com.ralnevio.documentreader.api.internal.helpers;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Places the capture screen's status texts by their position multipliers: a multiplier m puts the
 * text m halves of the screen height below the top (0 top, 1 middle). A negative multiplier keeps
 * the layout's own position. The screen is laid out in portrait and rotated as a whole, so the
 * rule is the same in every orientation.
 */
public class StatusTextViewHelper {

    static boolean placeFromTop(TextView view, double multiplier) {
        if (view == null || multiplier < 0 || !(view.getParent() instanceof View)) {
            return false;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        params.topMargin = (int) (((View) view.getParent()).getHeight() / 2d * multiplier);
        view.setLayoutParams(params);
        return true;
    }

    public static class MainStatusTextView {
        public static void updateViewPosition(TextView view, double multiplier, int orientation) {
            placeFromTop(view, multiplier);
        }
    }

    /**
     * The result message follows its own multiplier; without one it goes right below the main
     * status when that one is placed by its multiplier.
     */
    public static class MessageStatusTextView {
        public static void updateViewPosition(TextView view, double statusMultiplier, double resultMultiplier,
                                              int orientation, int mainStatusId) {
            if (placeFromTop(view, resultMultiplier) || view == null || statusMultiplier < 0) {
                return;
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            params.topToTop = ConstraintLayout.LayoutParams.UNSET;
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            params.topToBottom = mainStatusId;
            params.topMargin = 0;
            view.setLayoutParams(params);
        }
    }

    public static class CustomStatusTextView {
        public static void updateViewPosition(TextView view, double multiplier) {
            placeFromTop(view, multiplier);
        }
    }
}
