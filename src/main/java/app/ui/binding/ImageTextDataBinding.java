/*
 * Binds an icon, a title and a value text in a LinearLayout to values held by ItemBindingBase.
 * Each setter stores its value, sets one bit in dirtyFlags and requests a rebind. executeBindings
 * then takes and clears the flags under the lock and updates only the views whose bits are set.
 * Bit 0x20, set by invalidateAll, is part of every mask, so a full invalidation refreshes every
 * view.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.flow2.ViewBindingsKt;

public class ImageTextDataBinding extends ItemBindingBase {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdMap = null;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final PGSImageView iconView;

  @NonNull
  public final PGSTextView titleView;

  @NonNull
  public final PGSTextView valueView;

  // One bit per bound variable; 0x20 requests a full rebind.
  public long dirtyFlags;

  public ImageTextDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The other constructor reads index 0 of this array as the root layout, 1 as the icon, 2 as
    // the title and 3 as the value.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  public ImageTextDataBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    // Starts with every bit set, but invalidateAll at the end of the constructor replaces this
    // with 0x20, so the first executeBindings writes every view.
    dirtyFlags = -1L;
    rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    iconView = (PGSImageView) bindings[1];
    iconView.setTag(null);
    titleView = (PGSTextView) bindings[2];
    titleView.setTag(null);
    valueView = (PGSTextView) bindings[3];
    valueView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 32;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // The super call registers no observable fields, so no field change ever marks this binding
    // dirty.
    return false;
  }

  @Override
  public void setEnabled(boolean Enabled) {
    this.enabled = Enabled;
    synchronized (this) {
      dirtyFlags |= 4;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setIcon(Drawable icon) {
    this.icon = icon;
    synchronized(this) {
      dirtyFlags |= 8;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setTitleRes(int SelectedPosition) {
    this.selectedIndex = SelectedPosition;
    synchronized (this) {
      dirtyFlags |= 2;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setLabel(@Nullable String label) {
    this.label = label;
    synchronized (this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setSelectedIndex(int SelectedIndex) {
    this.level = SelectedIndex;
    synchronized (this) {
      dirtyFlags |= 16;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing the flags inside the lock means a setter that runs during the updates below sets
      // fresh bits for another pass, so its change is not lost.
      this.dirtyFlags = 0;
    }
    String label = this.label;
    int selectedIndex = this.selectedIndex;
    boolean enabled = this.enabled;
    android.graphics.drawable.Drawable icon = this.icon;
    int level = this.level;
    // Computed only when the enabled bit 0x4 or the full bit is set. Otherwise it stays false and
    // is not used.
    boolean disabled = (dirtyFlags & 0x24L) != 0 ? !ViewDataBinding.safeUnbox(Boolean.valueOf(enabled)) : false;

    // For example, after setLabel and setIcon the flags are 0x9. Then 0x9 & 0x28 = 0x8 updates the
    // icon and 0x9 & 0x21 = 0x1 sets the value text, while the title, level and visibility steps
    // see 0 and are skipped.
    if ((dirtyFlags & 0x28L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
    }
    if ((dirtyFlags & 0x22L) != 0) {
      ViewBindingsKt.setLocalizedText(this.titleView, selectedIndex);
    }
    if ((dirtyFlags & 0x21L) != 0) {
      TextViewBindingAdapter.setText(this.valueView, label);
    }
    // When both the label and level bits are set, as on a full rebind, this write to valueView
    // comes after the label's.
    if ((dirtyFlags & 0x30L) != 0) {
      ViewBindingsKt.setLocalizedText(this.valueView, level);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      ViewBindingsKt.setVisibleState(this.valueView, disabled);
    }
  }
}
