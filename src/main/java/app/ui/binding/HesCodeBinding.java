/*
 * Declares typed references to the children of layout_hes_code on top of the data binding base
 * class n_2. The class is abstract, and inflation goes through n_2.v with the layout id; the
 * result is cast to this type. inflate fills in the default binding component, and
 * inflateWithComponent lets the caller pass one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.databinding.DataBindingUtil;
import v3.n_2;

public abstract class HesCodeBinding extends n_2 {
    public final PGSCheckBox checkBox;
    public final LinearLayout firstArea;
    public final PGSImageView firstIcon;
    public final PGSInputView firstInput;
    public final PGSTextView label;
    public final PGSTextView titleText;
    public final PGSTextView subtitleText;
    public final LinearLayout secondArea;
    public final PGSImageView secondIcon;
    public final PGSInputView secondInput;
    public final LinearLayout bottomArea;

    /**
     * The first three arguments go to the superclass, and the rest are stored as given. The
     * parameter order differs from the field order, for example secondIcon comes before
     * secondArea, so callers must match the parameters by position.
     */
    public HesCodeBinding(Object bindingComponent, View view, int localFieldCount, PGSTextView titleText, PGSTextView subtitleText, PGSCheckBox checkBox, LinearLayout firstArea, PGSImageView firstIcon, PGSImageView secondIcon, LinearLayout secondArea, PGSTextView label, PGSInputView firstInput, PGSInputView secondInput, LinearLayout bottomArea) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.checkBox = checkBox;
        this.firstArea = firstArea;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.secondArea = secondArea;
        this.label = label;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.bottomArea = bottomArea;
    }

    /**
     * Supplies DataBindingUtil.getDefaultComponent() as the binding component, so callers don't pass one.
     */
    public static HesCodeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated; inflate above is the entry point that is not deprecated.
     */
    @Deprecated
    public static HesCodeBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The cast assumes n_2.v returns a HesCodeBinding for layout_hes_code.
        return (HesCodeBinding) n_2.v(layoutInflater, R.layout.layout_hes_code, viewGroup, attachToParent, bindingComponent);
    }
}
