package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

/**
 * A view binding class for views in layout "list_item_availability_legal_info"
 *
 * @see LegalInfoItemBinding#inflate
 * @see LegalInfoItemBinding#bind
 * @see ViewBinding
 **/
public final class LegalInfoItemBinding implements ViewBinding {
    /**
     * Must be a LinearLayout, since bind casts the given view to it.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * View with ID R.id.list_item_availability_legal_info_text_view
     **/
    @NonNull
    public final PGSTextView legalInfoText;

    /**
     * View with ID R.id.list_item_availability_legal_payment_info_text_view
     **/
    @NonNull
    public final PGSTextView legalPaymentInfoText;

    public LegalInfoItemBinding(@NonNull LinearLayout rootView, @NonNull PGSTextView legalInfoText,
            @NonNull PGSTextView legalPaymentInfoText) {
        this.rootView = rootView;
        this.legalInfoText = legalInfoText;
        this.legalPaymentInfoText = legalPaymentInfoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent is allowed only with attachToParent false, because addView is then skipped.
     */
    @NonNull
    public static LegalInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the item root rather than parent, which is the
        // view bind must receive.
        View root = inflater.inflate(R.layout.list_item_availability_legal_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind given view to create a view binding class
     * @param rootView root view of layout "list_item_availability_legal_info"
     * @return The view binding class instance
     * @throws NullPointerException If given rootView is null
     * @throws NullPointerException If any of the required views are missing in given rootView
     */
    @NonNull
    public static LegalInfoItemBinding bind(@NonNull View rootView) {
        int id;

        // Both text views are required. The first one missing aborts with an exception naming its
        // ID, and a view of another type under the ID throws ClassCastException.
        id = R.id.list_item_availability_legal_info_text_view;
        PGSTextView legalInfoText = ViewBindings.findChildViewById(rootView, id);
        if (legalInfoText == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.list_item_availability_legal_payment_info_text_view;
        PGSTextView legalPaymentInfoText = ViewBindings.findChildViewById(rootView, id);
        if (legalPaymentInfoText == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }

        return new LegalInfoItemBinding((LinearLayout) rootView, legalInfoText,
            legalPaymentInfoText);
    }
}
