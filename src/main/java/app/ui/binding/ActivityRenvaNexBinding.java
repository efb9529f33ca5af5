/*
 * Holds typed references to the views of the activity_meal_selection layout, so callers reach two
 * buttons, an image, a recycler and three texts without their own lookups. inflate delegates to
 * inflateWithParent with no parent. inflateWithParent inflates the layout and hands the root to
 * bind. bind resolves each child by id in a fixed order and builds the instance only when all
 * seven are found. The first missing child ends the search with a NullPointerException that names
 * its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSDraweeView;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ActivityRenvaNexBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind fills it with the view it was given, cast
     * to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final PGSButton approveButton;

    @NonNull
    public final PGSButton updateAllButton;

    @NonNull
    public final PGSDraweeView imageView;

    @NonNull
    public final PGSRecyclerView passengerRecyclerView;

    @NonNull
    public final PGSTextView descriptionText;

    @NonNull
    public final PGSTextView priceText;

    @NonNull
    public final PGSTextView titleText;

    /**
     * Only stores references and checks nothing, so a caller using it directly must pass the same
     * views that bind would have found.
     */
    public ActivityRenvaNexBinding(@NonNull LinearLayout rootView,
            @NonNull PGSButton approveButton, @NonNull PGSButton updateAllButton,
            @NonNull PGSDraweeView imageView,
            @NonNull PGSRecyclerView passengerRecyclerView,
            @NonNull PGSTextView descriptionText, @NonNull PGSTextView priceText,
            @NonNull PGSTextView titleText) {
        this.rootLayout = rootView;
        this.approveButton = approveButton;
        this.updateAllButton = updateAllButton;
        this.imageView = imageView;
        this.passengerRecyclerView = passengerRecyclerView;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityRenvaNexBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is never
        // attached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityRenvaNexBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent reaches the inflater as false and is honoured by hand below, so the
        // result is always the layout's own root and bind can treat it as such.
        View root = inflater.inflate(R.layout.activity_meal_selection, parent, false);
        // A true flag with a null parent fails here with NullPointerException, so attaching needs
        // a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRenvaNexBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so that a missing view can be reported by name.
        int id;
        // A break out of this labelled block skips the return and lands on the error path with id
        // still holding the failed lookup; if the price text is absent, for example, id holds its
        // id and the views already found are dropped.
        missingId: {
            id = R.id.activity_meal_selection_button_approve;
            PGSButton approveButton = ViewBindings.findChildViewById(rootView, id);
            if (approveButton == null) {
                break missingId;
            }

            id = R.id.activity_meal_selection_button_update_all;
            PGSButton updateAllButton = ViewBindings.findChildViewById(rootView, id);
            if (updateAllButton == null) {
                break missingId;
            }

            id = R.id.activity_meal_selection_image_view;
            PGSDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.activity_meal_selection_recycler_view_passenger;
            PGSRecyclerView passengerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (passengerRecyclerView == null) {
                break missingId;
            }

            id = R.id.activity_meal_selection_text_view_meal_description;
            PGSTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.activity_meal_selection_text_view_meal_price;
            PGSTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.activity_meal_selection_text_view_meal_title;
            PGSTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new ActivityRenvaNexBinding((LinearLayout) rootView, approveButton,
                    updateAllButton, imageView, passengerRecyclerView, descriptionText, priceText,
                    titleText);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
