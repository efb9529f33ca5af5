/*
 * Binds a passenger indicator whose views are inflated straight into a caller's container, so that
 * container becomes the binding's root. inflate attaches the layout's content to parent and then
 * binds parent. bind finds the three state images and the name text, and throws with the resource
 * name of the first ID it cannot find. The root is typed as plain View, so no root cast is made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PassengerIndicatorStateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final PGSImageView stateCompleted;

  @NonNull
  public final PGSImageView stateDefault;

  @NonNull
  public final PGSImageView stateErrorBadge;

  @NonNull
  public final PGSTextView statePassengerName;

  public PassengerIndicatorStateBinding(@NonNull View rootView,
      @NonNull PGSImageView stateCompleted, @NonNull PGSImageView stateDefault,
      @NonNull PGSImageView stateErrorBadge, @NonNull PGSTextView statePassengerName) {
    this.rootView = rootView;
    this.stateCompleted = stateCompleted;
    this.stateDefault = stateDefault;
    this.stateErrorBadge = stateErrorBadge;
    this.statePassengerName = statePassengerName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag: attaching always happens here, which is why parent is
   * required.
   */
  @NonNull
  public static PassengerIndicatorStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time. This explicit check makes a null parent
    // fail with a NullPointerException naming parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the new views end up
    // directly under parent.
    inflater.inflate(R.layout.layout_passenger_indicator_state, parent);
    // Because parent is bound, rootView is the caller's container, and any children it already
    // held are searched along with the new ones.
    return bind(parent);
  }

  @NonNull
  public static PassengerIndicatorStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutPassengerIndicatorStateCompleted;
      PGSImageView stateCompleted = (PGSImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateCompleted == null) {
        break missingId;
      }

      id = R.id.layoutPassengerIndicatorStateDefault;
      PGSImageView stateDefault = (PGSImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateDefault == null) {
        break missingId;
      }

      id = R.id.layoutPassengerIndicatorStateErrorBadge;
      PGSImageView stateErrorBadge = (PGSImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateErrorBadge == null) {
        break missingId;
      }

      id = R.id.layoutPassengerIndicatorStatePassengerName;
      PGSTextView statePassengerName = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (statePassengerName == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new PassengerIndicatorStateBinding(rootView, stateCompleted, stateDefault,
          stateErrorBadge, statePassengerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
