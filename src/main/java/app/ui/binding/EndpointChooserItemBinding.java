package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.layout_endpoint_chooser_item. When created through inflate, rootView
 * is the parent, so getRoot returns the container, not the item.
 */
public final class EndpointChooserItemBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final PGSImageView chevronImage;

  @NonNull
  public final RadioGroup endpointsGroup;

  @NonNull
  public final PGSTextView titleView;

  public EndpointChooserItemBinding(@NonNull View rootView, @NonNull PGSImageView chevronImage,
      @NonNull RadioGroup endpointsGroup, @NonNull PGSTextView titleView) {
    this.rootView = rootView;
    this.chevronImage = chevronImage;
    this.endpointsGroup = endpointsGroup;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link EndpointChooserItemBinding} that is added as a last child of {@code parent}. The method throws
   * {@link NullPointerException} if {@code parent} is {@code null}.
   */
  @CheckResult
  @NonNull
  public static EndpointChooserItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time. This check stops a null parent before inflation,
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent. The return value is unused because bind searches
    // parent.
    inflater.inflate(R.layout.layout_endpoint_chooser_item, parent);
    // The search takes the first match among parent's children, so several items inflated into one
    // parent all bind to the first item's views.
    return bind(parent);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link EndpointChooserItemBinding}. Returns a new instance on every call.
   * The method throws {@link NullPointerException} if a required child view is missing.
   */
  @CheckResult
  @NonNull
  public static EndpointChooserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that the exception names the first missing view.
      id = R.id.layoutEndpointChooserItemImageChevron;
      PGSImageView chevronImage = ViewBindings.findChildViewById(rootView, R.id.layoutEndpointChooserItemImageChevron);
      if (chevronImage != null) {
        id = R.id.layoutEndpointChooserItemRadioGroupEndpoints;
        RadioGroup endpointsGroup = ViewBindings.findChildViewById(rootView, R.id.layoutEndpointChooserItemRadioGroupEndpoints);
        if (endpointsGroup != null) {
          id = R.id.layoutEndpointChooserItemTextViewTitle;
          PGSTextView titleView = ViewBindings.findChildViewById(rootView, R.id.layoutEndpointChooserItemTextViewTitle);
          if (titleView != null) {
            return new EndpointChooserItemBinding(rootView, chevronImage, endpointsGroup, titleView);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
