/*
 * Data-binding implementation that pushes an enabled flag, an integer count and an icon drawable
 * onto a LinearLayout holding two PGSImageViews and a PGSTextView. Each setter stores its value
 * and sets one bit in mDirtyFlags under the object's lock. m() then takes and clears those bits in
 * one step and updates only the views whose bits are set. Bit 0x8, set by w() from the
 * constructor, makes the next pass refresh every view.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import app.flow2.ViewBindingsKt;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import v3.e_2;
import v3.n_2;
import app.databinding.adapters.ImageViewAdapter;

public class DetailsPriceBindingImpl extends ImageViewsBindingBase {

  public static final n_2.i_2 sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final LinearLayout mboundView0;
  @NonNull
  public final PGSTextView titleText;
  // variables
  public long mDirtyFlags = -1L;

  public DetailsPriceBindingImpl(e_2 bindingComponent, @NonNull View root) {
    this(bindingComponent, root, n_2.z(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public DetailsPriceBindingImpl(e_2 bindingComponent, View root,
      Object[] bindings) {
    // The inflated views arrive in a four-slot array: slot 0 is the root layout, 1 the secondary
    // image, 2 the title and 3 the primary image.
    super(bindingComponent, root, 0, (PGSImageView) bindings[3], (PGSImageView) bindings[1]);
    this.primaryImage.setTag(null);
    this.secondaryImage.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText = (PGSTextView) bindings[2];
    this.titleText.setTag(null);
    K(root);
    w();
  }

  @Override
  public boolean B(int localFieldId, Object variable, int var) {
    // Returns false for every field id, so no observed field can mark this binding dirty.
    return false;
  }

  @Override
  public void setIcon(Drawable value) {
    this.icon = value;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    e(3);
    super.F();
  }

  @Override
  public void setEnabled(boolean value) {
    this.enabled = value;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    e(4);
    super.F();
  }

  @Override
  public void setCount(int value) {
    this.count = value;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    e(5);
    super.F();
  }

  @Override
  public void m() {
    long dirtyFlags = 0;
    // Copying and clearing inside the lock means a setter that runs during this pass sets a fresh
    // bit, which the next pass then handles.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean enabled = this.enabled;
    int count = this.count;
    Drawable icon = this.icon;

    boolean enabledBoolean0 = false;
    // Each view's mask joins its own setter bit with the 0x8 bit: enabled is 0x1|0x8 = 0x9, count
    // is 0x2|0x8 = 0xa and icon is 0x4|0x8 = 0xc. With flags 0x2 from setCount alone, 0x2&0x9 and
    // 0x2&0xc are both 0, so only the title is updated.
    long dirtyFlagsEnabledBoolean0 = dirtyFlags & 0x9L;
    Boolean enabled1 = null;

    if (dirtyFlagsEnabledBoolean0 != 0) {
      // read enabled
      enabled1 = enabled;
      // read Boolean.valueOf(enabled)
      enabledBoolean0 = n_2.H(enabled1);
    }
    long dirtyFlagsCount = dirtyFlags & 0xaL;
    long dirtyFlagsIcon = dirtyFlags & 0xcL;

    if (dirtyFlagsEnabledBoolean0 != 0) {
      ViewBindingsKt.setVisibleState(this.primaryImage, enabledBoolean0);
    }
    if (dirtyFlagsIcon != 0) {
      ImageViewAdapter.setImageDrawable(this.secondaryImage, icon);
    }
    if (dirtyFlagsCount != 0) {
      ViewBindingsKt.setLocalizedText(this.titleText, count);
    }
  }

  @Override
  public boolean u() {
    synchronized(this) {
      // Reports pending work while any dirty bit remains, including the 0x8 bit set by w().
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void w() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    F();
  }
}
