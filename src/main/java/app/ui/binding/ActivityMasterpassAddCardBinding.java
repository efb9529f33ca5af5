/*
 * Wraps the add-card screen layout, a LinearLayout root holding one MasterpassAddCardViewHolder
 * child, so callers reach that child through a final field instead of repeated lookups. inflate
 * and inflateInto build the layout and hand its root to bind. bind can also wrap a view tree built
 * elsewhere. bind either returns a binding with both fields set or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.payment.masterpass.addcard.MasterpassAddCardViewHolder;
import com.renbefen.pegasus.R;

public final class ActivityMasterpassAddCardBinding implements ViewBinding {

    public final MasterpassAddCardViewHolder addCardViewHolder;

    public final LinearLayout rootView;

    public ActivityMasterpassAddCardBinding(LinearLayout rootView, MasterpassAddCardViewHolder addCardViewHolder) {
        this.rootView = rootView;
        this.addCardViewHolder = addCardViewHolder;
    }

    /**
     * When the child is absent this throws NullPointerException, and the message includes the
     * child's full resource name. A root that is not a LinearLayout fails the cast with
     * ClassCastException.
     */
    public static ActivityMasterpassAddCardBinding bind(View view) {
        MasterpassAddCardViewHolder addCardViewHolder = (MasterpassAddCardViewHolder) ViewBindings.findChildViewById(view, R.id.activityMasterPassAddCardViewHolder);
        if (addCardViewHolder != null) {
            return new ActivityMasterpassAddCardBinding((LinearLayout) view, addCardViewHolder);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.activityMasterPassAddCardViewHolder)));
    }

    public static ActivityMasterpassAddCardBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the root gets no layout params from a parent and is left detached.
        return inflateInto(layoutInflater, null, false);
    }

    public static ActivityMasterpassAddCardBinding inflateInto(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root that bind needs rather
        // than the parent; attaching happens afterwards through addView.
        View view = layoutInflater.inflate(R.layout.activity_masterpass_add_card, viewGroup, false);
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
