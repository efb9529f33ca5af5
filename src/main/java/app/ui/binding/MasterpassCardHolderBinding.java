/*
 * Wraps a LinearLayout root holding an included add-new-card button and a card container. It has
 * no inflate method and only binds an existing view. bind finds the included button and binds it
 * as a TextViewBinding, then finds the container, and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.renbefen.pegasus.R;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MasterpassCardHolderBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextViewBinding addNewCardButton;

  @NonNull
  public final LinearLayout cardContainer;

  public MasterpassCardHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewBinding addNewCardButton, @NonNull LinearLayout cardContainer) {
    this.rootView = rootView;
    this.addNewCardButton = addNewCardButton;
    this.cardContainer = cardContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the given {@code View} to a new instance of {@link MasterpassCardHolderBinding}. Returns a new instance on every call.
   * @param rootView The view to be bound. The method throws {@link NullPointerException} if {@code rootView} is {@code null}.
   */
  @CheckResult
  @NonNull
  public static MasterpassCardHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutMasterpassCardHolderIncludeAddNewCardButton;
      View addNewCardButton = ViewBindings.findChildViewById(rootView, R.id.layoutMasterpassCardHolderIncludeAddNewCardButton);
      if (addNewCardButton != null) {
        // The nested bind runs before the container lookup, so any exception it throws propagates
        // first and the container is never looked up.
        TextViewBinding binding_addNewCardButton = TextViewBinding.bind(addNewCardButton);
        id = R.id.layoutMasterpassCardHolderLinearLayoutCardContainer;
        LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, R.id.layoutMasterpassCardHolderLinearLayoutCardContainer);
        if (cardContainer != null) {
          // The root is cast to LinearLayout, so a root of another type fails with
          // ClassCastException.
          return new MasterpassCardHolderBinding((LinearLayout) rootView, binding_addNewCardButton,
              cardContainer);
        }
      }
      // id is still the id of the lookup that returned null.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
