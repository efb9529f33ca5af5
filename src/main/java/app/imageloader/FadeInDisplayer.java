package app.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import app.imageassist.LoadedFrom;
import app.imageaware.ImageAware;

/**
 * Displays image with "fade in" animation
 */
public class FadeInDisplayer implements ImageDisplayer {

    public final int durationMillis;

    /**
     * Each flag enables the fade for one LoadedFrom source; with its flag false that source shows
     * without animation.
     */
    public final boolean animateFromNetwork;
    public final boolean animateFromDisk;
    public final boolean animateFromMemory;

    /**
     * @param durationMillis Duration of "fade-in" animation (in milliseconds)
     */
    public FadeInDisplayer(int durationMillis) {
        // Animates images from network, disk cache and memory cache alike.
        this(durationMillis, true, true, true);
    }

    /**
     * @param durationMillis Duration of "fade-in" animation (in milliseconds)
     * @param animateFromNetwork Whether animation should be played if image is
     *                           loaded from network
     * @param animateFromDisk Whether animation should be played if image is
     *                        loaded from disk cache
     * @param animateFromMemory Whether animation should be played if image is
     *                          loaded from memory cache
     */
    public FadeInDisplayer(int durationMillis, boolean animateFromNetwork,
                           boolean animateFromDisk, boolean animateFromMemory) {
        this.durationMillis = durationMillis;
        this.animateFromNetwork = animateFromNetwork;
        this.animateFromDisk = animateFromDisk;
        this.animateFromMemory = animateFromMemory;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // The bitmap is set first, so when no flag matches it appears at once; otherwise the fade
        // runs over the new image.
        imageAware.setImageBitmap(bitmap);

        // Any LoadedFrom value other than these three is never animated.
        if ((animateFromNetwork && loadedFrom == LoadedFrom.NETWORK) ||
                (animateFromDisk && loadedFrom == LoadedFrom.DISC_CACHE) ||
                (animateFromMemory && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
            animate(imageAware.getView(), durationMillis);
        }
    }

    /**
     * Animates {@link ImageAware#getView() imageView} with "fade-in" animation
     *
     * @param durationMillis
     *            The length of the animation in milliseconds
     */
    public static void animate(View imageView, int durationMillis) {
        // A null view skips the animation; the bitmap has already been set by display.
        if (imageView != null) {
            // Alpha goes 0 to 1; decelerate makes it fade quickly at first, then slowly. With
            // durationMillis 300 the view is fully opaque after 300 ms.
            Animation fadeImage = new AlphaAnimation(0, 1);
            fadeImage.setDuration(durationMillis);
            fadeImage.setInterpolator(new DecelerateInterpolator());
            imageView.startAnimation(fadeImage);
        }
    }
}
