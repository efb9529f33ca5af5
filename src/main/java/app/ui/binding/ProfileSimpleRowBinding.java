/*
 * Binds a CardView root that must contain a LinearLayout container and a PGSTextView title. bind
 * finds the two children in that order and throws naming the first ID it cannot find. inflate
 * builds the row layout, optionally adds it to a parent, and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileSimpleRowBinding implements ViewBinding {
    public final CardView cardView;
    public final LinearLayout container;
    public final PGSTextView title;

    public ProfileSimpleRowBinding(CardView cardView, LinearLayout container, PGSTextView title) {
        this.cardView = cardView;
        this.container = container;
        this.title = title;
    }

    public static ProfileSimpleRowBinding bind(View view) {
        // i holds the ID under search. If the container exists but the title does not, i moves to
        // the title ID and the message names it.
        int i = R.id.listItemProfileSimpleRowContainer;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, R.id.listItemProfileSimpleRowContainer);
        if (container != null) {
            i = R.id.listItemProfileSimpleRowTitle;
            PGSTextView title = (PGSTextView) ViewBindings.findChildViewById(view, R.id.listItemProfileSimpleRowTitle);
            if (title != null) {
                // The root is cast to CardView, so passing a view of another type throws
                // ClassCastException rather than the missing-view exception.
                return new ProfileSimpleRowBinding((CardView) view, container, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ProfileSimpleRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used for layout params only. Attaching is done by hand below and needs a
        // non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.list_item_profile_simple_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.cardView;
    }
}
