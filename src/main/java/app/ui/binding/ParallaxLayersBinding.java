/*
 * View binding for a ParallaxLayerLayout root with two child views found by id. Only bind() is
 * offered, and parallaxLayout refers to the same object as root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import com.renbefen.pegasus.R;
import com.oblera.spain.parallaxlayerlayout.ParallaxLayerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ParallaxLayersBinding implements ViewBinding {

  @NonNull
  public final ParallaxLayerLayout root;

  /**
   * Typed as plain View, so any view class with this id is accepted without a cast.
   */
  @NonNull
  public final View layer1;

  @NonNull
  public final View layer3;

  @NonNull
  public final ParallaxLayerLayout parallaxLayout;

  public ParallaxLayersBinding(@NonNull ParallaxLayerLayout root, @NonNull View layer1,
      @NonNull View layer3, @NonNull ParallaxLayerLayout parallaxLayout) {
    this.root = root;
    this.layer1 = layer1;
    this.layer3 = layer3;
    this.parallaxLayout = parallaxLayout;
  }

  @Override
  @NonNull
  public ParallaxLayerLayout getRoot() {
    return root;
  }

  @NonNull
  public static ParallaxLayersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layer_1;
      // No cast here, so only a missing id can fail, never a type mismatch.
      View layer1 = ViewBindings.findChildViewById(rootView, R.id.layer_1);
      if (layer1 == null) {
        break missingId;
      }

      id = R.id.layer_3;
      View layer3 = ViewBindings.findChildViewById(rootView, R.id.layer_3);
      if (layer3 == null) {
        break missingId;
      }

      // Taken from rootView, not looked up by id, so it is the root object.
      ParallaxLayerLayout parallaxLayout = (ParallaxLayerLayout) rootView;

      // The cast requires the layout root to be a ParallaxLayerLayout; otherwise a
      // ClassCastException is thrown after both layers were found.
      return new ParallaxLayersBinding((ParallaxLayerLayout) rootView, layer1, layer3,
          parallaxLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
