/*
 * Binds one meal list item: a CardView holding an image, an add button and three text views for
 * count, price and title. inflate creates the item from R.layout.list_item_meal against the given
 * parent, and bind gathers the five children by id. bind fails on the first child that is absent.
 * The lookups happen once, at bind time, so later reads of the fields involve no search.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSDraweeView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ListItemMealBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final PGSDraweeView mealImage;

  /**
   * A plain platform ImageButton, unlike the other children, which use PGS widget types.
   */
  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final PGSTextView countText;

  @NonNull
  public final PGSTextView priceText;

  @NonNull
  public final PGSTextView titleText;

  public ListItemMealBinding(@NonNull CardView rootView, @NonNull PGSDraweeView mealImage,
      @NonNull ImageButton addButton, @NonNull PGSTextView countText,
      @NonNull PGSTextView priceText, @NonNull PGSTextView titleText) {
    this.rootView = rootView;
    this.mealImage = mealImage;
    this.addButton = addButton;
    this.countText = countText;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMealBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    // The five lookups run image, button, count, price, title. The first one to return null fixes
    // id and ends the block.
    missingId: {
      id = R.id.list_item_meal_drawee_view_meal;
      PGSDraweeView mealImage = ViewBindings.findChildViewById(rootView, id);
      if (mealImage == null) {
        break missingId;
      }

      id = R.id.list_item_meal_imagebutton_add;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.list_item_meal_text_view_count;
      PGSTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.list_item_meal_text_view_price;
      PGSTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.list_item_meal_text_view_title;
      PGSTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast requires a CardView; any other root throws ClassCastException.
      return new ListItemMealBinding((CardView) rootView, mealImage, addButton, countText, priceText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the item layout parameters from that parent
    // without adding it. The view is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
