/*
 * Binds a layout whose root is itself a PGSImageView, so the binding's image and rootView fields
 * hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.renbefen.pegasus.R;

public final class FlexImageBinding implements ViewBinding {

    public final PGSImageView image;

    public final PGSImageView rootView;

    public FlexImageBinding(PGSImageView rootView, PGSImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    /**
     * No child lookup is needed. A null view throws NullPointerException with the message
     * rootView, and a non-null view of another type fails the cast with ClassCastException.
     */
    public static FlexImageBinding bind(View view) {
        // The root view is itself the image
        if (view != null) {
            PGSImageView image = (PGSImageView) view;
            return new FlexImageBinding(image, image);
        }
        throw new NullPointerException("rootView");
    }

    public static FlexImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.layout_flex_image, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // The inflated root goes straight to bind, which wraps it without searching for children.
        return bind(view);
    }

    @Override
    public PGSImageView getRoot() {
        return this.rootView;
    }
}
