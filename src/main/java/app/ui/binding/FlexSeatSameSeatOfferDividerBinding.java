/*
 * Binds a layout made of one view of any type. inflate inflates
 * list_item_flex_seat_same_seat_offer_divider detached, adds it to the parent only when asked, and
 * bind wraps the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renbefen.pegasus.R;

public final class FlexSeatSameSeatOfferDividerBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    /**
     * Refers to the same view as rootView whenever the instance is built by bind.
     */
    @NonNull
    public final View rootViewAlias;

    public FlexSeatSameSeatOfferDividerBinding(@NonNull View rootView, @NonNull View rootViewAlias) {
        this.rootView = rootView;
        this.rootViewAlias = rootViewAlias;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FlexSeatSameSeatOfferDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached even when attaching, so parent.addView below is the only
        // attach step; a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.list_item_flex_seat_same_seat_offer_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlexSeatSameSeatOfferDividerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No cast is made, so a root of any view type is accepted.
        return new FlexSeatSameSeatOfferDividerBinding(rootView, rootView);
    }
}
