/*
 * Binds a toolbar layout whose root is a Toolbar with a title text view, an action image, action
 * text, an action ViewSwitcher and a badge view. Only bind is offered, so callers pass an already
 * created view tree. bind resolves the five children in order and returns a binding or throws.
 * rootView and toolbar are both set to the same Toolbar by bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class LayoutToolbarBinding implements ViewBinding {

    public final PGSImageView actionImageView;

    public final ViewSwitcher actionSwitcher;

    public final PGSTextView actionTextView;

    /**
     * Typed as plain View, so callers get only View methods unless they cast.
     */
    public final View badgeView;

    public final Toolbar rootView;

    public final PGSTextView titleTextView;

    public final Toolbar toolbar;

    public LayoutToolbarBinding(Toolbar rootView, PGSImageView actionImageView, View badgeView, PGSTextView actionTextView, PGSTextView titleTextView, Toolbar toolbar, ViewSwitcher actionSwitcher) {
        this.rootView = rootView;
        this.actionImageView = actionImageView;
        this.badgeView = badgeView;
        this.actionTextView = actionTextView;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.actionSwitcher = actionSwitcher;
    }

    public static LayoutToolbarBinding bind(View view) {
        // id tracks the child being looked up so a missing one can be reported
        int id = R.id.layout_toolbar_image_view_action;
        PGSImageView actionImageView = (PGSImageView) ViewBindings.findChildViewById(view, id);
        if (actionImageView != null) {
            id = R.id.layout_toolbar_imageview_badge;
            View badgeView = ViewBindings.findChildViewById(view, id);
            if (badgeView != null) {
                id = R.id.layout_toolbar_text_view_action;
                PGSTextView actionTextView = (PGSTextView) ViewBindings.findChildViewById(view, id);
                if (actionTextView != null) {
                    id = R.id.layout_toolbar_text_view_title;
                    PGSTextView titleTextView = (PGSTextView) ViewBindings.findChildViewById(view, id);
                    if (titleTextView != null) {
                        // The root is cast to Toolbar before the switcher lookup, so a non-Toolbar
                        // root fails with ClassCastException before a missing switcher could be
                        // reported.
                        Toolbar toolbar = (Toolbar) view;
                        id = R.id.layout_toolbar_view_switcher_action;
                        ViewSwitcher actionSwitcher = (ViewSwitcher) ViewBindings.findChildViewById(view, id);
                        if (actionSwitcher != null) {
                            return new LayoutToolbarBinding(toolbar, actionImageView, badgeView, actionTextView, titleTextView, toolbar, actionSwitcher);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public Toolbar getRoot() {
        return this.rootView;
    }
}
