/*
 * Gives typed access to the views of the home page top banner. Unlike a detached inflate, this
 * inflate adds the layout's views straight into the caller's parent and then binds that parent.
 * The binding's root is therefore the container passed in, not a view of its own. bind resolves
 * eight required ids in a fixed order and throws an error naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class HomePageTopBannerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final PGSImageView endpointChooserImage;

  @NonNull
  public final LinearLayout membershipArea;

  @NonNull
  public final PGSTextView nameText;

  @NonNull
  public final LottieAnimationView notificationAnimation;

  /**
   * Typed only as View, so the layout may use any view class for the badge.
   */
  @NonNull
  public final View notificationBadge;

  @NonNull
  public final PGSTextView pointText;

  @NonNull
  public final PGSImageView profileIconImage;

  @NonNull
  public final RelativeLayout notificationLayout;

  /**
   * Assigns the references without checks; only bind guarantees that every one was found under the
   * root.
   */
  public HomePageTopBannerBinding(@NonNull View rootView,
      @NonNull PGSImageView endpointChooserImage, @NonNull LinearLayout membershipArea,
      @NonNull PGSTextView nameText, @NonNull LottieAnimationView notificationAnimation,
      @NonNull View notificationBadge, @NonNull PGSTextView pointText,
      @NonNull PGSImageView profileIconImage, @NonNull RelativeLayout notificationLayout) {
    this.rootView = rootView;
    this.endpointChooserImage = endpointChooserImage;
    this.membershipArea = membershipArea;
    this.nameText = nameText;
    this.notificationAnimation = notificationAnimation;
    this.notificationBadge = notificationBadge;
    this.pointText = pointText;
    this.profileIconImage = profileIconImage;
    this.notificationLayout = notificationLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because the @NonNull annotation alone does not stop a null; without a
    // parent there is nothing to inflate into or to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the banner content to parent, so the banner views become
    // descendants of parent.
    inflater.inflate(R.layout.layout_home_page_top_banner, parent);
    // Binding parent keeps the lookup rooted where the views were added, and getRoot on the result
    // returns that same parent.
    return bind(parent);
  }

  @NonNull
  public static HomePageTopBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so the error path names exactly the first missing view; once
    // one is missing, the ids after it are not looked up.
    missingId: {
      id = R.id.layoutHomePageTopBannerImageViewEndpointChooser;
      PGSImageView endpointChooserImage = ViewBindings.findChildViewById(rootView, id);
      if (endpointChooserImage == null) {
        break missingId;
      }

      id = R.id.layoutHomePageTopBannerMembershipArea;
      LinearLayout membershipArea = ViewBindings.findChildViewById(rootView, id);
      if (membershipArea == null) {
        break missingId;
      }

      id = R.id.layoutHomePageTopBannerName;
      PGSTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.layoutHomePageTopBannerNotificationAnimation;
      // If the view under this id is not a LottieAnimationView, the assignment fails with a
      // ClassCastException rather than the missing-view message.
      LottieAnimationView notificationAnimation = ViewBindings.findChildViewById(rootView, id);
      if (notificationAnimation == null) {
        break missingId;
      }

      id = R.id.layoutHomePageTopBannerNotificationBadge;
      View notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.layoutHomePageTopBannerPoint;
      PGSTextView pointText = ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.layoutHomePageTopBannerProfileIcon;
      PGSImageView profileIconImage = ViewBindings.findChildViewById(rootView, id);
      if (profileIconImage == null) {
        break missingId;
      }

      id = R.id.layoutHomePageTopBannerRelativeLayoutNotification;
      RelativeLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      // Reached only after all eight ids resolved.
      return new HomePageTopBannerBinding(rootView, endpointChooserImage, membershipArea, nameText,
          notificationAnimation, notificationBadge, pointText, profileIconImage,
          notificationLayout);
    }
    // Converts the int id into its package:type/entry name for the message; for example, a missing
    // badge gives text ending in id/layoutHomePageTopBannerNotificationBadge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
