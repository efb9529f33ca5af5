/*
 * View binding for a payment screen whose root is a FrameLayout holding a ScrollView, currency,
 * gift-card and campaign views, a credit-card container, a payment-types list, a title and nine
 * ComposeViews. inflate() creates the tree from the fragment_payment layout and passes it to
 * bind(). bind() resolves sixteen ids in a fixed order and wraps the included point-status layout
 * in its own binding. The binding is built only when every lookup succeeds, and a
 * NullPointerException naming the first missing id is thrown otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.payment.campaign.PaymentCampaignLayout;
import com.lorberix.mea.pegasus.ui.payment.currency.CurrencySelectionView;
import com.lorberix.mea.pegasus.ui.payment.giftcard.GiftCardPaymentView;
import com.renbefen.pegasus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPaymentBinding implements ViewBinding {

  /**
   * The inflated FrameLayout itself, also returned by getRoot().
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CurrencySelectionView fragmentPaymentCurrencySelectionView;

  @NonNull
  public final FrameLayout fragmentPaymentFrameLayoutCreditCard;

  @NonNull
  public final GiftCardPaymentView fragmentPaymentGiftCardPaymentView;

  @NonNull
  public final ComposeView fragmentPaymentInvoiceComponent;

  @NonNull
  public final PaymentCampaignLayout fragmentPaymentLayoutCampaign;

  /**
   * Stored as a nested binding instead of a raw view, so callers reach the included layout's
   * children through it.
   */
  @NonNull
  public final LayoutPaymentPointStatusBinding fragmentPaymentLayoutPointStatus;

  @NonNull
  public final LinearLayout fragmentPaymentLinearLayoutPaymentTypesLayout;

  @NonNull
  public final ComposeView fragmentPaymentPnrOptionDateBarComposeView;

  /**
   * A child of the root, not the root: the FrameLayout root can layer views such as the
   * bottom-sheet ComposeView outside the scrolling content.
   */
  @NonNull
  public final ScrollView fragmentPaymentScrollView;

  @NonNull
  public final ComposeView fragmentPaymentSummaryComposeView;

  @NonNull
  public final PGSTextView fragmentPaymentTextViewPaymentOptionTitle;

  /**
   * Nine of the seventeen fields are ComposeViews, which host Compose content inside this view
   * hierarchy.
   */
  @NonNull
  public final ComposeView fragmentPaymentViewComposeHolder;

  @NonNull
  public final ComposeView paymentCheckboxStaffBooking;

  @NonNull
  public final ComposeView paymentModalBottomSheetComposeView;

  @NonNull
  public final ComposeView paymentPnrOptionDateWarningView;

  @NonNull
  public final ComposeView paymentTermsAndConditionsText;

  /**
   * Parameters follow the same order as the fields, and bind() passes its locals in that order. A
   * new view must be added at the same position in the field list, the parameter list and the call
   * in bind().
   */
  public FragmentPaymentBinding(@NonNull FrameLayout root,
      @NonNull CurrencySelectionView fragmentPaymentCurrencySelectionView,
      @NonNull FrameLayout fragmentPaymentFrameLayoutCreditCard,
      @NonNull GiftCardPaymentView fragmentPaymentGiftCardPaymentView,
      @NonNull ComposeView fragmentPaymentInvoiceComponent,
      @NonNull PaymentCampaignLayout fragmentPaymentLayoutCampaign,
      @NonNull LayoutPaymentPointStatusBinding fragmentPaymentLayoutPointStatus,
      @NonNull LinearLayout fragmentPaymentLinearLayoutPaymentTypesLayout,
      @NonNull ComposeView fragmentPaymentPnrOptionDateBarComposeView,
      @NonNull ScrollView fragmentPaymentScrollView,
      @NonNull ComposeView fragmentPaymentSummaryComposeView,
      @NonNull PGSTextView fragmentPaymentTextViewPaymentOptionTitle,
      @NonNull ComposeView fragmentPaymentViewComposeHolder,
      @NonNull ComposeView paymentCheckboxStaffBooking,
      @NonNull ComposeView paymentModalBottomSheetComposeView,
      @NonNull ComposeView paymentPnrOptionDateWarningView,
      @NonNull ComposeView paymentTermsAndConditionsText) {
    this.root = root;
    this.fragmentPaymentCurrencySelectionView = fragmentPaymentCurrencySelectionView;
    this.fragmentPaymentFrameLayoutCreditCard = fragmentPaymentFrameLayoutCreditCard;
    this.fragmentPaymentGiftCardPaymentView = fragmentPaymentGiftCardPaymentView;
    this.fragmentPaymentInvoiceComponent = fragmentPaymentInvoiceComponent;
    this.fragmentPaymentLayoutCampaign = fragmentPaymentLayoutCampaign;
    this.fragmentPaymentLayoutPointStatus = fragmentPaymentLayoutPointStatus;
    this.fragmentPaymentLinearLayoutPaymentTypesLayout = fragmentPaymentLinearLayoutPaymentTypesLayout;
    this.fragmentPaymentPnrOptionDateBarComposeView = fragmentPaymentPnrOptionDateBarComposeView;
    this.fragmentPaymentScrollView = fragmentPaymentScrollView;
    this.fragmentPaymentSummaryComposeView = fragmentPaymentSummaryComposeView;
    this.fragmentPaymentTextViewPaymentOptionTitle = fragmentPaymentTextViewPaymentOptionTitle;
    this.fragmentPaymentViewComposeHolder = fragmentPaymentViewComposeHolder;
    this.paymentCheckboxStaffBooking = paymentCheckboxStaffBooking;
    this.paymentModalBottomSheetComposeView = paymentModalBottomSheetComposeView;
    this.paymentPnrOptionDateWarningView = paymentPnrOptionDateWarningView;
    this.paymentTermsAndConditionsText = paymentTermsAndConditionsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachToParent alone decides whether the root is added to parent.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error after the block names the lookup that failed.
    int id;
    // Any null result breaks out here. Checks run top to bottom, so only the first missing id
    // among several is reported.
    missingId: {
      id = R.id.fragmentPaymentCurrencySelectionView;
      // A view with this id but a different class fails the cast with a ClassCastException instead
      // of the missing-view error.
      CurrencySelectionView fragmentPaymentCurrencySelectionView = (CurrencySelectionView) ViewBindings.findChildViewById(rootView, R.id.fragmentPaymentCurrencySelectionView);
      if (fragmentPaymentCurrencySelectionView == null) {
        break missingId;
      }

      id = R.id.fragmentPaymentFrameLayoutCreditCard;
      FrameLayout fragmentPaymentFrameLayoutCreditCard = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragmentPaymentFrameLayoutCreditCard);
      if (fragmentPaymentFrameLayoutCreditCard == null) {
        break missingId;
      }

      id = R.id.fragmentPaymentGiftCardPaymentView;
      GiftCardPaymentView fragmentPaymentGiftCardPaymentView = (GiftCardPaymentView) ViewBindings.findChildViewById(rootView, R.id.fragmentPaymentGiftCardPaymentView);
      if (fragmentPaymentGiftCardPaymentView == null) {
        break missingId;
      }

      id = R.id.fragmentPaymentInvoiceComponent;
      ComposeView fragmentPaymentInvoiceComponent = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.fragmentPaymentInvoiceComponent);
      if (fragmentPaymentInvoiceComponent == null) {
        break missingId;
      }

      id = R.id.fragmentPaymentLayoutCampaign;
      PaymentCampaignLayout fragmentPaymentLayoutCampaign = (PaymentCampaignLayout) ViewBindings.findChildViewById(rootView, R.id.fragmentPaymentLayoutCampaign);
      if (fragmentPaymentLayoutCampaign == null) {
        break missingId;
      }

      // The included layout is found as a plain View because its type is decided by that layout's
      // own root.
      id = R.id.fragmentPaymentLayoutPointStatus;
      View fragmentPaymentLayoutPointStatus = ViewBindings.findChildViewById(rootView, R.id.fragmentPaymentLayoutPointStatus);
      if (fragmentPaymentLayoutPointStatus == null) {
        break missingId;
      }
      // Binding the include here means a missing child inside it is reported by that binding's own
      // bind, before the remaining ids of this screen are checked.
      LayoutPaymentPointStatusBinding binding_fragmentPaymentLayoutPointStatus = LayoutPaymentPointStatusBinding.bind(fragmentPaymentLayoutPointStatus);

      id = R.id.fragmentPaymentLinearLayoutPaymentTypesLayout;
      LinearLayout fragmentPaymentLinearLayoutPaymentTypesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.fragmentPaymentLinearLayoutPaymentTypesLayout);
      if (fragmentPaymentLinearLayoutPaymentTypesLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPaymentPnrOptionDateBarComposeView;
      ComposeView fragmentPaymentPnrOptionDateBarComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.fragmentPaymentPnrOptionDateBarComposeView);
      if (fragmentPaymentPnrOptionDateBarComposeView == null) {
        break missingId;
      }

      id = R.id.fragmentPaymentScrollView;
      ScrollView fragmentPaymentScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.fragmentPaymentScrollView);
      if (fragmentPaymentScrollView == null) {
        break missingId;
      }

      id = R.id.fragmentPaymentSummaryComposeView;
      ComposeView fragmentPaymentSummaryComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.fragmentPaymentSummaryComposeView);
      if (fragmentPaymentSummaryComposeView == null) {
        break missingId;
      }

      id = R.id.fragmentPaymentTextViewPaymentOptionTitle;
      PGSTextView fragmentPaymentTextViewPaymentOptionTitle = (PGSTextView) ViewBindings.findChildViewById(rootView, R.id.fragmentPaymentTextViewPaymentOptionTitle);
      if (fragmentPaymentTextViewPaymentOptionTitle == null) {
        break missingId;
      }

      id = R.id.fragmentPaymentViewComposeHolder;
      ComposeView fragmentPaymentViewComposeHolder = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.fragmentPaymentViewComposeHolder);
      if (fragmentPaymentViewComposeHolder == null) {
        break missingId;
      }

      id = R.id.paymentCheckboxStaffBooking;
      ComposeView paymentCheckboxStaffBooking = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.paymentCheckboxStaffBooking);
      if (paymentCheckboxStaffBooking == null) {
        break missingId;
      }

      // A ComposeView intended to hold bottom-sheet content; it is required like every other view
      // here.
      id = R.id.paymentModalBottomSheetComposeView;
      ComposeView paymentModalBottomSheetComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.paymentModalBottomSheetComposeView);
      if (paymentModalBottomSheetComposeView == null) {
        break missingId;
      }

      id = R.id.paymentPnrOptionDateWarningView;
      ComposeView paymentPnrOptionDateWarningView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.paymentPnrOptionDateWarningView);
      if (paymentPnrOptionDateWarningView == null) {
        break missingId;
      }

      id = R.id.paymentTermsAndConditionsText;
      ComposeView paymentTermsAndConditionsText = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.paymentTermsAndConditionsText);
      if (paymentTermsAndConditionsText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast requires the layout root to be a
      // FrameLayout.
      return new FragmentPaymentBinding((FrameLayout) rootView,
          fragmentPaymentCurrencySelectionView, fragmentPaymentFrameLayoutCreditCard,
          fragmentPaymentGiftCardPaymentView, fragmentPaymentInvoiceComponent,
          fragmentPaymentLayoutCampaign, binding_fragmentPaymentLayoutPointStatus,
          fragmentPaymentLinearLayoutPaymentTypesLayout, fragmentPaymentPnrOptionDateBarComposeView,
          fragmentPaymentScrollView, fragmentPaymentSummaryComposeView,
          fragmentPaymentTextViewPaymentOptionTitle, fragmentPaymentViewComposeHolder,
          paymentCheckboxStaffBooking, paymentModalBottomSheetComposeView,
          paymentPnrOptionDateWarningView, paymentTermsAndConditionsText);
    }
    // Converts the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here, so no field of a built binding is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
