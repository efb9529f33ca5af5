package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbefen.pegasus.R;

/**
 * Binds fragment_passenger_infos: the passenger forms' container and scroll view, the login area
 * and the host of the screen's bottom sheets.
 */
public final class FragmentPassengerInfosBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ComposeView fragmentPassengerInfosLayoutBottomSheetHost;

  public final LinearLayout fragmentPassengerInfosLayoutContainer;

  public final FrameLayout fragmentPassengerInfosLayoutLogin;

  public final ScrollView fragmentPassengerInfosScrollView;

  public FragmentPassengerInfosBinding(LinearLayout rootView,
      ComposeView fragmentPassengerInfosLayoutBottomSheetHost,
      LinearLayout fragmentPassengerInfosLayoutContainer,
      FrameLayout fragmentPassengerInfosLayoutLogin,
      ScrollView fragmentPassengerInfosScrollView) {
    this.rootView = rootView;
    this.fragmentPassengerInfosLayoutBottomSheetHost = fragmentPassengerInfosLayoutBottomSheetHost;
    this.fragmentPassengerInfosLayoutContainer = fragmentPassengerInfosLayoutContainer;
    this.fragmentPassengerInfosLayoutLogin = fragmentPassengerInfosLayoutLogin;
    this.fragmentPassengerInfosScrollView = fragmentPassengerInfosScrollView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPassengerInfosBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_passenger_infos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws when a bound view is missing from the layout. */
  public static FragmentPassengerInfosBinding bind(View rootView) {
    int id = R.id.fragmentPassengerInfosLayoutBottomSheetHost;
    ComposeView bottomSheetHost = ViewBindings.findChildViewById(rootView, id);
    if (bottomSheetHost != null) {
      id = R.id.fragmentPassengerInfosLayoutContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container != null) {
        id = R.id.fragmentPassengerInfosLayoutLogin;
        FrameLayout login = ViewBindings.findChildViewById(rootView, id);
        if (login != null) {
          id = R.id.fragmentPassengerInfosScrollView;
          ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
          if (scrollView != null) {
            return new FragmentPassengerInfosBinding((LinearLayout) rootView, bottomSheetHost,
                container, login, scrollView);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
