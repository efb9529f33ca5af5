/*
 * Holds typed references to the views of the home activity layout: a bottom navigation bar, a
 * Compose host for a bottom sheet, four fragment containers, a view animator and a nested binding
 * for the included page content. inflate builds the tree from R.layout.activity_home and passes
 * its root to bind. bind looks up each child by id in a fixed order and either returns a fully
 * populated binding or throws at the first id it cannot find. Every field is final and set once by
 * the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renbefen.pegasus.R;

public final class ActivityHomeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationBar;

  @NonNull
  public final ComposeView bottomSheetHost;

  @NonNull
  public final FragmentContainerView campaignsFragmentContainer;

  @NonNull
  public final FragmentContainerView checkInFragmentContainer;

  /**
   * Holds a nested binding rather than a view; it wraps the view found under
   * R.id.activityHomePageContent.
   */
  @NonNull
  public final LayoutHomePageContentBinding homePageContent;

  @NonNull
  public final ViewAnimator homePageContentViewAnimator;

  @NonNull
  public final FragmentContainerView flightsFragmentContainer;

  @NonNull
  public final FragmentContainerView moreOptionsFragmentContainer;

  public ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigationBar, @NonNull ComposeView bottomSheetHost,
      @NonNull FragmentContainerView campaignsFragmentContainer,
      @NonNull FragmentContainerView checkInFragmentContainer,
      @NonNull LayoutHomePageContentBinding homePageContent,
      @NonNull ViewAnimator homePageContentViewAnimator,
      @NonNull FragmentContainerView flightsFragmentContainer,
      @NonNull FragmentContainerView moreOptionsFragmentContainer) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.bottomSheetHost = bottomSheetHost;
    this.campaignsFragmentContainer = campaignsFragmentContainer;
    this.checkInFragmentContainer = checkInFragmentContainer;
    this.homePageContent = homePageContent;
    this.homePageContentViewAnimator = homePageContentViewAnimator;
    this.flightsFragmentContainer = flightsFragmentContainer;
    this.moreOptionsFragmentContainer = moreOptionsFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root instead of parent, while parent can
    // still supply layout params. Attaching by hand means bind receives the layout's own root.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only the descendants of rootView, so the root's own id is never
   * matched. Lookups run top to bottom and the first miss decides the message: if both the
   * navigation bar and the sheet host are absent, only the navigation bar's id is reported.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.activityHomeBottomNavigationBar;
      BottomNavigationView bottomNavigationBar = (BottomNavigationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.activityHomeBottomSheetHost;
      ComposeView bottomSheetHost = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHost == null) {
        break missingId;
      }

      id = R.id.activityHomePageCampaignsFragmentContainer;
      FragmentContainerView campaignsFragmentContainer =
          (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (campaignsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.activityHomePageCheckInFragmentContainer;
      FragmentContainerView checkInFragmentContainer =
          (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkInFragmentContainer == null) {
        break missingId;
      }

      id = R.id.activityHomePageContent;
      View homePageContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageContent == null) {
        break missingId;
      }
      // The included layout's root is found first, then handed to
      // LayoutHomePageContentBinding.bind. Anything that call throws passes straight out of this
      // method, not through the missing-id message.
      LayoutHomePageContentBinding binding_homePageContent = LayoutHomePageContentBinding.bind(homePageContent);

      id = R.id.activityHomePageContentViewAnimator;
      ViewAnimator homePageContentViewAnimator = (ViewAnimator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (homePageContentViewAnimator == null) {
        break missingId;
      }

      id = R.id.activityHomePageFlightsFragmentContainer;
      FragmentContainerView flightsFragmentContainer =
          (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flightsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.activityHomePageMoreOptionsFragmentContainer;
      FragmentContainerView moreOptionsFragmentContainer =
          (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsFragmentContainer == null) {
        break missingId;
      }

      // This cast runs only after every lookup has succeeded, so a root of the wrong type fails
      // with ClassCastException, not the missing-id message.
      return new ActivityHomeBinding((LinearLayout) rootView, bottomNavigationBar, bottomSheetHost,
          campaignsFragmentContainer, checkInFragmentContainer, binding_homePageContent,
          homePageContentViewAnimator, flightsFragmentContainer, moreOptionsFragmentContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
