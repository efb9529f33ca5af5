/*
 * Binds a list item whose root is itself the only bound view, a PGSTextView, so no child lookup
 * takes place.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class AvailabilitySubtitleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final PGSTextView rootView;

  @NonNull
  public final PGSTextView subtitleText;

  public AvailabilitySubtitleBinding(@NonNull PGSTextView rootView,
      @NonNull PGSTextView subtitleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public PGSTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilitySubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_availability_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilitySubtitleBinding bind(@NonNull View rootView) {
    // A null root fails here with an exception naming the parameter, rather than later at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // subtitleText and rootView end up as the same object. The cast throws ClassCastException if
    // the layout's root is not a PGSTextView.
    PGSTextView subtitleText = (PGSTextView) rootView;

    return new AvailabilitySubtitleBinding((PGSTextView) rootView, subtitleText);
  }
}
