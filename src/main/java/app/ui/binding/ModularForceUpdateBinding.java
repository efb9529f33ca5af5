/*
 * Binds the force-update screen, whose root is a ConstraintLayout, to typed fields for three
 * buttons, an overlay image and three text views. inflate and inflateInto both build the view from
 * activity_modular_force_update and pass it to bind. bind requires all seven children, checked in
 * a fixed order, and throws with the first missing id. inflate is simply inflateInto with no
 * parent and no attaching.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ModularForceUpdateBinding implements ViewBinding {
    public final PGSButton barcodeButton;
    public final PGSButton checkinButton;
    /**
     * The overlay is a PGSImageView, not a layout, and is required by bind like every other field.
     */
    public final PGSImageView overlay;
    public final PGSTextView primarySubtitle;
    public final ConstraintLayout rootLayout;
    public final PGSTextView secondarySubtitle;
    public final PGSTextView title;
    public final PGSButton updateButton;

    public ModularForceUpdateBinding(ConstraintLayout rootLayout, PGSButton barcodeButton, PGSButton checkinButton, PGSImageView overlay, PGSTextView primarySubtitle, PGSTextView secondarySubtitle, PGSTextView title, PGSButton updateButton) {
        this.rootLayout = rootLayout;
        this.barcodeButton = barcodeButton;
        this.checkinButton = checkinButton;
        this.overlay = overlay;
        this.primarySubtitle = primarySubtitle;
        this.secondarySubtitle = secondarySubtitle;
        this.title = title;
        this.updateButton = updateButton;
    }

    /**
     * Checks seven children in this order: barcode button, check-in button, overlay, primary
     * subtitle, secondary subtitle, title, then update button. The first null stops the chain.
     */
    public static ModularForceUpdateBinding bind(View view) {
        // id tracks the current lookup. For example, if only the title is missing, the chain
        // passes five checks and stops with id set to modularUpdateTitle.
        int id = R.id.modularUpdateBarcodeButton;
        PGSButton barcodeButton = (PGSButton) ViewBindings.findChildViewById(view, R.id.modularUpdateBarcodeButton);
        if (barcodeButton != null) {
            id = R.id.modularUpdateCheckinButton;
            PGSButton checkinButton = (PGSButton) ViewBindings.findChildViewById(view, R.id.modularUpdateCheckinButton);
            if (checkinButton != null) {
                id = R.id.modularUpdateOverlay;
                PGSImageView overlay = (PGSImageView) ViewBindings.findChildViewById(view, R.id.modularUpdateOverlay);
                if (overlay != null) {
                    id = R.id.modularUpdatePrimarySubtitle;
                    PGSTextView primarySubtitle = (PGSTextView) ViewBindings.findChildViewById(view, R.id.modularUpdatePrimarySubtitle);
                    if (primarySubtitle != null) {
                        id = R.id.modularUpdateSecondarySubtitle;
                        PGSTextView secondarySubtitle = (PGSTextView) ViewBindings.findChildViewById(view, R.id.modularUpdateSecondarySubtitle);
                        if (secondarySubtitle != null) {
                            id = R.id.modularUpdateTitle;
                            PGSTextView title = (PGSTextView) ViewBindings.findChildViewById(view, R.id.modularUpdateTitle);
                            if (title != null) {
                                id = R.id.modularUpdateUpdateButton;
                                PGSButton updateButton = (PGSButton) ViewBindings.findChildViewById(view, R.id.modularUpdateUpdateButton);
                                if (updateButton != null) {
                                    // Only reached when all seven lookups returned views; the root
                                    // is cast to ConstraintLayout here.
                                    return new ModularForceUpdateBinding((ConstraintLayout) view, barcodeButton, checkinButton, overlay, primarySubtitle, secondarySubtitle, title, updateButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The missing id's resource name is built into the message, so a missing child shows up as
        // a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With a null parent, the inflater has no parent to supply layout params, and nothing is
     * attached.
     */
    public static ModularForceUpdateBinding inflate(LayoutInflater layoutInflater) {
        return inflateInto(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, because addView is called on it.
     */
    public static ModularForceUpdateBinding inflateInto(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_modular_force_update, viewGroup, false);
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
