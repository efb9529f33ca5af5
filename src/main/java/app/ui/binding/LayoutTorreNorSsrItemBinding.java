/*
 * Binds an item layout to typed fields. inflate adds the views of layout_travel_assistant_ssr_item
 * directly into a caller's parent and binds from that parent, so the parent becomes rootView. bind
 * can also be applied to any tree that already contains these ids. Seven required children are
 * resolved in a fixed order, and the first one missing ends binding with a NullPointerException
 * naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTorreNorSsrItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final PGSImageView actionImageView;

  @NonNull
  public final PGSImageView clipboardIconImageView;

  @NonNull
  public final PGSTextView informationText;

  @NonNull
  public final PGSTextView propertyText;

  @NonNull
  public final PGSTextView typeText;

  /**
   * Barrier is a constraint helper rather than a visible widget, yet it must still be present
   * under the root or bind fails.
   */
  @NonNull
  public final Barrier ssrItemBarrier;

  /**
   * Found by id beneath rootView, so it is a child container and not the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout ssrItemGroup;

  /**
   * Parameters follow bind's lookup order, not field order. actionImageView and
   * clipboardIconImageView are both PGSImageView and the three text views share PGSTextView, so a
   * swapped argument still compiles.
   */
  public LayoutTorreNorSsrItemBinding(@NonNull View rootView,
      @NonNull Barrier ssrItemBarrier, @NonNull ConstraintLayout ssrItemGroup,
      @NonNull PGSImageView actionImageView, @NonNull PGSImageView clipboardIconImageView,
      @NonNull PGSTextView informationText, @NonNull PGSTextView propertyText,
      @NonNull PGSTextView typeText) {
    this.rootView = rootView;
    this.ssrItemBarrier = ssrItemBarrier;
    this.ssrItemGroup = ssrItemGroup;
    this.actionImageView = actionImageView;
    this.clipboardIconImageView = clipboardIconImageView;
    this.informationText = informationText;
    this.propertyText = propertyText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTorreNorSsrItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws before inflating when parent is null, since the views are attached to parent and bind
    // would otherwise receive null as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into the parent, so views are bound from it.
    inflater.inflate(R.layout.layout_travel_assistant_ssr_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTorreNorSsrItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutTorreNorSsrItemBarrier;
      Barrier ssrItemBarrier = ViewBindings.findChildViewById(rootView, id);
      if (ssrItemBarrier == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorSsrItemGroup;
      ConstraintLayout ssrItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (ssrItemGroup == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorSsrItemImageViewAction;
      PGSImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionImageView == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorSsrItemImageViewClipboardIcon;
      PGSImageView clipboardIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (clipboardIconImageView == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorSsrItemTextViewInformation;
      PGSTextView informationText = ViewBindings.findChildViewById(rootView, id);
      if (informationText == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorSsrItemTextViewProperty;
      PGSTextView propertyText = ViewBindings.findChildViewById(rootView, id);
      if (propertyText == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorSsrItemTextViewType;
      PGSTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      return new LayoutTorreNorSsrItemBinding(rootView, ssrItemBarrier, ssrItemGroup,
          actionImageView, clipboardIconImageView, informationText, propertyText, typeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
