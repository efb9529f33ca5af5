package com.lorberix.mea.pegasus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

/**
 * Binds list_item_flex_seat_warning_subtitle: the subtitle row of the seat warning list, a text
 * view alone.
 */
public final class ListItemFlexSeatWarningSubtitleBinding implements ViewBinding {
  public final PGSTextView rootView;

  public ListItemFlexSeatWarningSubtitleBinding(PGSTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public PGSTextView getRoot() {
    return rootView;
  }

  public static ListItemFlexSeatWarningSubtitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_flex_seat_warning_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemFlexSeatWarningSubtitleBinding bind(View rootView) {
    return new ListItemFlexSeatWarningSubtitleBinding((PGSTextView) rootView);
  }
}
