/*
 * Binds the invitation layout, whose root is a LinearLayout, to typed fields for two buttons and a
 * limit view. inflate creates the view from fragment_bolbol_invitation and hands it to bind. bind
 * finds the three children in order and throws, naming the missing id, if any of them is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.membership.invitation.ui.BolBolInvitationLimitView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BolBolInvitationBinding implements ViewBinding {
    public final PGSButton conditionsButton;
    public final PGSButton inviteButton;
    public final BolBolInvitationLimitView limitView;
    public final LinearLayout rootLayout;

    public BolBolInvitationBinding(LinearLayout rootLayout, PGSButton conditionsButton, PGSButton inviteButton, BolBolInvitationLimitView limitView) {
        this.rootLayout = rootLayout;
        this.conditionsButton = conditionsButton;
        this.inviteButton = inviteButton;
        this.limitView = limitView;
    }

    /**
     * Checks conditions button, then invite button, then limit view; id tracks the current lookup
     * so the throw reports the first child that is missing.
     */
    public static BolBolInvitationBinding bind(View view) {
        int id = R.id.activityBolbolInvitationConditionsButton;
        PGSButton conditionsButton = (PGSButton) ViewBindings.findChildViewById(view, R.id.activityBolbolInvitationConditionsButton);
        if (conditionsButton != null) {
            id = R.id.activityBolbolInvitationInviteButton;
            PGSButton inviteButton = (PGSButton) ViewBindings.findChildViewById(view, R.id.activityBolbolInvitationInviteButton);
            if (inviteButton != null) {
                id = R.id.activityBolbolInvitationLimitView;
                BolBolInvitationLimitView limitView = (BolBolInvitationLimitView) ViewBindings.findChildViewById(view, R.id.activityBolbolInvitationLimitView);
                if (limitView != null) {
                    // Only reached when all three lookups returned views; the root is cast to
                    // LinearLayout.
                    return new BolBolInvitationBinding((LinearLayout) view, conditionsButton, inviteButton, limitView);
                }
            }
        }
        // Any null lookup ends here, with id still set to the view that could not be found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The parent is passed to the inflater with false, so the parent supplies layout params but
     * the view is not attached. Attaching is done by hand below.
     */
    public static BolBolInvitationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.fragment_bolbol_invitation, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true, or this call throws.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
