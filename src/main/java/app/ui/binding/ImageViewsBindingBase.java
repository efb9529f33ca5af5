/*
 * Abstract base that holds two image views and three bound variables, icon, count and enabled, and
 * leaves the setters for those variables to subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import v3.n_2;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;

public abstract class ImageViewsBindingBase extends n_2 {
    // views
    public final PGSImageView primaryImage;
    public final PGSImageView secondaryImage;

    // variables
    public android.graphics.drawable.Drawable icon;
    public int count;
    public boolean enabled;

    /**
     * The two views are stored as given; the other three arguments go unchanged to the superclass
     * constructor.
     */
    public ImageViewsBindingBase(Object bindingComponent, View root, int localFieldCount,
        PGSImageView primaryImage, PGSImageView secondaryImage) {
        super(bindingComponent, root, localFieldCount);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }

    public abstract void setIcon(@Nullable android.graphics.drawable.Drawable Icon);
    public abstract void setCount(int Count);
    public abstract void setEnabled(boolean Enabled);
}
