/*
 * Binds the layout_travel_assistant_ssr layout inside a caller-supplied parent, exposing an image
 * view, a recycler view and two text views. inflate adds the layout's views to the parent and
 * binds against that parent, so rootView is the caller's ViewGroup and not a view from the layout.
 * bind looks up the four views in a fixed order and throws a NullPointerException naming the first
 * one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class TorreNorSsrBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind, stored as a plain View with no cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final PGSImageView layoutTorreNorSsrImageView;

  @NonNull
  public final PGSRecyclerView layoutTorreNorSsrRecyclerViewSsrList;

  @NonNull
  public final PGSTextView layoutTorreNorSsrTextViewInfoMessage;

  @NonNull
  public final PGSTextView layoutTorreNorSsrTextViewName;

  /**
   * The two text views share the PGSTextView type, so swapping the info-message and name arguments
   * would compile and exchange the fields.
   */
  public TorreNorSsrBinding(@NonNull View rootView,
      @NonNull PGSImageView layoutTorreNorSsrImageView,
      @NonNull PGSRecyclerView layoutTorreNorSsrRecyclerViewSsrList,
      @NonNull PGSTextView layoutTorreNorSsrTextViewInfoMessage,
      @NonNull PGSTextView layoutTorreNorSsrTextViewName) {
    this.rootView = rootView;
    this.layoutTorreNorSsrImageView = layoutTorreNorSsrImageView;
    this.layoutTorreNorSsrRecyclerViewSsrList = layoutTorreNorSsrRecyclerViewSsrList;
    this.layoutTorreNorSsrTextViewInfoMessage = layoutTorreNorSsrTextViewInfoMessage;
    this.layoutTorreNorSsrTextViewName = layoutTorreNorSsrTextViewName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TorreNorSsrBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent fails here with the
    // message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The resource is layout_travel_assistant_ssr, whatever the class name suggests; renaming one
    // does not change the other.
    int resId = R.layout.layout_travel_assistant_ssr;
    // The two-argument inflate attaches to the non-null parent, so its return value is ignored and
    // the views are found through parent.
    inflater.inflate(resId, parent);
    // bind must run on parent, since that is where the inflated children were added.
    return bind(parent);
  }

  @NonNull
  public static TorreNorSsrBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // Lookup order is image, recycler view, info message, name; the first one missing is reported
    // and the rest are not checked.
    missingId: {
      id = R.id.layoutTorreNorSsrImageView;
      PGSImageView layoutTorreNorSsrImageView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTorreNorSsrImageView == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorSsrRecyclerViewSsrList;
      PGSRecyclerView layoutTorreNorSsrRecyclerViewSsrList = ViewBindings.findChildViewById(rootView, id);
      if (layoutTorreNorSsrRecyclerViewSsrList == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorSsrTextViewInfoMessage;
      PGSTextView layoutTorreNorSsrTextViewInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutTorreNorSsrTextViewInfoMessage == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorSsrTextViewName;
      PGSTextView layoutTorreNorSsrTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (layoutTorreNorSsrTextViewName == null) {
        break missingId;
      }

      // No cast is applied, so any View root is accepted. The argument order matches the
      // constructor, with the info message before the name.
      return new TorreNorSsrBinding(rootView, layoutTorreNorSsrImageView,
          layoutTorreNorSsrRecyclerViewSsrList, layoutTorreNorSsrTextViewInfoMessage,
          layoutTorreNorSsrTextViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
