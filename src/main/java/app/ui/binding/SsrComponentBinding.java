/*
 * Wraps an inflated list item card as eleven typed view references: the CardView root plus ten
 * children found by id. inflate builds the tree, optionally adds it to a parent and passes it to
 * bind. bind looks up each required child in a fixed order and throws on the first missing one.
 * The constructor only stores references, so bind is where the layout is checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

/**
 * A view binding class for views in layout "list_item_other_ssr_component"
 *
 * @see SsrComponentBinding#inflate
 * @see SsrComponentBinding#bind
 * @see ViewBinding
 **/
public final class SsrComponentBinding implements ViewBinding {
    /**
     * The layout root, never looked up by id; getRoot returns it.
     */
    @NonNull
    public final CardView rootView;

    /**
     * View with ID R.id.cardViewVisaInformationContainer
     **/
    @NonNull
    public final LinearLayout visaInformationContainer;

    /**
     * View with ID R.id.frameLayoutCovidBadge
     **/
    @NonNull
    public final FrameLayout covidBadge;

    /**
     * View with ID R.id.listItemOtherSsrComponentButton
     **/
    @NonNull
    public final PGSTextView ssrButton;

    /**
     * View with ID R.id.listItemOtherSsrComponentInformation
     **/
    @NonNull
    public final PGSTextView ssrInformation;

    /**
     * View with ID R.id.listItemOtherSsrComponentTitle
     **/
    @NonNull
    public final PGSTextView ssrTitle;

    /**
     * View with ID R.id.textViewAllAddedInformationLabel
     **/
    @NonNull
    public final PGSTextView allAddedInformationLabel;

    /**
     * View with ID R.id.textViewCovidBadgeLabel
     **/
    @NonNull
    public final PGSTextView covidBadgeLabel;

    /**
     * View with ID R.id.textViewPartiallyAddedInformationLabel
     **/
    @NonNull
    public final PGSTextView partiallyAddedInformationLabel;

    /**
     * View with ID R.id.textViewVisaInformationText
     **/
    @NonNull
    public final PGSTextView visaInformationText;

    /**
     * View with ID R.id.textViewVisaInformationTitle
     **/
    @NonNull
    public final PGSTextView visaInformationTitle;

    /**
     * Eight parameters are PGSTextView, so swapped arguments still compile; callers other than
     * bind must follow this exact order. Nothing is checked here.
     */
    public SsrComponentBinding(@NonNull CardView rootView,
            @NonNull LinearLayout visaInformationContainer, @NonNull FrameLayout covidBadge,
            @NonNull PGSTextView ssrButton, @NonNull PGSTextView ssrInformation,
            @NonNull PGSTextView ssrTitle, @NonNull PGSTextView allAddedInformationLabel,
            @NonNull PGSTextView covidBadgeLabel,
            @NonNull PGSTextView partiallyAddedInformationLabel,
            @NonNull PGSTextView visaInformationText, @NonNull PGSTextView visaInformationTitle) {
        // Each final field is set exactly once, so a binding keeps the same views for its
        // lifetime.
        this.rootView = rootView;
        this.visaInformationContainer = visaInformationContainer;
        this.covidBadge = covidBadge;
        this.ssrButton = ssrButton;
        this.ssrInformation = ssrInformation;
        this.ssrTitle = ssrTitle;
        this.allAddedInformationLabel = allAddedInformationLabel;
        this.covidBadgeLabel = covidBadgeLabel;
        this.partiallyAddedInformationLabel = partiallyAddedInformationLabel;
        this.visaInformationText = visaInformationText;
        this.visaInformationTitle = visaInformationTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Typed as CardView, so callers can use card methods on the root without a cast.
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false.
     */
    @NonNull
    public static SsrComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the item's own root rather than parent, while parent,
        // if given, still provides its layout params.
        View root = inflater.inflate(R.layout.list_item_other_ssr_component, parent, false);
        if (attachToParent) {
            // Added before bind runs, so a failure in bind leaves the root attached to parent.
            parent.addView(root);
        }
        // The returned binding's root is the same view just inflated.
        return bind(root);
    }

    /**
     * Bind given view to create a view binding class
     * @param rootView root view of layout "list_item_other_ssr_component"
     * @return The view binding class instance
     * @throws NullPointerException If given rootView is null
     * @throws NullPointerException If any of the required views are missing in given rootView
     */
    @NonNull
    public static SsrComponentBinding bind(@NonNull View rootView) {
        // Holds the id under check so each failure branch names the view that was missing.
        int id;

        // Lookups follow the alphabetical order of the id names and stop at the first missing
        // view, so one call reports at most one missing id.
        id = R.id.cardViewVisaInformationContainer;
        // findChildViewById searches the children of rootView and below, not rootView itself; a
        // rootView that is not a ViewGroup makes this return null.
        LinearLayout visaInformationContainer = ViewBindings.findChildViewById(rootView, id);
        if (visaInformationContainer == null) {
            // getResourceName gives the package:id/entry form, so the message names the view.
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        // The only FrameLayout child; its label is a separate view looked up further down.
        id = R.id.frameLayoutCovidBadge;
        // The variable's type fixes the cast: a view of another class under this id throws
        // ClassCastException here rather than the NullPointerException below.
        FrameLayout covidBadge = ViewBindings.findChildViewById(rootView, id);
        if (covidBadge == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.listItemOtherSsrComponentButton;
        PGSTextView ssrButton = ViewBindings.findChildViewById(rootView, id);
        if (ssrButton == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.listItemOtherSsrComponentInformation;
        PGSTextView ssrInformation = ViewBindings.findChildViewById(rootView, id);
        if (ssrInformation == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        // From here on, every lookup yields a PGSTextView, so the compiler cannot catch an id
        // paired with the wrong one of these fields.
        id = R.id.listItemOtherSsrComponentTitle;
        PGSTextView ssrTitle = ViewBindings.findChildViewById(rootView, id);
        if (ssrTitle == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.textViewAllAddedInformationLabel;
        PGSTextView allAddedInformationLabel = ViewBindings.findChildViewById(rootView, id);
        if (allAddedInformationLabel == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.textViewCovidBadgeLabel;
        PGSTextView covidBadgeLabel = ViewBindings.findChildViewById(rootView, id);
        if (covidBadgeLabel == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.textViewPartiallyAddedInformationLabel;
        PGSTextView partiallyAddedInformationLabel = ViewBindings.findChildViewById(rootView, id);
        if (partiallyAddedInformationLabel == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.textViewVisaInformationText;
        PGSTextView visaInformationText = ViewBindings.findChildViewById(rootView, id);
        if (visaInformationText == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.textViewVisaInformationTitle;
        PGSTextView visaInformationTitle = ViewBindings.findChildViewById(rootView, id);
        if (visaInformationTitle == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            // Last lookup; getting past it means all ten children exist.
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }

        // The root is cast to CardView only after all ten lookups pass, so a different root type
        // fails here with ClassCastException; arguments follow the constructor's parameter order.
        return new SsrComponentBinding((CardView) rootView, visaInformationContainer, covidBadge,
            ssrButton, ssrInformation, ssrTitle, allAddedInformationLabel, covidBadgeLabel,
            partiallyAddedInformationLabel, visaInformationText, visaInformationTitle);
    }
}
