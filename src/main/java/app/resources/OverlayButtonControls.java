package app.resources;

import android.widget.ImageButton;

/**
 * Holds the overlay button and controls its visibility.
 */
public final class OverlayButtonControls {

    public static ImageButton overlayButton;
    public static boolean enabled;

    public static void reset(){
        // Always throws a NullPointerException.
        throw null;
    }

    public interface OverlayListener{

    }

    /**
     * overlayButton must be assigned before this call, or it throws NullPointerException.
     */
    public static void setOverlayVisibility(int visibility){
        overlayButton.setVisibility(visibility);
    }
}
