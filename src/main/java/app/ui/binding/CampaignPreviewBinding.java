/*
 * Binds the campaign preview layout, whose FrameLayout root holds a background image. Only bind is
 * offered, so the caller inflates the view itself and passes its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lorberix.mea.pegasus.ui.common.PGSDraweeView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CampaignPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PGSDraweeView backgroundImage;

  @NonNull
  public final FrameLayout container;

  public CampaignPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull PGSDraweeView backgroundImage, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_campaign_preview_image_view_background;
      PGSDraweeView backgroundImage = (PGSDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // container is the root cast again, so container and rootView refer to the same FrameLayout.
      // A root of any other type throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      return new CampaignPreviewBinding((FrameLayout) rootView, backgroundImage, container);
    }
    // Runs only when the background image lookup breaks out of the block, and id then still holds
    // that image's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
