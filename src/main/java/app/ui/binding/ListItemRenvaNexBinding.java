/*
 * Binds a list row inflated from the list_item_meal_selection layout: a LinearLayout root with an
 * amount container, an increment-button frame, an image switcher, two image buttons and three text
 * views. inflate always inflates detached and adds the row to the parent only when asked. bind
 * then resolves all eight children by id in a fixed order. The first missing child stops
 * construction with a NullPointerException carrying its resource name, so a binding exists only
 * when the layout is complete.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ListItemRenvaNexBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final FrameLayout incrementContainer;

  @NonNull
  public final ImageSwitcher statusSwitcher;

  @NonNull
  public final ImageButton decrementButton;

  @NonNull
  public final ImageButton incrementButton;

  @NonNull
  public final PGSTextView amountText;

  @NonNull
  public final PGSTextView mealText;

  @NonNull
  public final PGSTextView passengerText;

  /**
   * Two ImageButton and three PGSTextView parameters share types, so the argument order in bind
   * must match this list exactly or buttons and texts get swapped without a compile error.
   */
  public ListItemRenvaNexBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountContainer, @NonNull FrameLayout incrementContainer,
      @NonNull ImageSwitcher statusSwitcher, @NonNull ImageButton decrementButton,
      @NonNull ImageButton incrementButton, @NonNull PGSTextView amountText,
      @NonNull PGSTextView mealText, @NonNull PGSTextView passengerText) {
    this.rootLayout = rootView;
    this.amountContainer = amountContainer;
    this.incrementContainer = incrementContainer;
    this.statusSwitcher = statusSwitcher;
    this.decrementButton = decrementButton;
    this.incrementButton = incrementButton;
    this.amountText = amountText;
    this.mealText = mealText;
    this.passengerText = passengerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListItemRenvaNexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // All ids looked up in bind carry the list_item_meal_selection prefix of this layout resource.
    View root = inflater.inflate(R.layout.list_item_meal_selection, parent, false);
    // parent must be non-null when attachToParent is true. Otherwise parent only lent layout
    // params during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRenvaNexBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it identifies the missing child; the
    // amount container is checked first and the passenger text last.
    missingId: {
      id = R.id.list_item_meal_selection_amount_container;
      LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.list_item_meal_selection_container_increment_button;
      FrameLayout incrementContainer = ViewBindings.findChildViewById(rootView, id);
      if (incrementContainer == null) {
        break missingId;
      }

      id = R.id.list_item_meal_selection_image_switcher_status;
      ImageSwitcher statusSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (statusSwitcher == null) {
        break missingId;
      }

      id = R.id.list_item_meal_selection_imagebutton_dec;
      ImageButton decrementButton = ViewBindings.findChildViewById(rootView, id);
      if (decrementButton == null) {
        break missingId;
      }

      id = R.id.list_item_meal_selection_imagebutton_inc;
      ImageButton incrementButton = ViewBindings.findChildViewById(rootView, id);
      if (incrementButton == null) {
        break missingId;
      }

      id = R.id.list_item_meal_selection_text_view_amount;
      PGSTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.list_item_meal_selection_text_view_meal;
      PGSTextView mealText = ViewBindings.findChildViewById(rootView, id);
      if (mealText == null) {
        break missingId;
      }

      id = R.id.list_item_meal_selection_text_view_passenger;
      PGSTextView passengerText = ViewBindings.findChildViewById(rootView, id);
      if (passengerText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ListItemRenvaNexBinding((LinearLayout) rootView, amountContainer,
          incrementContainer, statusSwitcher, decrementButton, incrementButton, amountText,
          mealText, passengerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
