/*
 * Binds the list_item_profile_profile layout: a CardView root with a detail container and texts
 * for a name, a start date and details. inflate builds the layout detached, adds it to the parent
 * only when asked, and hands the root to bind. bind looks up the four children by id in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ListItemProfileBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final PGSTextView detailsText;

    @NonNull
    public final PGSTextView nameText;

    @NonNull
    public final PGSTextView startDateText;

    /**
     * Stores the views as given; only bind checks that each one exists.
     */
    public ListItemProfileBinding(@NonNull CardView rootView,
            @NonNull LinearLayout detailLayout, @NonNull PGSTextView detailsText,
            @NonNull PGSTextView nameText, @NonNull PGSTextView startDateText) {
        this.rootCard = rootView;
        this.detailLayout = detailLayout;
        this.detailsText = detailsText;
        this.nameText = nameText;
        this.startDateText = startDateText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static ListItemProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is not passed to the inflater, so the returned root is always the card itself
        // and attaching happens below; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_profile_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemProfileBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so that a missing view can be reported by name.
        int id;
        // A missing child leaves id on that child's id and jumps past the return; with the name
        // text missing, for example, the message carries the name text's resource name.
        missingId: {
            id = R.id.list_item_profile_profile_layout_detail;
            LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.list_item_profile_profile_layout_text_view_details;
            PGSTextView detailsText = ViewBindings.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }

            id = R.id.list_item_profile_profile_textview_name;
            PGSTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.list_item_profile_profile_textview_start_date;
            PGSTextView startDateText = ViewBindings.findChildViewById(rootView, id);
            if (startDateText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a CardView.
            return new ListItemProfileBinding((CardView) rootView, detailLayout, detailsText,
                    nameText, startDateText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
