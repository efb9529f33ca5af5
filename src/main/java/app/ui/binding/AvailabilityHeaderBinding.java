/*
 * Wraps the availability header list item, whose layout is one text view, so callers get typed
 * access to it; inflate builds the view unattached, optionally adds it to a parent, and bind casts
 * it into both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;

public final class AvailabilityHeaderBinding implements ViewBinding {
    public final PGSTextView rootView;
    public final PGSTextView secondaryText;

    public AvailabilityHeaderBinding(PGSTextView textView, PGSTextView textView2) {
        this.rootView = textView;
        this.secondaryText = textView2;
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout parameters and the new
     * view is returned, then adds it by hand; viewGroup must be non-null when attachToParent is
     * true.
     */
    public static AvailabilityHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.list_item_availability_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static AvailabilityHeaderBinding bind(View view) {
        if (view != null) {
            // The layout consists of a single text view, which is also the root.
            PGSTextView textView = (PGSTextView) view;
            return new AvailabilityHeaderBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public PGSTextView getRoot() {
        return this.rootView;
    }
}
