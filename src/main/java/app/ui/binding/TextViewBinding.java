/*
 * Wraps a view that is itself a PGSTextView, so rootView and textView are the same object. bind
 * throws a NullPointerException with the message rootView for null input, and a ClassCastException
 * for a view of another type.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;

public final class TextViewBinding implements ViewBinding {
    public final PGSTextView rootView;
    public final PGSTextView textView;

    @Override
    public PGSTextView getRoot() {
        return this.rootView;
    }

    public TextViewBinding(PGSTextView root, PGSTextView text) {
        this.rootView = root;
        this.textView = text;
    }

    public static TextViewBinding bind(View view) {
        if (view != null) {
            PGSTextView text = (PGSTextView) view;
            return new TextViewBinding(text, text);
        }
        throw new NullPointerException("rootView");
    }
}
