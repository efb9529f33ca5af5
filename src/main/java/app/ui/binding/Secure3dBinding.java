/*
 * Binds the activity_secure_3d layout: a LinearLayout root with one required PGSSecureWebView
 * child, reached through the inflate methods or directly through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorberix.mea.pegasus.ui.common.securewebview.PGSSecureWebView;
import com.renbefen.pegasus.R;

public final class Secure3dBinding implements ViewBinding {
    public final PGSSecureWebView secure3dWebView;
    public final LinearLayout rootView;

    public Secure3dBinding(LinearLayout rootView, PGSSecureWebView secure3dWebView) {
        this.rootView = rootView;
        this.secure3dWebView = secure3dWebView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent and no attachment; the caller must place getRoot into a hierarchy itself.
     */
    public static Secure3dBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static Secure3dBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View root = layoutInflater.inflate(R.layout.activity_secure_3d, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single lookup, no id variable is tracked, and the id constant is repeated in the
     * error message. The root is cast to LinearLayout only after the web view is found.
     */
    public static Secure3dBinding bind(View view) {
        PGSSecureWebView secure3dWebView = (PGSSecureWebView) ViewBindings.findChildViewById(view, R.id.activity_secure_3d_web_view);
        if (secure3dWebView != null) {
            return new Secure3dBinding((LinearLayout) view, secure3dWebView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.activity_secure_3d_web_view)));
    }
}
