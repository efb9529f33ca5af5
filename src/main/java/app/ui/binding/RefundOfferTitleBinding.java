/*
 * Binds a refund offer title layout, whose root is a LinearLayout, to its single title text view.
 * inflate builds the view from layout_refund_offer_title and passes it to bind, which throws when
 * the title is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefundOfferTitleBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final PGSTextView titleText;

    public RefundOfferTitleBinding(LinearLayout rootView, PGSTextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    /**
     * With only one required child, no id variable is tracked; the title's id is used directly.
     */
    public static RefundOfferTitleBinding bind(View view) {
        PGSTextView titleText = (PGSTextView) ViewBindings.findChildViewById(view, R.id.refund_offer_detail_area_title);
        if (titleText != null) {
            return new RefundOfferTitleBinding((LinearLayout) view, titleText);
        }
        // The only failure case here is a missing refund_offer_detail_area_title, so that id is
        // named unconditionally.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.refund_offer_detail_area_title)));
    }

    /**
     * Inflates unattached with the parent's layout params, then adds the view only when
     * attachToParent is true.
     */
    public static RefundOfferTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.layout_refund_offer_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
