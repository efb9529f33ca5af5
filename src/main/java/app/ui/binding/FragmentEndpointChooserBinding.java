/*
 * Wraps the inflated endpoint chooser screen as fifteen typed view references: the root plus
 * fourteen children found by id. inflate builds the view tree, optionally adds it to a parent,
 * then hands it to bind. bind looks up every required child in a fixed order and throws on the
 * first one that is missing, so an instance built through bind exists only when all children were
 * found.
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

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSEditText;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

/**
 * A view binding class for views in layout "fragment_endpoint_chooser"
 *
 * @see FragmentEndpointChooserBinding#inflate
 * @see FragmentEndpointChooserBinding#bind
 * @see ViewBinding
 **/
public final class FragmentEndpointChooserBinding implements ViewBinding {
    /**
     * The layout's own root, the view given to bind; it is never searched for by id and is what
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * View with ID R.id.fragmentEndpointChooserButtonResetProxy
     **/
    @NonNull
    public final PGSButton resetProxyButton;

    /**
     * View with ID R.id.fragmentEndpointChooserButtonSave
     **/
    @NonNull
    public final PGSButton saveButton;

    /**
     * View with ID R.id.fragmentEndpointChooserCardViewCustomEndpoint
     **/
    @NonNull
    public final CardView customEndpointCard;

    /**
     * View with ID R.id.fragmentEndpointChooserCardViewCustomProxy
     **/
    @NonNull
    public final CardView customProxyCard;

    /**
     * View with ID R.id.fragmentEndpointChooserCardViewMWSelection
     **/
    @NonNull
    public final CardView mwSelectionCard;

    /**
     * View with ID R.id.fragmentEndpointChooserCustomProxyChevron
     **/
    @NonNull
    public final PGSImageView customProxyChevron;

    /**
     * View with ID R.id.fragmentEndpointChooserEditTextCustomMWEndpoint
     **/
    @NonNull
    public final PGSEditText customMwEndpointEditText;

    /**
     * View with ID R.id.fragmentEndpointChooserEditTextProxyAddress
     **/
    @NonNull
    public final PGSEditText proxyAddressEditText;

    /**
     * View with ID R.id.fragmentEndpointChooserEditTextProxyPort
     **/
    @NonNull
    public final PGSEditText proxyPortEditText;

    /**
     * View with ID R.id.fragmentEndpointChooserLinearLayoutRoot
     **/
    @NonNull
    public final LinearLayout linearLayoutRoot;

    /**
     * View with ID R.id.fragmentEndpointChooserMwEndpointChevron
     **/
    @NonNull
    public final PGSImageView mwEndpointChevron;

    /**
     * View with ID R.id.fragmentEndpointChooserMwEndpointDescription
     **/
    @NonNull
    public final PGSTextView mwEndpointDescription;

    /**
     * View with ID R.id.fragmentEndpointChooserMwEndpointTitle
     **/
    @NonNull
    public final PGSTextView mwEndpointTitle;

    /**
     * View with ID R.id.fragmentEndpointChooserProxyContent
     **/
    @NonNull
    public final LinearLayout proxyContent;

    public FragmentEndpointChooserBinding(@NonNull LinearLayout rootView,
            @NonNull PGSButton resetProxyButton, @NonNull PGSButton saveButton,
            @NonNull CardView customEndpointCard, @NonNull CardView customProxyCard,
            @NonNull CardView mwSelectionCard, @NonNull PGSImageView customProxyChevron,
            @NonNull PGSEditText customMwEndpointEditText, @NonNull PGSEditText proxyAddressEditText,
            @NonNull PGSEditText proxyPortEditText, @NonNull LinearLayout linearLayoutRoot,
            @NonNull PGSImageView mwEndpointChevron, @NonNull PGSTextView mwEndpointDescription,
            @NonNull PGSTextView mwEndpointTitle, @NonNull LinearLayout proxyContent) {
        // Plain reference copies; no view is changed, tagged or re-parented.
        this.rootView = rootView;
        this.resetProxyButton = resetProxyButton;
        this.saveButton = saveButton;
        this.customEndpointCard = customEndpointCard;
        this.customProxyCard = customProxyCard;
        this.mwSelectionCard = mwSelectionCard;
        this.customProxyChevron = customProxyChevron;
        this.customMwEndpointEditText = customMwEndpointEditText;
        this.proxyAddressEditText = proxyAddressEditText;
        this.proxyPortEditText = proxyPortEditText;
        this.linearLayoutRoot = linearLayoutRoot;
        this.mwEndpointChevron = mwEndpointChevron;
        this.mwEndpointDescription = mwEndpointDescription;
        this.mwEndpointTitle = mwEndpointTitle;
        // Every field is final and set once here, so a binding never points at a different view
        // later.
        this.proxyContent = proxyContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout type, narrower than the View that ViewBinding declares, so
        // callers need no cast.
        return rootView;
    }

