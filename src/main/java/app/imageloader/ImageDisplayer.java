package app.imageloader;

import android.graphics.Bitmap;

import app.imageassist.LoadedFrom;
import app.imageaware.ImageAware;

/**
 * Behavior model for how images should be rendered inside of {@link ImageAware views}.
 *
 */
public interface ImageDisplayer {
        /**
         * Displays bitmap in {@link ImageAware image aware view}
         *
         * @param bitmap    Bitmap to display
         * @param imageAware {@link ImageAware Image aware view} which should display image
         * @param loadedFrom {@link LoadedFrom} value
         */
        void display(Bitmap bitmap, ImageAware imageAware,
                     LoadedFrom loadedFrom);
}
