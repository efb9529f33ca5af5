package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lorberix.mea.pegasus.ui.common.PGSCheckBoxViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base: subclasses pass localFieldCount, which sets how many observable local fields this
 * binding tracks.
 */
public abstract class CheckBoxTextBinding extends ViewDataBinding {

  @NonNull
  public final PGSCheckBoxViewV2 checkBoxView;

  @NonNull
  public final PGSTextView label;

  public CheckBoxTextBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                             PGSCheckBoxViewV2 checkBoxView, PGSTextView label) {
    super(bindingComponent, root, localFieldCount);
    this.checkBoxView = checkBoxView;
    this.label = label;
  }
}
