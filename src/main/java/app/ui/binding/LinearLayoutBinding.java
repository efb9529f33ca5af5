/*
 * Wraps an already inflated view whose root is a LinearLayout, with no child lookups; bind is the
 * only factory, so the caller supplies the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Same object as rootView whenever the instance is built by bind.
     */
    @NonNull
    public final LinearLayout rootViewAlias;

    public LinearLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootViewAlias) {
        this.rootView = rootView;
        this.rootViewAlias = rootViewAlias;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException for any other root type.
        LinearLayout rootView1 = (LinearLayout) rootView;

        return new LinearLayoutBinding(rootView1, rootView1);
    }
}
