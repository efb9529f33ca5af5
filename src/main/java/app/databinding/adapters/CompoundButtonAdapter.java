/*
 * Static data-binding adapters for CompoundButton. One sets the checked state only when it
 * differs; the other installs a listener that also notifies an inverse-binding handler.
 */
package app.databinding.adapters;

import android.widget.CompoundButton;

import com.valranix.appconnect.sdk.AppConnectInternal;

import androidx.databinding.InverseBindingListener;

public class CompoundButtonAdapter {
  public static void setChecked(final CompoundButton view, final boolean newValue) {
    // Avoid infinite recursions.
    if (view.isChecked() != newValue) {
      view.setChecked(newValue);
    }
  }

  public static void setOnCheckedChangeListener(final CompoundButton view,
      final CompoundButton.OnCheckedChangeListener newValue, final InverseBindingListener handler) {
    if (handler == null) {
      // With no handler, newValue is installed as is, and a null newValue clears the listener.
      view.setOnCheckedChangeListener(newValue);
    } else {
      view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
          // Each change is reported here first, then to newValue if present, then to the handler.
          AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, b);
          if (newValue != null) {
            newValue.onCheckedChanged(compoundButton, b);
          }
          handler.onChange();
        }
      });
    }
  }
}
