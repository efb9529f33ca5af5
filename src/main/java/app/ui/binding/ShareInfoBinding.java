/*
 * Binds the share info screen's send button and container layout under a ConstraintLayout root.
 * Both inflate overloads create the view unattached and pass it to bind, which requires both
 * children before it casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareInfoBinding implements ViewBinding {
    public final LinearLayout container;
    public final ConstraintLayout rootView;
    public final PGSButton sendButton;

    public ShareInfoBinding(ConstraintLayout constraintLayout, PGSButton button, LinearLayout linearLayout) {
        this.rootView = constraintLayout;
        this.sendButton = button;
        this.container = linearLayout;
    }

    /**
     * Equivalent to passing no parent and no attachment.
     */
    public static ShareInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false so the new root is returned; when attachToParent is true it is added
     * afterwards, which needs a non-null viewGroup.
     */
    public static ShareInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_share_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * The button is looked up first, so if both children are missing the exception names the send
     * button ID; i moves to the container ID only once the button is found.
     */
    public static ShareInfoBinding bind(View view) {
        int i = R.id.fragment_share_info_button_send;
        PGSButton button = (PGSButton) ViewBindings.findChildViewById(view, R.id.fragment_share_info_button_send);
        if (button != null) {
            i = R.id.fragment_share_info_linear_layout_container;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.fragment_share_info_linear_layout_container);
            if (linearLayout != null) {
                return new ShareInfoBinding((ConstraintLayout) view, button, linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
