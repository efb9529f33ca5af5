/*
 * Binds the meal header list row. bind finds the subtitle and title text views under a
 * LinearLayout root and keeps them in final fields. inflate expands the layout, optionally adds it
 * to a parent, and then binds it. A missing view ends binding with a NullPointerException that
 * names the first absent ID, checking the subtitle before the title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ListItemMealHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final PGSTextView subtitleText;
    public final PGSTextView titleText;

    public ListItemMealHeaderBinding(LinearLayout rootView,  PGSTextView subtitleText,  PGSTextView titleText) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * id is set before each lookup so the shared throw after the block names the absent view; if
     * both views are absent, only the subtitle ID is reported.
     */
    public static ListItemMealHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.listItemMealHeaderSubtitle;

             PGSTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.listItemMealHeaderTitle;

             PGSTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the layout root is not a LinearLayout.
            return new ListItemMealHeaderBinding((LinearLayout) rootView, subtitleText, titleText);
        }

        String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public static ListItemMealHeaderBinding inflate( LayoutInflater inflater,  ViewGroup parent,
            boolean attachToParent) {
         // With attachToRoot false the parent only supplies layout params, and the add happens
         // below, so bind always gets the row's own root. attachToParent true with a null parent
         // throws at addView.
         View root = inflater.inflate(R.layout.list_item_meal_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
