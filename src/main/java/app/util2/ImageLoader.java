/*
 * Wraps the Universal Image Loader display calls behind a lazily created shared instance. Each
 * displayImage call builds options that cache in memory and on disk, scale exactly, fade in over
 * 300 milliseconds, and use one placeholder for loading, empty-URL and failure states. It then
 * calls r80.d_2.h().c or .d, depending on whether a listener was given.
 */
package app.util2;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoader {

    public static ImageLoader instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static ImageLoader getInstance() {
        if (instance == null)
            instance = new ImageLoader();
        return instance;
    }

    public void displayImage(Context context, String imageUrl, ImageView imageView, final ImageLoadingListener imageLoadingListener, final int placeHolder) {

        // The options are rebuilt on every call. The same placeholder resource is shown while
        // loading, for an empty URL and after a failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(placeHolder)
                .showImageForEmptyUri(placeHolder)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnFail(placeHolder)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        // A null listener selects the call without a listener; otherwise the listener goes to d.
        if (imageLoadingListener == null) {
            r80.d_2.h().c(imageUrl, imageView, options);
        } else {
            r80.d_2.h().d(imageUrl, imageView, options, imageLoadingListener);
        }
    }
}
