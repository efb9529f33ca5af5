/*
 * Binds the profile logout list item, a FrameLayout root containing a title text view; inflate
 * creates the item and bind resolves the title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ProfileLogoutItemBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final PGSTextView titleTextView;

    public ProfileLogoutItemBinding(FrameLayout rootView, PGSTextView titleTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
    }

    /**
     * The single lookup uses the id directly. A missing title throws NullPointerException whose
     * message includes the resource name, and a root other than FrameLayout throws
     * ClassCastException.
     */
    public static ProfileLogoutItemBinding bind(View view) {
        PGSTextView titleTextView = (PGSTextView) ViewBindings.findChildViewById(view, R.id.list_item_profile_logout_textview_title);
        if (titleTextView != null) {
            return new ProfileLogoutItemBinding((FrameLayout) view, titleTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list_item_profile_logout_textview_title)));
    }

    public static ProfileLogoutItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the item root as the returned view; when
        // attachToParent is true it is added to viewGroup afterwards.
        View view = layoutInflater.inflate(R.layout.list_item_profile_logout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
