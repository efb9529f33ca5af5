/*
 * Binds the credit card fragment's form views (card number, holder name, expiry date, CVV, 3D
 * option, saved-card choice and installment list) into its fields, and wires two of them to click
 * handlers. Each view is found by ID under source and type-checked. The two clickable views are
 * also kept in this object so their listeners can be removed later. unbind nulls the fragment
 * reference, then all 27 bound fields, then detaches both listeners; it may run only once.
 */
package com.lorberix.mea.pegasus.ui.payment.creditcard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSExpandableView;
import com.lorberix.mea.pegasus.ui.common.PGSExpireDateInputView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public final class CreditCardFragment_ViewBinding implements Unbinder {
    public CreditCardFragment target;

    /**
     * Holds the 3D info icon apart from the fragment's field, so unbind can still detach its
     * listener after that field is nulled.
     */
    public View viewImageView3d;

    /**
     * Holds the all-installment-options text view for the same reason.
     */
    public View viewAllInstallmentOptions;

    /**
     * target is final because the anonymous listeners capture it; they call the fragment directly
     * rather than through the target field, so clearing that field does not stop them.
     */
    public CreditCardFragment_ViewBinding(final CreditCardFragment target, View source) {
        this.target = target;

        // view is reused for each lookup whose result needs both a field and a click listener.
        View view;
        target.expandableViewCreditCard = Utils.findRequiredViewAsType(source, R.id.fragment_credit_card_expandable_view, "field 'expandableViewCreditCard'", PGSExpandableView.class);
        target.inputViewCardNumber = Utils.findRequiredViewAsType(source, R.id.layout_card_form_card_number, "field 'inputViewCardNumber'", PGSInputView.class);
        target.imageViewProviderType = Utils.findRequiredViewAsType(source, R.id.layout_card_form_image_view_provider_type, "field 'imageViewProviderType'", PGSImageView.class);
        target.inputViewHolderName = Utils.findRequiredViewAsType(source, R.id.layout_card_form_card_holder_name_and_surname, "field 'inputViewHolderName'", PGSInputView.class);
        target.dateViewExpireDate = Utils.findRequiredViewAsType(source, R.id.layout_card_form_card_expire_date, "field 'dateViewExpireDate'", PGSExpireDateInputView.class);
        target.inputViewCvv = Utils.findRequiredViewAsType(source, R.id.layout_card_form_cvv, "field 'inputViewCvv'", PGSInputView.class);
        target.inputViewHiddenForConstraint = Utils.findRequiredViewAsType(source, R.id.layout_card_hidden_input_for_constraint, "field 'inputViewHiddenForConstraint'", PGSInputView.class);
        target.layout3d = Utils.findRequiredViewAsType(source, R.id.layout_card_form_layout_3d, "field 'layout3d'", LinearLayout.class);
        target.checkBox3d = Utils.findRequiredViewAsType(source, R.id.layout_card_form_check_box_3d, "field 'checkBox3d'", PGSCheckBox.class);
        // findRequiredView fetches the icon once without a type check, and castView then checks
        // that it is a PGSImageView, so the field and the listener share one instance. Either step
        // throws IllegalStateException with this text if the ID is missing or the type differs.
        view = Utils.findRequiredView(source, R.id.layout_card_form_image_view_3d, "field 'imageView3d' and method 'onClick3dInfo'");
        target.imageView3d = Utils.castView(view, R.id.layout_card_form_image_view_3d, "field 'imageView3d'", PGSImageView.class);
        viewImageView3d = view;
        // DebouncingOnClickListener ignores further taps until the re-enable step it posts to the
        // main thread has run, so a quick double tap calls onClick3dInfo once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick3dInfo();
            }
        });
        // The arrow's ID comes from an expandable-header layout. Like every lookup here, it is
        // searched only under source, so that header must be inside the hierarchy passed in.
        target.imageviewArrow = Utils.findRequiredViewAsType(source, R.id.layout_payment_expandable_view_header_arrow, "field 'imageviewArrow'", PGSImageView.class);
        // The field name and the ID differ here: radioButtonMasterpass gets the saved-cards radio
        // button, and the ID is what decides which view is bound.
        target.radioButtonMasterpass = Utils.findRequiredViewAsType(source, R.id.fragment_credit_card_radio_button_select_saved_cards, "field 'radioButtonMasterpass'", PGSRadioButton.class);
        target.radioButtonCreditCard = Utils.findRequiredViewAsType(source, R.id.fragment_credit_card_radio_button_enter_card_info, "field 'radioButtonCreditCard'", PGSRadioButton.class);
        target.constraintLayoutMasterpassCards = Utils.findRequiredViewAsType(source, R.id.fragment_payment_constraint_layout_masterpass_card_holder, "field 'constraintLayoutMasterpassCards'", ConstraintLayout.class);
        target.linearLayoutCreditCardForm = Utils.findRequiredViewAsType(source, R.id.fragment_payment_linear_layout_card_form, "field 'linearLayoutCreditCardForm'", LinearLayout.class);
        target.linearLayoutMasterpassLinkUser = Utils.findRequiredViewAsType(source, R.id.fragment_payment_linear_layout_masterpass_link_user, "field 'linearLayoutMasterpassLinkUser'", LinearLayout.class);
        target.linearLayoutMasterpassNewUser = Utils.findRequiredViewAsType(source, R.id.fragment_payment_linear_layout_masterpass_new_user, "field 'linearLayoutMasterpassNewUser'", LinearLayout.class);
        target.radioGroupCreditCard = Utils.findRequiredViewAsType(source, R.id.fragment_credit_card_radio_group, "field 'radioGroupCreditCard'", RadioGroup.class);
        target.layoutInstallmentCounts = Utils.findRequiredViewAsType(source, R.id.fragment_payment_layout_installment_type, "field 'layoutInstallmentCounts'", ViewGroup.class);
        target.textViewInstallementInfoMessage = Utils.findRequiredViewAsType(source, R.id.fragment_credit_card_textview_installment_info_message, "field 'textViewInstallementInfoMessage'", PGSTextView.class);
        // This uses the same find-then-cast steps as the 3D icon, checking for PGSTextView
        // instead.
        view = Utils.findRequiredView(source, R.id.fragment_credit_card_text_view_all_installment_options, "field 'textViewAllInstallmentOptions' and method 'onAllInstallmentOptionsClicked'");
        target.textViewAllInstallmentOptions = Utils.castView(view, R.id.fragment_credit_card_text_view_all_installment_options, "field 'textViewAllInstallmentOptions'", PGSTextView.class);
        viewAllInstallmentOptions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAllInstallmentOptionsClicked();
            }
        });
        // The bank icon must be a Fresco SimpleDraweeView; any other view type at this ID throws
        // during binding.
        target.simpleDraweeBankIcon = Utils.findRequiredViewAsType(source, R.id.fragment_credit_card_image_view_installment_counts_bank_icon, "field 'simpleDraweeBankIcon'", SimpleDraweeView.class);
        target.textViewRegulativeCommissionFee = Utils.findRequiredViewAsType(source, R.id.fragment_credit_card_textview_regulative_commission_information, "field 'textViewRegulativeCommissionFee'", PGSTextView.class);
        target.textViewUatpInfo = Utils.findRequiredViewAsType(source, R.id.fragment_credit_card_textview_uatp_info, "field 'textViewUatpInfo'", PGSTextView.class);
        target.recyclerViewInstallmentCounts = Utils.findRequiredViewAsType(source, R.id.fragment_credit_card_recycler_view_card_installment_counts, "field 'recyclerViewInstallmentCounts'", RecyclerView.class);
        target.textViewCommissionFeeInfo = Utils.findRequiredViewAsType(source, R.id.fragment_credit_card_textview_commission_fee_info, "field 'textViewCommissionFeeInfo'", PGSTextView.class);
        target.lottieAnimationViewLoading = Utils.findRequiredViewAsType(source, R.id.layout_installment_types_animation_view_loading, "field 'lottieAnimationViewLoading'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        CreditCardFragment target = this.target;
        // A second unbind finds this.target null and throws; the local copy lets the fields below
        // be cleared after the reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandableViewCreditCard = null;
        target.inputViewCardNumber = null;
        target.imageViewProviderType = null;
        target.inputViewHolderName = null;
        target.dateViewExpireDate = null;
        target.inputViewCvv = null;
        target.inputViewHiddenForConstraint = null;
        target.layout3d = null;
        target.checkBox3d = null;
        target.imageView3d = null;
        target.imageviewArrow = null;
        target.radioButtonMasterpass = null;
        target.radioButtonCreditCard = null;
        target.constraintLayoutMasterpassCards = null;
        target.linearLayoutCreditCardForm = null;
        target.linearLayoutMasterpassLinkUser = null;
        target.linearLayoutMasterpassNewUser = null;
        target.radioGroupCreditCard = null;
        target.layoutInstallmentCounts = null;
        target.textViewInstallementInfoMessage = null;
        target.textViewAllInstallmentOptions = null;
        target.simpleDraweeBankIcon = null;
        target.textViewRegulativeCommissionFee = null;
        target.textViewUatpInfo = null;
        target.recyclerViewInstallmentCounts = null;
        target.textViewCommissionFeeInfo = null;
        target.lottieAnimationViewLoading = null;

        // Listeners are removed last, through the views held here, because the fragment's
        // imageView3d and textViewAllInstallmentOptions fields were already nulled above. Removing
        // them drops the listeners' reference to the fragment.
        viewImageView3d.setOnClickListener(null);
        viewImageView3d = null;
        viewAllInstallmentOptions.setOnClickListener(null);
        viewAllInstallmentOptions = null;
    }
}
