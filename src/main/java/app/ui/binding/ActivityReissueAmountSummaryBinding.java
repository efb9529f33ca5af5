/*
 * Binds the fifteen child views of the reissue amount summary layout (three compose hosts, two
 * cards, five text views, two containers, a scroll view, an image and a button) to final typed
 * fields, with the LinearLayout root available through getRoot. inflate creates the layout
 * detached, optionally adds it to a parent, and hands the root to bind. bind resolves each child
 * by id. It either builds the binding or throws, naming the first id it could not find. The fields
 * never change after construction, so a binding always reflects the view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

/**
 * When an instance comes from bind, every field is non-null, because bind refuses to construct as
 * soon as any lookup returns null.
 */
public final class ActivityReissueAmountSummaryBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ComposeView amountSummaryComposeView;

  @NonNull
  public final PGSButton actionButton;

  @NonNull
  public final CardView invoiceInfoCard;

  @NonNull
  public final CardView taxInfoCard;

  @NonNull
  public final PGSTextView pointInfoText;

  @NonNull
  public final PGSTextView taxInfoText;

  @NonNull
  public final LinearLayout currencyContainer;

  @NonNull
  public final LinearLayout invoiceInfoContainer;

  @NonNull
  public final ComposeView paymentDetailsComposeView;

  @NonNull
  public final ScrollView summaryScrollView;

  @NonNull
  public final PGSTextView currencyText;

  @NonNull
  public final PGSImageView currencyMask;

  @NonNull
  public final PGSTextView invoiceInfoActionText;

  @NonNull
  public final PGSTextView invoiceInfoTitleText;

  @NonNull
  public final ComposeView termsComposeView;

  /**
   * Parameter order matches the field declarations and the argument list in bind. Many parameters
   * share a type (five PGSTextView, three ComposeView, two CardView, two LinearLayout), so
   * swapping two would still compile and silently bind the wrong views.
   */
  public ActivityReissueAmountSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView amountSummaryComposeView, @NonNull PGSButton actionButton,
      @NonNull CardView invoiceInfoCard, @NonNull CardView taxInfoCard,
      @NonNull PGSTextView pointInfoText, @NonNull PGSTextView taxInfoText,
      @NonNull LinearLayout currencyContainer, @NonNull LinearLayout invoiceInfoContainer,
      @NonNull ComposeView paymentDetailsComposeView, @NonNull ScrollView summaryScrollView,
      @NonNull PGSTextView currencyText, @NonNull PGSImageView currencyMask,
      @NonNull PGSTextView invoiceInfoActionText, @NonNull PGSTextView invoiceInfoTitleText,
      @NonNull ComposeView termsComposeView) {
    this.rootLayout = rootView;
    this.amountSummaryComposeView = amountSummaryComposeView;
    this.actionButton = actionButton;
    this.invoiceInfoCard = invoiceInfoCard;
    this.taxInfoCard = taxInfoCard;
    this.pointInfoText = pointInfoText;
    this.taxInfoText = taxInfoText;
    this.currencyContainer = currencyContainer;
    this.invoiceInfoContainer = invoiceInfoContainer;
    this.paymentDetailsComposeView = paymentDetailsComposeView;
    this.summaryScrollView = summaryScrollView;
    this.currencyText = currencyText;
    this.currencyMask = currencyMask;
    this.invoiceInfoActionText = invoiceInfoActionText;
    this.invoiceInfoTitleText = invoiceInfoTitleText;
    this.termsComposeView = termsComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityReissueAmountSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReissueAmountSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so parent only provides layout params; the optional attach
    // happens below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reissue_amount_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReissueAmountSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The id is stored before each lookup, so on a break it still names the view that was not
    // found. With several missing, the earliest in this sequence is the one reported.
    missingId: {
      // Lookups search the descendants of rootView, not rootView itself, so none of these ids may
      // sit on the root.
      id = R.id.amountSummaryInfoComposeView;
      ComposeView amountSummaryComposeView = ViewBindings.findChildViewById(rootView, id);
      if (amountSummaryComposeView == null) {
        break missingId;
      }

      id = R.id.reissueAmountSummaryButtonAction;
      PGSButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.reissueAmountSummaryCardViewInvoiceInfo;
      CardView invoiceInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (invoiceInfoCard == null) {
        break missingId;
      }

      id = R.id.reissueAmountSummaryInfoCardViewTaxInfo;
      CardView taxInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (taxInfoCard == null) {
        break missingId;
      }

      id = R.id.reissueAmountSummaryInfoTextViewPointInfo;
      PGSTextView pointInfoText = ViewBindings.findChildViewById(rootView, id);
      if (pointInfoText == null) {
        break missingId;
      }

      id = R.id.reissueAmountSummaryInfoTextViewTaxInfo;
      PGSTextView taxInfoText = ViewBindings.findChildViewById(rootView, id);
      if (taxInfoText == null) {
        break missingId;
      }

      id = R.id.reissueAmountSummaryLinearLayoutCurrencyContainer;
      LinearLayout currencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (currencyContainer == null) {
        break missingId;
      }

      id = R.id.reissueAmountSummaryLinearLayoutInvoiceInfoContainer;
      LinearLayout invoiceInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (invoiceInfoContainer == null) {
        break missingId;
      }

      id = R.id.reissueAmountSummaryPaymentDetailsComposeView;
      ComposeView paymentDetailsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsComposeView == null) {
        break missingId;
      }

      // The scroll view is looked up like any other child, so the root LinearLayout must contain
      // it rather than be it.
      id = R.id.reissueAmountSummaryScrollView;
      ScrollView summaryScrollView = ViewBindings.findChildViewById(rootView, id);
      if (summaryScrollView == null) {
        break missingId;
      }

      id = R.id.reissueAmountSummaryTextViewCurrency;
      PGSTextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.reissueAmountSummaryTextViewCurrencyContainerMask;
      PGSImageView currencyMask = ViewBindings.findChildViewById(rootView, id);
      if (currencyMask == null) {
        break missingId;
      }

      id = R.id.reissueAmountSummaryTextViewInvoiceInfoAction;
      PGSTextView invoiceInfoActionText = ViewBindings.findChildViewById(rootView, id);
      if (invoiceInfoActionText == null) {
        break missingId;
      }

      id = R.id.reissueAmountSummaryTextViewInvoiceInfoTitle;
      PGSTextView invoiceInfoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (invoiceInfoTitleText == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsComposeView;
      ComposeView termsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (termsComposeView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException. The arguments must
      // follow the constructor's parameter order exactly.
      return new ActivityReissueAmountSummaryBinding((LinearLayout) rootView,
          amountSummaryComposeView, actionButton, invoiceInfoCard, taxInfoCard, pointInfoText,
          taxInfoText, currencyContainer, invoiceInfoContainer, paymentDetailsComposeView,
          summaryScrollView, currencyText, currencyMask, invoiceInfoActionText, invoiceInfoTitleText,
          termsComposeView);
    }
    // Reached only through a break. getResourceName yields the package:type/entry form of the id,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
