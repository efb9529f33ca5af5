/*
 * Binds layout_refund_offer, a CardView root with a radio button, explanation and no-selection
 * texts, two LinearLayouts, and two included views each wrapped in a RefundItemDetailBinding.
 * inflate builds it detached, attaches it when asked and hands the root to bind. bind resolves the
 * seven ids in a fixed order and turns each included view into its nested binding as soon as it is
 * found. The first absent id ends the search with a NullPointerException that names it.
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

import com.lorberix.mea.pegasus.ui.common.PGSRadioButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class RefundOfferBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;

    /**
     * Holds a nested binding rather than a view; the included views are reached through it.
     */
    @NonNull
    public final RefundItemDetailBinding amountToRefundContainer;

    @NonNull
    public final LinearLayout offerContainer;

    @NonNull
    public final LinearLayout detailAreaList;

    @NonNull
    public final PGSTextView noSelectionTitle;

    /**
     * A second nested binding of the same type as amountToRefundContainer, built from a different
     * included view.
     */
    @NonNull
    public final RefundItemDetailBinding payableAmountContainer;

    @NonNull
    public final PGSRadioButton radioButton;

    @NonNull
    public final PGSTextView explanationText;

    /**
     * Stores all references as given; the two container arguments must already be bindings, which
     * bind creates.
     */
    public RefundOfferBinding(@NonNull CardView rootView,
            @NonNull RefundItemDetailBinding amountToRefundContainer,
            @NonNull LinearLayout offerContainer, @NonNull LinearLayout detailAreaList,
            @NonNull PGSTextView noSelectionTitle,
            @NonNull RefundItemDetailBinding payableAmountContainer,
            @NonNull PGSRadioButton radioButton, @NonNull PGSTextView explanationText) {
        this.rootCard = rootView;
        this.amountToRefundContainer = amountToRefundContainer;
        this.offerContainer = offerContainer;
        this.detailAreaList = detailAreaList;
        this.noSelectionTitle = noSelectionTitle;
        this.payableAmountContainer = payableAmountContainer;
        this.radioButton = radioButton;
        this.explanationText = explanationText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static RefundOfferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the card root itself; addView below attaches it and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_refund_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefundOfferBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labelled block with id left on that lookup; a missing
        // explanation text, for example, is reported after both nested bindings have already been
        // built.
        missingId: {
            id = R.id.refund_offer_amount_to_refund_container;
            // Found as a plain View because it only serves as input to the nested bind call that
            // follows.
            View amountToRefundContainer = ViewBindings.findChildViewById(rootView, id);
            if (amountToRefundContainer == null) {
                break missingId;
            }
            // The nested binding is built here, before the later ids are looked up, so whatever it
            // does with the view happens even if a later lookup fails.
            RefundItemDetailBinding binding_amountToRefundContainer = RefundItemDetailBinding.bind(amountToRefundContainer);

            id = R.id.refund_offer_container;
            LinearLayout offerContainer = ViewBindings.findChildViewById(rootView, id);
            if (offerContainer == null) {
                break missingId;
            }

            id = R.id.refund_offer_detail_area_list;
            LinearLayout detailAreaList = ViewBindings.findChildViewById(rootView, id);
            if (detailAreaList == null) {
                break missingId;
            }

            id = R.id.refund_offer_no_selection_title;
            PGSTextView noSelectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (noSelectionTitle == null) {
                break missingId;
            }

            id = R.id.refund_offer_payable_amount_container;
            View payableAmountContainer = ViewBindings.findChildViewById(rootView, id);
            if (payableAmountContainer == null) {
                break missingId;
            }
            // Built the same way as the first nested binding, from the view found just above.
            RefundItemDetailBinding binding_payableAmountContainer = RefundItemDetailBinding.bind(payableAmountContainer);

            id = R.id.refund_offer_radio_button_name;
            PGSRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.refund_offer_text_view_explanation;
            PGSTextView explanationText = ViewBindings.findChildViewById(rootView, id);
            if (explanationText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the layout root is not a CardView.
            return new RefundOfferBinding((CardView) rootView, binding_amountToRefundContainer,
                    offerContainer, detailAreaList, noSelectionTitle, binding_payableAmountContainer,
                    radioButton, explanationText);
        }
        // Turns the kept id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
