/*
 * Binds the membership info edit layout, whose root is a ConstraintLayout, to typed fields for an
 * update button, an input area and a message view. inflate builds the view from
 * fragment_membership_info_edit and passes it to bind. bind checks the three children in order and
 * throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MembershipInfoEditBinding implements ViewBinding {
    public final LinearLayout inputArea;
    public final PGSTextView messageView;
    public final ConstraintLayout rootLayout;
    public final PGSButton updateButton;

    public MembershipInfoEditBinding(ConstraintLayout rootLayout, PGSButton updateButton, LinearLayout inputArea, PGSTextView messageView) {
        this.rootLayout = rootLayout;
        this.updateButton = updateButton;
        this.inputArea = inputArea;
        this.messageView = messageView;
    }

    /**
     * Lookups run update button, then input area, then message; id is advanced before each one so
     * the error names the child that failed.
     */
    public static MembershipInfoEditBinding bind(View view) {
        int id = R.id.layoutInputDialogButtonUpdate;
        PGSButton updateButton = (PGSButton) ViewBindings.findChildViewById(view, R.id.layoutInputDialogButtonUpdate);
        if (updateButton != null) {
            id = R.id.layoutInputDialogLinearLayoutInputArea;
            LinearLayout inputArea = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutInputDialogLinearLayoutInputArea);
            if (inputArea != null) {
                id = R.id.layoutInputDialogTextViewMessage;
                PGSTextView messageView = (PGSTextView) ViewBindings.findChildViewById(view, R.id.layoutInputDialogTextViewMessage);
                if (messageView != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found.
                    return new MembershipInfoEditBinding((ConstraintLayout) view, updateButton, inputArea, messageView);
                }
            }
        }
        // Reached when any lookup returns null, with id naming that lookup's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static MembershipInfoEditBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params, but the view is attached only by the explicit addView
        // below.
        View view = layoutInflater.inflate(R.layout.fragment_membership_info_edit, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
