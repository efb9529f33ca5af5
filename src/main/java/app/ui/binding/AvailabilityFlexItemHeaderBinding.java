/*
 * Wraps an inflated flex-fare header layout and exposes its six child views as final fields, so
 * callers can reach them without repeated lookups. inflate builds the view tree and passes its
 * root to bind. bind finds every child by id. The constructor only stores what bind found. Once a
 * binding is built for a view tree, its fields never change.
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
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class AvailabilityFlexItemHeaderBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view given to bind; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSTextView cancelFlightInfo;

  @NonNull
  public final PGSTextView changeFlightInfo;

  @NonNull
  public final PGSTextView flexFareText;

  @NonNull
  public final PGSButton actionButton;

  @NonNull
  public final PGSTextView refundInfo;

  @NonNull
  public final PGSTextView titleView;

  /**
   * Stores the views exactly as given and checks none of them; bind is the path that ensures none
   * is null.
   */
  public AvailabilityFlexItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull PGSTextView cancelFlightInfo, @NonNull PGSTextView changeFlightInfo,
      @NonNull PGSTextView flexFareText, @NonNull PGSButton actionButton,
      @NonNull PGSTextView refundInfo, @NonNull PGSTextView titleView) {
    this.rootView = rootView;
    this.cancelFlightInfo = cancelFlightInfo;
    this.changeFlightInfo = changeFlightInfo;
    this.flexFareText = flexFareText;
    this.actionButton = actionButton;
    this.refundInfo = refundInfo;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityFlexItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets parent supply the root's layout params but leaves
    // the view detached, so bind gets the inflated root rather than parent.
    View root = inflater.inflate(R.layout.layout_availability_flex_item_header, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityFlexItemHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing id. The
    // lookups run in field order, so only the first missing view is reported and later ones are
    // never searched.
    missingId: {
      id = R.id.layoutAvailabilityFlexItemHeaderCancelFlightInfo;
      PGSTextView cancelFlightInfo = ViewBindings.findChildViewById(rootView, id);
      if (cancelFlightInfo == null) {
        break missingId;
      }

      id = R.id.layoutAvailabilityFlexItemHeaderChangeFlightInfo;
      PGSTextView changeFlightInfo = ViewBindings.findChildViewById(rootView, id);
      if (changeFlightInfo == null) {
        break missingId;
      }

      id = R.id.layoutAvailabilityFlexItemHeaderFlexFareText;
      PGSTextView flexFareText = ViewBindings.findChildViewById(rootView, id);
      if (flexFareText == null) {
        break missingId;
      }

      id = R.id.layoutAvailabilityFlexItemHeaderImageViewActionButton;
      PGSButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.layoutAvailabilityFlexItemHeaderRefundInfo;
      PGSTextView refundInfo = ViewBindings.findChildViewById(rootView, id);
      if (refundInfo == null) {
        break missingId;
      }

      id = R.id.layoutAvailabilityFlexItemHeaderTitle;
      PGSTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reaching this point means all six views were found; the cast throws a ClassCastException
      // if the root is not a LinearLayout.
      return new AvailabilityFlexItemHeaderBinding((LinearLayout) rootView, cancelFlightInfo,
          changeFlightInfo, flexFareText, actionButton, refundInfo, titleView);
    }
    // Example: if only the refund info view is absent, the first four lookups succeed and id is
    // left at layoutAvailabilityFlexItemHeaderRefundInfo. Its package:type/entry name then becomes
    // the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
