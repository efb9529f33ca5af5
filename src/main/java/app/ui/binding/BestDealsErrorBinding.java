/*
 * Wraps an already inflated best deals error layout and exposes its refresh button as a field.
 * bind looks up that one required child and throws a NullPointerException with the button's
 * resource name when it is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSWrapDrawableButton;
import com.renbefen.pegasus.R;

public final class BestDealsErrorBinding implements ViewBinding {
    public final LinearLayout root;
    public final PGSWrapDrawableButton layoutBestDealsErrorDetailedButtonRefresh;

    public BestDealsErrorBinding(LinearLayout root, PGSWrapDrawableButton layoutBestDealsErrorDetailedButtonRefresh) {
        this.root = root;
        this.layoutBestDealsErrorDetailedButtonRefresh = layoutBestDealsErrorDetailedButtonRefresh;
    }

    public static BestDealsErrorBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.layoutBestDealsErrorDetailedButtonRefresh;
            PGSWrapDrawableButton refreshButton = (PGSWrapDrawableButton) ViewBindings.findChildViewById(rootView, R.id.layoutBestDealsErrorDetailedButtonRefresh);
            if (refreshButton != null) {
                // The root must be a LinearLayout, otherwise this cast throws ClassCastException
                // instead.
                return new BestDealsErrorBinding((LinearLayout) rootView, refreshButton);
            }
            // This is reached only when the refresh button lookup returned null, so id still holds
            // that button's id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
