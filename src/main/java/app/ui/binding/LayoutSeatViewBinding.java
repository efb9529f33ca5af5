/*
 * Binds the layout_seat_view tree inside a FrameLayout: background and color-layer images, an
 * extra-space card with its text, and an initials text. inflate builds the tree and bind resolves
 * the children, so changes to the layout XML must keep these five ids or bind throws. The
 * container field is not a separate child; it refers to the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class LayoutSeatViewBinding implements androidx.viewbinding.ViewBinding {
    public final PGSImageView background;
    public final PGSImageView colorLayer;
    public final FrameLayout container;
    public final CardView extraSpaceBackground;
    public final PGSTextView extraSpaceText;
    public final PGSTextView initialsText;
    public final FrameLayout rootView;

    /**
     * rootView and container are separate parameters, but bind passes the same FrameLayout for
     * both, so they point to one view.
     */
    public LayoutSeatViewBinding(FrameLayout rootView, PGSImageView background, PGSImageView colorLayer, CardView extraSpaceBackground, PGSTextView extraSpaceText, PGSTextView initialsText, FrameLayout container) {
        this.rootView = rootView;
        this.background = background;
        this.colorLayer = colorLayer;
        this.extraSpaceBackground = extraSpaceBackground;
        this.extraSpaceText = extraSpaceText;
        this.initialsText = initialsText;
        this.container = container;
    }

    /**
     * Lookups run background, color layer, extra-space card, extra-space text, initials text. The
     * first null ends the chain and id names it in the exception; for example, a missing initials
     * text reports layoutSeatViewInitialsText. The cast to FrameLayout happens only once all five
     * are found.
     */
    public static LayoutSeatViewBinding bind(View view) {
        int id = R.id.layoutSeatViewBackground;
        PGSImageView background = (PGSImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (background != null) {
            id = R.id.layoutSeatViewBackgroundColorLayer;
            PGSImageView colorLayer = (PGSImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (colorLayer != null) {
                id = R.id.layoutSeatViewExtraSpaceBackground;
                CardView extraSpaceBackground = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (extraSpaceBackground != null) {
                    id = R.id.layoutSeatViewExtraSpaceText;
                    PGSTextView extraSpaceText = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (extraSpaceText != null) {
                        id = R.id.layoutSeatViewInitialsText;
                        PGSTextView initialsText = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (initialsText != null) {
                            FrameLayout frameLayout = (FrameLayout) view;
                            return new LayoutSeatViewBinding(frameLayout, background, colorLayer, extraSpaceBackground, extraSpaceText, initialsText, frameLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * This is the only inflate here and it takes a parent; if viewGroup is null, attachToParent
     * must be false. The parent is passed to the inflater only for layout params, and the view is
     * added afterward.
     */
    public static LayoutSeatViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_seat_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
