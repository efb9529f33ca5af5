/*
 * Binds a CardView root that must contain one PGSTextView. bind is the only way to build it here,
 * so callers supply a view they have already inflated. A missing child throws with that child's
 * resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZenvaLorDisplayBinding implements ViewBinding {
    public final CardView cardView;
    public final PGSTextView infoText;

    public ZenvaLorDisplayBinding(CardView cardView, PGSTextView infoText) {
        this.cardView = cardView;
        this.infoText = infoText;
    }

    public static ZenvaLorDisplayBinding bind(View view) {
        // A single required child needs no running ID variable. The exception below reads the same
        // ID again.
        PGSTextView infoText = (PGSTextView) ViewBindings.findChildViewById(view, R.id.layout_mobile_barcode_display_textview_info);
        if (infoText != null) {
            // The root is cast to CardView, so a root of another type fails with
            // ClassCastException instead of the missing-view message.
            return new ZenvaLorDisplayBinding((CardView) view, infoText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_mobile_barcode_display_textview_info)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.cardView;
    }
}
