/*
 * Binds the saved cards fragment, a ScrollView root with four included sections: add new card,
 * card list, empty state and invalid state. bind finds each include by id and wraps it in its own
 * binding class right away, so the fields expose nested bindings rather than raw views. Lookups
 * run in that order and stop at the first missing include, naming it in the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbefen.pegasus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SavedCardsBinding2 implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextViewBinding addNewCardLayout;

  /**
   * Binding for the card list include; its class is SavedCardsBinding, a different class from this
   * one.
   */
  @NonNull
  public final SavedCardsBinding cardsLayout;

  @NonNull
  public final LayoutSavedCardsEmptyBinding emptyStateLayout;

  @NonNull
  public final SavedCardInvalidStateBinding invalidStateLayout;

  public SavedCardsBinding2(@NonNull ScrollView rootView,
      @NonNull TextViewBinding addNewCardLayout, @NonNull SavedCardsBinding cardsLayout,
      @NonNull LayoutSavedCardsEmptyBinding emptyStateLayout,
      @NonNull SavedCardInvalidStateBinding invalidStateLayout) {
    this.rootView = rootView;
    this.addNewCardLayout = addNewCardLayout;
    this.cardsLayout = cardsLayout;
    this.emptyStateLayout = emptyStateLayout;
    this.invalidStateLayout = invalidStateLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedCardsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate so bind gets the ScrollView root instead of the parent; attachment follows
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_saved_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedCardsBinding2 bind(@NonNull View rootView) {
    // Last include id tried; the throw uses it after a break.
    int id;
    // If the empty state include is missing, the add new card and cards includes have already been
    // bound, but those bindings are discarded when the throw below runs and id names
    // fragmentSavedCardsLayoutEmptyState.
    missingId: {
      id = R.id.fragmentSavedCardsLayoutAddNewCard;
      View addNewCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (addNewCardLayout == null) {
        break missingId;
      }
      // Each include is bound as soon as it is found, before the next lookup.
      TextViewBinding binding_addNewCardLayout = TextViewBinding.bind(addNewCardLayout);

      id = R.id.fragmentSavedCardsLayoutCards;
      View cardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardsLayout == null) {
        break missingId;
      }
      SavedCardsBinding binding_cardsLayout = SavedCardsBinding.bind(cardsLayout);

      id = R.id.fragmentSavedCardsLayoutEmptyState;
      View emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }
      LayoutSavedCardsEmptyBinding binding_emptyStateLayout = LayoutSavedCardsEmptyBinding.bind(emptyStateLayout);

      id = R.id.fragmentSavedCardsLayoutInvalidState;
      View invalidStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (invalidStateLayout == null) {
        break missingId;
      }
      SavedCardInvalidStateBinding binding_invalidStateLayout = SavedCardInvalidStateBinding.bind(invalidStateLayout);

      return new SavedCardsBinding2((ScrollView) rootView, binding_addNewCardLayout,
          binding_cardsLayout, binding_emptyStateLayout, binding_invalidStateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
