/*
 * Holds typed references to the four child views of the check-in passenger info layout and to its
 * LinearLayout root, so callers need no repeated id lookups. Both inflate overloads end in bind.
 * bind resolves each child by id in a fixed order and wraps them with the root in a new instance.
 * A missing child aborts with a NullPointerException naming its resource, so a binding built by
 * bind never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.booking.passengerinfos.indicator.PassengerIndicatorView;
import com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.renbefen.pegasus.R;

public final class ActivityCheckinPassengerInfoBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final PGSButton infoButton;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final PassengerIndicatorView passengerIndicator;

  @NonNull
  public final NonSwipeableViewPager passengerViewPager;

  public ActivityCheckinPassengerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull PGSButton infoButton, @NonNull ComposeView composeView,
      @NonNull PassengerIndicatorView passengerIndicator,
      @NonNull NonSwipeableViewPager passengerViewPager) {
    this.rootLayout = rootView;
    this.infoButton = infoButton;
    this.composeView = composeView;
    this.passengerIndicator = passengerIndicator;
    this.passengerViewPager = passengerViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCheckinPassengerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container supplies layout params and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckinPassengerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; attaching is done
    // separately below, and parent must be non-null whenever attachToParent is true or addView
    // fails.
    View root = inflater.inflate(R.layout.activity_checkin_passenger_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckinPassengerInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and the block is
    // left, id still names that view. If several views are missing, only the first in this order
    // is reported.
    missingId: {
      id = R.id.activityCheckinPassengerInfoButton;
      PGSButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.activityCheckinPassengerInfoComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.activityCheckinPassengerInfoIndicator;
      PassengerIndicatorView passengerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (passengerIndicator == null) {
        break missingId;
      }

      id = R.id.activityCheckinPassengerInfoViewPager;
      NonSwipeableViewPager passengerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (passengerViewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCheckinPassengerInfoBinding((LinearLayout) rootView, infoButton,
          composeView, passengerIndicator, passengerViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
