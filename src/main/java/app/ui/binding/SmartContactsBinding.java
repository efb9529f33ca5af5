/*
 * Binds a contacts section made of a title, a recycler list, a loading area with a Lottie
 * animation, and a more frame holding an image. Only bind is offered, so the caller supplies a
 * view that already holds this layout. bind looks up the six children by id under that view. It
 * returns a binding whose root is the view cast to LinearLayout, or throws at the first missing
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class SmartContactsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final PGSImageView moreImage;

  @NonNull
  public final FrameLayout moreLayout;

  /**
   * A separate view from loadingAnimation, found under its own id, so both the loading container
   * and the animation inside the section are held.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final PGSRecyclerView recyclerView;

  @NonNull
  public final PGSTextView titleText;

  public SmartContactsBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView loadingAnimation, @NonNull PGSImageView moreImage,
      @NonNull FrameLayout moreLayout, @NonNull LinearLayout loadingLayout,
      @NonNull PGSRecyclerView recyclerView, @NonNull PGSTextView titleText) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.moreImage = moreImage;
    this.moreLayout = moreLayout;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ViewGroup whose descendants carry all six ids. findChildViewById searches
   * only below rootView, so the root's own id is never matched, and a root that is not a ViewGroup
   * fails at the first lookup.
   */
  @NonNull
  public static SmartContactsBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.layout_smart_contacts_animation_view_loading;
      LottieAnimationView loadingAnimation = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.layout_smart_contacts_imageview_more;
      PGSImageView moreImage = (PGSImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.layout_smart_contacts_layout_more;
      FrameLayout moreLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.layout_smart_contacts_linear_layout_loading;
      LinearLayout loadingLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.layout_smart_contacts_recyclerview;
      PGSRecyclerView recyclerView = (PGSRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layout_smart_contacts_textview_title;
      PGSTextView titleText = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every child is found, so a wrong root type
      // surfaces as ClassCastException rather than the missing-id message.
      return new SmartContactsBinding((LinearLayout) rootView, loadingAnimation, moreImage,
          moreLayout, loadingLayout, recyclerView, titleText);
    }
    // Reached only through a break, so no binding is returned on this path; the id left by the
    // failed lookup is converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
