/*
 * Shows the bitmap by setting it on the ImageAware at once, with no animation, whatever loadedFrom
 * says.
 */
package app.imageloader;

import android.graphics.Bitmap;

import app.imageassist.LoadedFrom;
import app.imageaware.ImageAware;

public final class SimpleDisplayer implements ImageDisplayer {
    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);
    }

}
