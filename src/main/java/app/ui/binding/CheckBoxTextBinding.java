/*
 * Holds a check box view and its label text view on top of the n_2 base. The base receives the
 * binding component, root view and local field count unchanged, and both views are stored as
 * given.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lorberix.mea.pegasus.ui.common.PGSCheckBoxViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;

import v3.n_2;

public abstract class CheckBoxTextBinding extends n_2 {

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
