/*
 * Binds an error bottom-sheet layout: a LinearLayout root holding a title, a message and an OK
 * button, each found by id. inflate creates the view unattached and delegates to bind. bind builds
 * the binding only when all three children exist, and otherwise throws a NullPointerException that
 * names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetPgsErrorBinding implements ViewBinding {
    public final PGSTextView errorMessage;
    public final PGSTextView errorTitle;
    public final PGSButton okButton;
    public final LinearLayout root;

    /**
     * Argument order differs from field order: the message view comes second and the title last,
     * so swapping the two text views still compiles but binds them the wrong way round.
     */
    public BottomSheetPgsErrorBinding(LinearLayout linearLayout, PGSTextView pGSTextView, PGSButton pGSButton, PGSTextView pGSTextView2) {
        this.root = linearLayout;
        this.errorMessage = pGSTextView;
        this.okButton = pGSButton;
        this.errorTitle = pGSTextView2;
    }

    public static BottomSheetPgsErrorBinding bind(View view) {
        // i is set to each id just before it is looked up, so the throw below reports that id; if
        // the OK button is absent, i is layoutBottomSheetPgsErrorOkButton when the throw runs.
        int i = R.id.layoutBottomSheetPgsErrorMessage;
        PGSTextView pGSTextView = (PGSTextView) ViewBindings.findChildViewById(view, R.id.layoutBottomSheetPgsErrorMessage);
        if (pGSTextView != null) {
            i = R.id.layoutBottomSheetPgsErrorOkButton;
            PGSButton pGSButton = (PGSButton) ViewBindings.findChildViewById(view, R.id.layoutBottomSheetPgsErrorOkButton);
            if (pGSButton != null) {
                i = R.id.layoutBottomSheetPgsErrorTitle;
                PGSTextView pGSTextView2 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.layoutBottomSheetPgsErrorTitle);
                if (pGSTextView2 != null) {
                    // The root is cast to LinearLayout only after all three children are found.
                    return new BottomSheetPgsErrorBinding((LinearLayout) view, pGSTextView, pGSButton, pGSTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static BottomSheetPgsErrorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached and added only when asked, so the parent is needed only
        // if attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_bottom_sheet_pgs_error, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
