/*
 * Declares the data-binding type for the layout_bottom_sheet_language layout. It holds an icon, a
 * title, a divider and two item bindings, plus a selected index that a concrete subclass sets
 * through setSelectedIndex. Both inflate methods end in n_2.v with that layout id, and the
 * three-argument form supplies DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.databinding.DataBindingUtil;
import v3.n_2;

public abstract class LayoutBottomSheetLanguageBinding extends n_2 {
  public final PGSImageView icon;

  /**
   * firstItem and secondItem are nested bindings of the same type, one per item in the sheet.
   */
  public final ImageViewsBindingBase firstItem;

  public final ImageViewsBindingBase secondItem;

  public final PGSTextView title;

  public final View divider;

  /**
   * A boxed Integer, so null is a possible value alongside any index.
   */
  public Integer mSelectedIndex;

  public LayoutBottomSheetLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PGSImageView icon, ImageViewsBindingBase firstItem,
      ImageViewsBindingBase secondItem, PGSTextView title, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.title = title;
    this.divider = divider;
  }

  public abstract void setSelectedIndex(Integer selectedIndex);

  public static LayoutBottomSheetLanguageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate, but with a caller-chosen binding component passed to
   * n_2.v.
   */
  @Deprecated
  public static LayoutBottomSheetLanguageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return n_2.<LayoutBottomSheetLanguageBinding>v(inflater, R.layout.layout_bottom_sheet_language, parent, attachToParent, bindingComponent);
  }
}
