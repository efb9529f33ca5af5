/*
 * Wraps the item_currency layout, whose root is itself a PGSTextView, so binding needs no child
 * lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class CurrencyItemBinding implements ViewBinding {
    public final PGSTextView rootView;

    @Override
    public PGSTextView getRoot() {
        return this.rootView;
    }

    public CurrencyItemBinding(PGSTextView rootView) {
        this.rootView = rootView;
    }

    public static CurrencyItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View root = layoutInflater.inflate(R.layout.item_currency, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * A null view throws NullPointerException with the message rootView; a non-null view that is
     * not a PGSTextView throws ClassCastException from the cast.
     */
    public static CurrencyItemBinding bind(View view) {
        if (view != null) {
            return new CurrencyItemBinding((PGSTextView) view);
        }
        throw new NullPointerException("rootView");
    }
}
