/*
 * Wraps a layout whose root is a lone LinearLayout with no required children. bind only checks for
 * null and casts, and inflate builds the layout and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;

public final class RefundOfferDetailDividerBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public RefundOfferDetailDividerBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    public static RefundOfferDetailDividerBinding bind(View view) {
        // Only a null view is rejected. A non-null view that is not a LinearLayout throws
        // ClassCastException at the cast.
        if (view != null) {
            return new RefundOfferDetailDividerBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static RefundOfferDetailDividerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false and then adding by hand gives the root the parent's layout params
        // while leaving attachment optional. When it is requested, viewGroup must be non-null.
        View root = layoutInflater.inflate(R.layout.layout_refund_offer_detail_divider, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
