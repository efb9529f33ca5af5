/*
 * Binds the announcement layout: a LinearLayout root with a divider view, an icon image and a text
 * view, each held in a final field. inflate builds the layout under an optional parent and passes
 * the root to bind. bind resolves the three children in order and either returns a complete
 * binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class AnnouncementViewBinding implements ViewBinding {

    public final View dividerView;

    public final PGSImageView iconImage;

    public final LinearLayout rootView;

    public final PGSTextView textView;

    public AnnouncementViewBinding(LinearLayout rootView, View dividerView, PGSImageView iconImage, PGSTextView textView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.textView = textView;
    }

    public static AnnouncementViewBinding bind(View view) {
        // id tracks the child being looked up so a missing one can be reported
        int id = R.id.travelLayoutAnnouncementDividerView;
        // The first missing child stops the search. If the divider exists but the icon does not,
        // id still holds the icon's id, so the message names the icon, and the text view is never
        // looked up.
        View dividerView = ViewBindings.findChildViewById(view, id);
        if (dividerView != null) {
            id = R.id.travelLayoutAnnouncementIconImageView;
            PGSImageView iconImage = (PGSImageView) ViewBindings.findChildViewById(view, id);
            if (iconImage != null) {
                id = R.id.travelLayoutAnnouncementTextView;
                PGSTextView textView = (PGSTextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new AnnouncementViewBinding((LinearLayout) view, dividerView, iconImage, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static AnnouncementViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not the parent. A given
        // parent still supplies layout params, and attachToParent adds the root to it afterwards.
        View view = layoutInflater.inflate(R.layout.layout_announcement_view, viewGroup, false);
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
