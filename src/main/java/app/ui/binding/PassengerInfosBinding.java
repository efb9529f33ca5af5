/*
 * Binds the fragment_passenger_infos screen: a Compose host, a container, a login frame, a scroll
 * view and a nested total-amount section. inflate builds the tree and calls bind, which finds five
 * children under the LinearLayout root. The total-amount child is wrapped by another binding, so
 * the returned object also reaches into that section.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;

import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PassengerInfosBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ComposeView bottomSheetHost;

  public final LinearLayout containerLayout;

  public final FrameLayout loginLayout;

  /**
   * Holds a nested binding, not a raw view; that section's own fields are reached through this
   * object.
   */
  public final BookingTotalAmountBinding totalAmountLayout;

  public final ScrollView scrollView;

  public PassengerInfosBinding(LinearLayout rootView,
      ComposeView bottomSheetHost, LinearLayout containerLayout,
      FrameLayout loginLayout, BookingTotalAmountBinding totalAmountLayout,
      ScrollView scrollView) {
    this.rootView = rootView;
    this.bottomSheetHost = bottomSheetHost;
    this.containerLayout = containerLayout;
    this.loginLayout = loginLayout;
    this.totalAmountLayout = totalAmountLayout;
    this.scrollView = scrollView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PassengerInfosBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_passenger_infos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PassengerInfosBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.fragmentPassengerInfosLayoutBottomSheetHost;
      ComposeView bottomSheetHost = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHost == null) {
        break missingId;
      }

      id = R.id.fragmentPassengerInfosLayoutContainer;
      LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPassengerInfosLayoutLogin;
      FrameLayout loginLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPassengerInfosLayoutTotalAmount;
      // Fetched as a plain View, because only its presence is checked here before it is handed to
      // the nested binding.
      View totalAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing total-amount view is reported with this
      // class's id, and the nested bind always receives a non-null view.
      BookingTotalAmountBinding binding_totalAmountLayout = BookingTotalAmountBinding.bind(totalAmountLayout);

      id = R.id.fragmentPassengerInfosScrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The scroll view is checked last, after the nested bind. The nested binding is therefore
      // built even when the scroll view then turns out to be missing and the method throws.
      return new PassengerInfosBinding((LinearLayout) rootView, bottomSheetHost, containerLayout,
          loginLayout, binding_totalAmountLayout, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
