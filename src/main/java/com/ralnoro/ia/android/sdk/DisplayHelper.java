package com.ralnoro.ia.android.sdk;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

/**
 * Utility class to get view size including real size of the screen
 * 
 */
public class DisplayHelper {
    // convert dip to real pixels
    public final int dipsToPixels(int px) {
        // Rounded to the nearest pixel. At density 2.0, 10 dips give 20 px.
        return Math.round(px * density);
    }

    // convert real pixels to dip
    public final int pixelsToDips(int px) {
        // At density 2.0, 15 px gives 7.5, which rounds to 8 dips.
        return Math.round(px / density);
    }

    public final Rect dipsToPixels(Rect rect) {
        return new Rect(dipsToPixels(rect.left), dipsToPixels(rect.top), dipsToPixels(rect.right), dipsToPixels(rect.bottom));
    }

    public final Rect pixelsToDips(Rect rect) {
        return new Rect(pixelsToDips(rect.left), pixelsToDips(rect.top), pixelsToDips(rect.right), pixelsToDips(rect.bottom));
    }

    private final Activity activity;
    private final float density;

    public DisplayHelper(Activity activity) {
        this.activity = activity;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Density is read once here, so later display changes are not reflected.
        density = metrics.density;
    }

    /**
     * Get the on-screen rect of any view. <br>
     * <br>
     * 
     * <b>Warning:</b> It will only give you correct coordinates if the view is
     * already attached to a window; otherwise the location is (0, 0).
     * 
     * @param view View to find
     * @return Rect in dips
     */
    private Rect viewInWindowRect(View view) {
        int[] location = { 0, 0 };
        if (view.getWindowToken() != null) { // check is view has been attached to a window etc
            view.getLocationOnScreen(location);
        }
        // Location and size are both converted, so the whole rect is in dips.
        return pixelsToDips(new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight()));
    }

    /**
     * Get the rect of the app content view size.
     * 
     * @return App Rect in dips.
     */
    public final Rect appRect() {
        // Only the size is kept; the origin is reset to 0,0.
        Rect rect = viewInWindowRect(topView());
        // coordinates are relative to the window
        return new Rect(0, 0, rect.width(), rect.height());
    }

    /**
     * Get the rect of the screen size
     * 
     * @return Screen Rect in dips
     */
    public final Rect screenRect() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return new Rect(0, 0, pixelsToDips(metrics.widthPixels), pixelsToDips(metrics.heightPixels));
    }

    /**
     * Get the content view of the top most parent activity
     * 
     * @return Top most View
     */
    public final ViewGroup topView() {
        Activity current = activity;
        Activity a = null;
        // Climbs to the outermost parent activity so embedded activities measure the full content
        // view.
        while ((a = current.getParent()) != null) { // get the top most activity
            current = a;
        }
        return (ViewGroup) current.findViewById(android.R.id.content);

    }

    /**
     * Current coordinate of the view, relative to the top view
     * 
     * @param view View to find
     * @return Rect in dips
     */
    public final Rect viewRect(View view) {
        // Offsets are relative to the content view, so bars above it are excluded.
        Rect windowBar = viewInWindowRect(topView());
        Rect rect = viewInWindowRect(view);
        int offsetX = rect.left - windowBar.left;
        int offsetY = rect.top - windowBar.top;
        return new Rect(offsetX, offsetY, offsetX + pixelsToDips(view.getWidth()), offsetY + pixelsToDips(view.getHeight()));
    }
}
