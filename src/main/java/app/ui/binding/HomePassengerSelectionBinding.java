/*
 * Holds the views of a passenger-selection screen: a select button, a recycler view of selections,
 * an error text, and a group message text with its own LinearLayout. inflate builds the layout
 * from resources and hands its root to bind. bind resolves the five children by id and throws a
 * NullPointerException naming the first one that is absent. The resulting object only stores
 * references; it sets no text, visibility or listeners.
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

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class HomePassengerSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PGSButton selectButton;

  @NonNull
  public final LinearLayout groupPnrMessageLayout;

  @NonNull
  public final PGSRecyclerView selectionsRecyclerView;

  @NonNull
  public final PGSTextView errorTextView;

  @NonNull
  public final PGSTextView groupPnrMessageTextView;

  public HomePassengerSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull PGSButton selectButton, @NonNull LinearLayout groupPnrMessageLayout,
      @NonNull PGSRecyclerView selectionsRecyclerView, @NonNull PGSTextView errorTextView,
      @NonNull PGSTextView groupPnrMessageTextView) {
    this.root = rootView;
    this.selectButton = selectButton;
    this.groupPnrMessageLayout = groupPnrMessageLayout;
    this.selectionsRecyclerView = selectionsRecyclerView;
    this.errorTextView = errorTextView;
    this.groupPnrMessageTextView = groupPnrMessageTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomePassengerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the fragment's root instead of parent; parent, when
    // given, only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.fragment_home_passenger_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attachToParent is true the root is already in parent if
    // bind throws.
    return bind(root);
  }

  @NonNull
  public static HomePassengerSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in declaration order: select button, message layout, recycler view, error text,
    // then message text. id keeps the last one tried, so a layout missing both the button and the
    // error text reports only the button.
    missingId: {
      id = R.id.homePassengerSelectionButtonSelect;
      PGSButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.homePassengerSelectionLinearLayoutGroupPnrMessage;
      LinearLayout groupPnrMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupPnrMessageLayout == null) {
        break missingId;
      }

      id = R.id.homePassengerSelectionRecyclerViewSelections;
      PGSRecyclerView selectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.homePassengerSelectionTextViewError;
      PGSTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.homePassengerSelectionTextViewGroupPnrMessage;
      PGSTextView groupPnrMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupPnrMessageTextView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type raises ClassCastException here.
      return new HomePassengerSelectionBinding((LinearLayout) rootView, selectButton,
          groupPnrMessageLayout, selectionsRecyclerView, errorTextView, groupPnrMessageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
