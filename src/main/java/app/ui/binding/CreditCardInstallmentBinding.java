/*
 * Binds an already inflated installment options layout whose root is a LinearLayout. bind looks up
 * eight required child views in a fixed order, from the bank icon to the loading animation, and
 * returns them in a holder of final references. The class only binds; inflating the root is left
 * to the caller. A missing view stops the search and is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSDraweeView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

/**
 * getRoot returns the same LinearLayout the views were found under; the list, text views and
 * animation are direct references into that root.
 */
public final class CreditCardInstallmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final PGSDraweeView bankIcon;
    public final RecyclerView installmentCountsList;
    public final PGSTextView allInstallmentOptions;
    public final PGSTextView commissionFeeInfo;
    public final PGSTextView installmentInfoMessage;
    public final PGSTextView regulativeCommissionInfo;
    public final PGSTextView uatpInfo;
    public final LottieAnimationView loadingAnimation;

    /**
     * No argument is checked here; only bind ensures that none is null.
     */
    public CreditCardInstallmentBinding(LinearLayout rootView,  PGSDraweeView bankIcon,  RecyclerView installmentCountsList,  PGSTextView allInstallmentOptions,  PGSTextView commissionFeeInfo,  PGSTextView installmentInfoMessage,  PGSTextView regulativeCommissionInfo,  PGSTextView uatpInfo,  LottieAnimationView loadingAnimation) {
        this.rootView = rootView;
        this.bankIcon = bankIcon;
        this.installmentCountsList = installmentCountsList;
        this.allInstallmentOptions = allInstallmentOptions;
        this.commissionFeeInfo = commissionFeeInfo;
        this.installmentInfoMessage = installmentInfoMessage;
        this.regulativeCommissionInfo = regulativeCommissionInfo;
        this.uatpInfo = uatpInfo;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * id is set before every lookup so the shared exception path after the block can name the
     * absent view. Example: if only uatpInfo is absent, six lookups succeed, id holds
     * fragmentCreditCardTextviewUATPInfo, and that name goes into the message.
     */
    public static CreditCardInstallmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.fragmentCreditCardImageViewInstallmentCountsBankIcon;

             // If rootView is not a ViewGroup, findChildViewById finds nothing, so this first
             // lookup breaks out and the bank icon's ID is reported.
             PGSDraweeView bankIcon = ViewBindings.findChildViewById(rootView, id);
            if (bankIcon == null) {
                break missingId;
            }

            id = R.id.fragmentCreditCardRecyclerViewCardInstallmentCounts;

             RecyclerView installmentCountsList = ViewBindings.findChildViewById(rootView, id);
            if (installmentCountsList == null) {
                break missingId;
            }

            id = R.id.fragmentCreditCardTextViewAllInstallmentOptions;

             PGSTextView allInstallmentOptions = ViewBindings.findChildViewById(rootView, id);
            if (allInstallmentOptions == null) {
                break missingId;
            }

            id = R.id.fragmentCreditCardTextviewCommissionFeeInfo;

             PGSTextView commissionFeeInfo = ViewBindings.findChildViewById(rootView, id);
            if (commissionFeeInfo == null) {
                break missingId;
            }

            id = R.id.fragmentCreditCardTextviewInstallmentInfoMessage;

             PGSTextView installmentInfoMessage = ViewBindings.findChildViewById(rootView, id);
            if (installmentInfoMessage == null) {
                break missingId;
            }

            id = R.id.fragmentCreditCardTextviewRegulativeCommissionInformation;

             PGSTextView regulativeCommissionInfo = ViewBindings.findChildViewById(rootView, id);
            if (regulativeCommissionInfo == null) {
                break missingId;
            }

            id = R.id.fragmentCreditCardTextviewUATPInfo;

             PGSTextView uatpInfo = ViewBindings.findChildViewById(rootView, id);
            if (uatpInfo == null) {
                break missingId;
            }

            id = R.id.layoutInstallmentTypesAnimationViewLoading;

             LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; a different root type throws a
            // ClassCastException after all lookups pass.
            return new CreditCardInstallmentBinding((LinearLayout) rootView, bankIcon, installmentCountsList, allInstallmentOptions, commissionFeeInfo, installmentInfoMessage, regulativeCommissionInfo, uatpInfo, loadingAnimation);
        }

        // Converts the numeric ID into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: " + missingId);
    }

}
