/*
 * Binds the title and subtitle text views of the search flight item. Unlike the other inflating
 * bindings here, it inflates the layout straight into the given parent and binds the parent
 * itself. As a result getRoot returns that parent, and bind looks for the two text views among the
 * parent's descendants.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class SearchFlightItemBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final PGSTextView subtitleText;

  @NonNull
  public final PGSTextView titleText;

  public SearchFlightItemBinding(@NonNull View rootView, @NonNull PGSTextView subtitleText,
      @NonNull PGSTextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views are attached to it and it becomes the binding
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the result to parent; its return
    // value is not kept.
    inflater.inflate(R.layout.layout_search_flight_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchFlightItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup so a break leaves it naming the missing text view, subtitle
    // first.
    missingId: {
      id = R.id.layoutHomePageContentSearchFlightSubtitle;
      PGSTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentSearchFlightTitle;
      PGSTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SearchFlightItemBinding(rootView, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