    /**
     * Callers must always pass parent and attachToParent; parent may be null only when
     * attachToParent is false.
     */
    @NonNull
    public static FragmentEndpointChooserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root rather than parent, while
        // a non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.fragment_endpoint_chooser, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here, before any
            // view lookup.
            parent.addView(root);
        }
        // If bind throws, a root already added to parent stays attached.
        return bind(root);
    }

    /**
     * Bind given view to create a view binding class
     * @param rootView root view of layout "fragment_endpoint_chooser"
     * @return The view binding class instance
     * @throws NullPointerException If given rootView is null
     * @throws NullPointerException If any of the required views are missing in given rootView
     */
    @NonNull
    public static FragmentEndpointChooserBinding bind(@NonNull View rootView) {
        // One variable holds the id under check so each failure branch reports the id that was
        // actually missing.
        int id;

        // findChildViewById searches the children of rootView and their descendants, never
        // rootView itself, and returns null for every id when rootView is not a ViewGroup.
        id = R.id.fragmentEndpointChooserButtonResetProxy;
        // The result type is inferred from this variable, so a view of another class under this id
        // throws ClassCastException on assignment instead of reaching the null check.
        PGSButton resetProxyButton = ViewBindings.findChildViewById(rootView, id);
        if (resetProxyButton == null) {
            // getResourceName turns the int id into its package:id/entry form, so the message
            // names the view rather than a raw number.
            String errorResName = rootView.getResources().getResourceName(id);
            // Throwing on the first missing view leaves the later ids unchecked, so only one
            // missing view is reported per call.
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.fragmentEndpointChooserButtonSave;
        PGSButton saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        // The three cards are all CardView, so the compiler cannot tell them apart; only the id
        // decides which card lands in which field.
        id = R.id.fragmentEndpointChooserCardViewCustomEndpoint;
        CardView customEndpointCard = ViewBindings.findChildViewById(rootView, id);
        if (customEndpointCard == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.fragmentEndpointChooserCardViewCustomProxy;
        CardView customProxyCard = ViewBindings.findChildViewById(rootView, id);
        if (customProxyCard == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.fragmentEndpointChooserCardViewMWSelection;
        CardView mwSelectionCard = ViewBindings.findChildViewById(rootView, id);
        if (mwSelectionCard == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        // Lookups run in the alphabetical order of the id names; the order matters only for which
        // missing view is reported when several are absent.
        id = R.id.fragmentEndpointChooserCustomProxyChevron;
        PGSImageView customProxyChevron = ViewBindings.findChildViewById(rootView, id);
        if (customProxyChevron == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        // The three edit texts share one type, as do the two buttons, the two chevrons and the two
        // text views, so a mix-up between same-typed ids goes unnoticed at compile time.
        id = R.id.fragmentEndpointChooserEditTextCustomMWEndpoint;
        PGSEditText customMwEndpointEditText = ViewBindings.findChildViewById(rootView, id);
        if (customMwEndpointEditText == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.fragmentEndpointChooserEditTextProxyAddress;
        PGSEditText proxyAddressEditText = ViewBindings.findChildViewById(rootView, id);
        if (proxyAddressEditText == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.fragmentEndpointChooserEditTextProxyPort;
        PGSEditText proxyPortEditText = ViewBindings.findChildViewById(rootView, id);
        if (proxyPortEditText == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        // Found among the descendants, so this is a separate view from rootView even though both
        // are LinearLayouts.
        id = R.id.fragmentEndpointChooserLinearLayoutRoot;
        LinearLayout linearLayoutRoot = ViewBindings.findChildViewById(rootView, id);
        if (linearLayoutRoot == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.fragmentEndpointChooserMwEndpointChevron;
        PGSImageView mwEndpointChevron = ViewBindings.findChildViewById(rootView, id);
        if (mwEndpointChevron == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.fragmentEndpointChooserMwEndpointDescription;
        PGSTextView mwEndpointDescription = ViewBindings.findChildViewById(rootView, id);
        if (mwEndpointDescription == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.fragmentEndpointChooserMwEndpointTitle;
        PGSTextView mwEndpointTitle = ViewBindings.findChildViewById(rootView, id);
        if (mwEndpointTitle == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        // Last lookup; getting past it means all fourteen children exist.
        id = R.id.fragmentEndpointChooserProxyContent;
        LinearLayout proxyContent = ViewBindings.findChildViewById(rootView, id);
        if (proxyContent == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }

        // rootView is cast only after every lookup passes, so a root that is not a LinearLayout
        // throws ClassCastException only once all fourteen children were found. Arguments must
        // keep the constructor's parameter order, since swapping same-typed ones still compiles.
        return new FragmentEndpointChooserBinding((LinearLayout) rootView, resetProxyButton,
            saveButton, customEndpointCard, customProxyCard, mwSelectionCard, customProxyChevron,
            customMwEndpointEditText, proxyAddressEditText, proxyPortEditText, linearLayoutRoot,
            mwEndpointChevron, mwEndpointDescription, mwEndpointTitle, proxyContent);
    }
}
