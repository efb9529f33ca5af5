/*
 * Binds the MasterPass one-time-password screen, a ScrollView whose single required child is an
 * included SMS pin layout. bind finds that child by id and wraps it in PinEnterSmsMPassBinding, so
 * callers reach the pin fields through the nested binding.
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

public final class MasterPassOtpBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Nested binding for the pin entry include, not a raw view.
   */
  @NonNull
  public final PinEnterSmsMPassBinding smsPinLayout;

  public MasterPassOtpBinding(@NonNull ScrollView rootView,
      @NonNull PinEnterSmsMPassBinding smsPinLayout) {
    this.rootView = rootView;
    this.smsPinLayout = smsPinLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterPassOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the ScrollView root; it is attached to the parent
    // afterwards only if requested.
    View root = inflater.inflate(R.layout.layout_masterpass_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterPassOtpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutPinEnterSms;
      View smsPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsPinLayout == null) {
        break missingId;
      }
      // The included view is bound by its own binding class before the outer binding is built.
      PinEnterSmsMPassBinding binding_smsPinLayout = PinEnterSmsMPassBinding.bind(smsPinLayout);

      return new MasterPassOtpBinding((ScrollView) rootView, binding_smsPinLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
