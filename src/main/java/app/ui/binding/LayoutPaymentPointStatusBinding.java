/*
 * Exposes the logo image and the info and title text views of an existing payment-point status
 * layout rooted in a LinearLayout. Unlike its sibling classes it offers no inflate method. An
 * instance comes only from bind on a view that already exists, or from the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class LayoutPaymentPointStatusBinding implements androidx.viewbinding.ViewBinding {
    public final PGSTextView info;
    public final PGSImageView logo;
    public final LinearLayout rootView;
    public final PGSTextView title;

    public LayoutPaymentPointStatusBinding(LinearLayout rootView, PGSImageView logo, PGSTextView info, PGSTextView title) {
        this.rootView = rootView;
        this.logo = logo;
        this.info = info;
        this.title = title;
    }

    /**
     * Looks up logo, info and title in that order. id always holds the last attempted id, so the
     * exception names the first child that is absent. The root cast requires a LinearLayout.
     */
    public static LayoutPaymentPointStatusBinding bind(View view) {
        int id = R.id.layoutPaymentPointStatusImageViewLogo;
        PGSImageView logo = (PGSImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (logo != null) {
            id = R.id.layoutPaymentPointStatusTextViewInfo;
            PGSTextView info = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (info != null) {
                id = R.id.layoutPaymentPointStatusTextViewTitle;
                PGSTextView title = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    return new LayoutPaymentPointStatusBinding((LinearLayout) view, logo, info, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
