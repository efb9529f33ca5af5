/*
 * Binds one row of the list_item_seat_category_info layout: a title, a price text, a LinearLayout
 * for bullet entries and six frame views typed as plain View. inflate creates the row detached,
 * optionally adds it to the given parent, then calls bind. bind checks nine children in a fixed
 * order and aborts at the first one it cannot find, throwing a NullPointerException with that id's
 * resource name. On success all ten references, root included, go to the constructor.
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

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class SeatCategoryInfoRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the layout must use that class at this id, or the assignment from
   * the generic lookup fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout bulletList;

  /**
   * The six frame fields accept any View subclass, so their class in the layout can change without
   * touching this binding.
   */
  @NonNull
  public final View frameLeftBottom;

  @NonNull
  public final View frameLeftTop;

  @NonNull
  public final View frameRightBottom;

  @NonNull
  public final View frameRightTop;

  @NonNull
  public final View frameTopLeft;

  @NonNull
  public final View frameTopRight;

  @NonNull
  public final PGSTextView priceInfo;

  @NonNull
  public final PGSTextView title;

  public SeatCategoryInfoRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bulletList, @NonNull View frameLeftBottom, @NonNull View frameLeftTop,
      @NonNull View frameRightBottom, @NonNull View frameRightTop, @NonNull View frameTopLeft,
      @NonNull View frameTopRight, @NonNull PGSTextView priceInfo, @NonNull PGSTextView title) {
    this.rootView = rootView;
    this.bulletList = bulletList;
    this.frameLeftBottom = frameLeftBottom;
    this.frameLeftTop = frameLeftTop;
    this.frameRightBottom = frameRightBottom;
    this.frameRightTop = frameRightTop;
    this.frameTopLeft = frameTopLeft;
    this.frameTopRight = frameTopRight;
    this.priceInfo = priceInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatCategoryInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater apply layout params suited to that
    // parent without adding the row to it.
    View root = inflater.inflate(R.layout.list_item_seat_category_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatCategoryInfoRowBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which id is reported: if both the bullet list and the title
    // are missing, the message names the bullet list, since it is checked first.
    missingId: {
      id = R.id.listItemSeatCategoryInfoRowBulletList;
      LinearLayout bulletList = ViewBindings.findChildViewById(rootView, id);
      if (bulletList == null) {
        break missingId;
      }

      id = R.id.listItemSeatCategoryInfoRowFrameLeftBottom;
      View frameLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameLeftBottom == null) {
        break missingId;
      }

      id = R.id.listItemSeatCategoryInfoRowFrameLeftTop;
      View frameLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (frameLeftTop == null) {
        break missingId;
      }

      id = R.id.listItemSeatCategoryInfoRowFrameRightBottom;
      View frameRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameRightBottom == null) {
        break missingId;
      }

      id = R.id.listItemSeatCategoryInfoRowFrameRightTop;
      View frameRightTop = ViewBindings.findChildViewById(rootView, id);
      if (frameRightTop == null) {
        break missingId;
      }

      id = R.id.listItemSeatCategoryInfoRowFrameTopLeft;
      View frameTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (frameTopLeft == null) {
        break missingId;
      }

      id = R.id.listItemSeatCategoryInfoRowFrameTopRight;
      View frameTopRight = ViewBindings.findChildViewById(rootView, id);
      if (frameTopRight == null) {
        break missingId;
      }

      id = R.id.listItemSeatCategoryInfoRowPriceInfo;
      PGSTextView priceInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceInfo == null) {
        break missingId;
      }

      id = R.id.listItemSeatCategoryInfoRowTitle;
      PGSTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order; six of them share the type View,
      // so swapping two frame arguments would still compile but bind the wrong views.
      return new SeatCategoryInfoRowBinding((LinearLayout) rootView, bulletList, frameLeftBottom,
          frameLeftTop, frameRightBottom, frameRightTop, frameTopLeft, frameTopRight, priceInfo,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
