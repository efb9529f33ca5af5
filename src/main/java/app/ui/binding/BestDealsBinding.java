/*
 * Binds the layout_best_deals layout inside a caller-supplied parent, exposing a header
 * ComposeView, a footer ComposeView and a recycler view. inflate adds the layout's views straight
 * into the parent and then binds against the parent itself, so rootView is the caller's ViewGroup
 * rather than a view from the layout. bind looks up footer, header and recycler view in that order
 * and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.renbefen.pegasus.R;

public final class BestDealsBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, as a plain View with
   * no cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ComposeView layoutBestDealsComposeViewFooter;

  @NonNull
  public final ComposeView layoutBestDealsComposeViewHeader;

  @NonNull
  public final PGSRecyclerView layoutBestDealsRecyclerView;

  public BestDealsBinding(@NonNull View rootView,
      @NonNull ComposeView layoutBestDealsComposeViewFooter,
      @NonNull ComposeView layoutBestDealsComposeViewHeader,
      @NonNull PGSRecyclerView layoutBestDealsRecyclerView) {
    this.rootView = rootView;
    this.layoutBestDealsComposeViewFooter = layoutBestDealsComposeViewFooter;
    this.layoutBestDealsComposeViewHeader = layoutBestDealsComposeViewHeader;
    this.layoutBestDealsRecyclerView = layoutBestDealsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BestDealsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent fails here with the message "parent"
    // before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int resId = R.layout.layout_best_deals;
    // With a non-null root, the two-argument inflate attaches by default, so the layout's views
    // become children of parent.
    inflater.inflate(resId, parent);
    // The views were added to parent, so the lookups must run against parent and not against the
    // value inflate returned.
    return bind(parent);
  }

  @NonNull
  public static BestDealsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // The lookup order sets which ID is reported: if both the footer and the header are missing,
    // only the footer's ID appears in the message.
    missingId: {
      id = R.id.layoutBestDealsComposeViewFooter;
      ComposeView layoutBestDealsComposeViewFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutBestDealsComposeViewFooter == null) {
        break missingId;
      }

      id = R.id.layoutBestDealsComposeViewHeader;
      ComposeView layoutBestDealsComposeViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutBestDealsComposeViewHeader == null) {
        break missingId;
      }

      id = R.id.layoutBestDealsRecyclerView;
      PGSRecyclerView layoutBestDealsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBestDealsRecyclerView == null) {
        break missingId;
      }

      // No cast is made here, so any kind of View can serve as the root.
      return new BestDealsBinding(rootView, layoutBestDealsComposeViewFooter,
          layoutBestDealsComposeViewHeader, layoutBestDealsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
