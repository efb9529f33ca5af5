package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

/**
 * A view binding class for a card layout holding an info text
 *
 * @see BarcodeDisplayBinding#bind
 * @see ViewBinding
 **/
public final class BarcodeDisplayBinding implements ViewBinding {
    /**
     * Must be a CardView, since bind casts the given view to it without checking.
     */
    @NonNull
    public final CardView rootView;

    /**
     * View with ID R.id.layout_mobile_barcode_display_textview_info
     **/
    @NonNull
    public final PGSTextView infoText;

    public BarcodeDisplayBinding(@NonNull CardView rootView, @NonNull PGSTextView infoText) {
        this.rootView = rootView;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Bind given view to create a view binding class
     * @param rootView root view of the layout
     * @return The view binding class instance
     * @throws NullPointerException If given rootView is null
     * @throws NullPointerException If any of the required views are missing in given rootView
     */
    @NonNull
    public static BarcodeDisplayBinding bind(@NonNull View rootView) {
        int id;

        // Only this child is required. If it is absent, the exception names the ID by its resource
        // name. A view of another type under this ID fails the assignment with ClassCastException.
        id = R.id.layout_mobile_barcode_display_textview_info;
        PGSTextView infoText = ViewBindings.findChildViewById(rootView, id);
        if (infoText == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }

        return new BarcodeDisplayBinding((CardView) rootView, infoText);
    }
}
