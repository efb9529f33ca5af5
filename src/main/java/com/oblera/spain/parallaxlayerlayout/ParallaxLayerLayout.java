package com.oblera.spain.parallaxlayerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose children are layers moved against the offsets its translation updater passes in:
 * the last child is the nearest layer and moves the most, the first one the least.
 */
public class ParallaxLayerLayout extends FrameLayout {

    /** Told when it is attached to a layout and when it is taken off again. */
    public interface ViewAttachListener {
        void onAttach(ParallaxLayerLayout parallaxLayerLayout);

        void onDetach();
    }

    /** The farthest a nearest layer moves, in dp, at an offset of 1. */
    private static final float MAX_OFFSET_DP = 10f;

    private ViewAttachListener translationUpdater;

    public ParallaxLayerLayout(Context context) {
        super(context);
    }

    public ParallaxLayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxLayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Detaches the former updater and attaches this layout to the given one. */
    public void setTranslationUpdater(ViewAttachListener translationUpdater) {
        if (this.translationUpdater != null) {
            this.translationUpdater.onDetach();
        }
        this.translationUpdater = translationUpdater;
        if (translationUpdater != null) {
            translationUpdater.onAttach(this);
        }
    }

    /** Moves each layer by the x and y offsets (each in [-1, 1]) scaled by its depth. */
    public void updateOffsets(float[] offsets) {
        int count = getChildCount();
        float maxOffset = MAX_OFFSET_DP * getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            float depth = (i + 1f) / count;
            getChildAt(i).setTranslationX(offsets[0] * maxOffset * depth);
            getChildAt(i).setTranslationY(offsets[1] * maxOffset * depth);
        }
    }
}
