/*
 * Binds layout_material_toolbar, whose root is a MaterialToolbar with an action image, an action
 * text, a title text, a badge view and a ViewSwitcher looked up by id. inflate builds it detached,
 * attaches it when asked, and passes the root to bind. bind checks the five children in a fixed
 * order and builds the instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class MaterialToolbarBinding implements ViewBinding {
    @NonNull
    public final MaterialToolbar rootView;

    @NonNull
    public final PGSImageView actionImage;

    /**
     * Typed as a plain View, so the badge lookup accepts whatever view type the layout uses under
     * that id.
     */
    @NonNull
    public final View badgeView;

    @NonNull
    public final PGSTextView actionText;

    @NonNull
    public final PGSTextView titleText;

    /**
     * Like each field here, filled from a lookup in bind that refuses null, so that path never
     * stores a null.
     */
    @NonNull
    public final ViewSwitcher actionSwitcher;

    public MaterialToolbarBinding(@NonNull MaterialToolbar rootView,
            @NonNull PGSImageView actionImage, @NonNull View badgeView,
            @NonNull PGSTextView actionText, @NonNull PGSTextView titleText,
            @NonNull ViewSwitcher actionSwitcher) {
        this.rootView = rootView;
        this.actionImage = actionImage;
        this.badgeView = badgeView;
        this.actionText = actionText;
        this.titleText = titleText;
        this.actionSwitcher = actionSwitcher;
    }

    @Override
    @NonNull
    public MaterialToolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the returned root is the toolbar itself; addView below attaches it
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_material_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialToolbarBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labelled block with id still set, so the error
        // path reports it. If the badge is missing, the action image has already been found and
        // the badge id is reported.
        missingId: {
            id = R.id.layout_toolbar_image_view_action;
            PGSImageView actionImage = ViewBindings.findChildViewById(rootView, id);
            if (actionImage == null) {
                break missingId;
            }

            id = R.id.layout_toolbar_imageview_badge;
            View badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.layout_toolbar_text_view_action;
            PGSTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.layout_toolbar_text_view_title;
            PGSTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.layout_toolbar_view_switcher_action;
            ViewSwitcher actionSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (actionSwitcher == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the layout root is not a
            // MaterialToolbar.
            return new MaterialToolbarBinding((MaterialToolbar) rootView, actionImage, badgeView,
                    actionText, titleText, actionSwitcher);
        }
        // Resolves the numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
