package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the contact person container included in the passenger info form. It looks nothing
 * up; the form fills the container itself.
 */
public final class ContactPersonInfoBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ContactPersonInfoBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast fails if the included view is not a LinearLayout.
     */
    public static ContactPersonInfoBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ContactPersonInfoBinding((LinearLayout) rootView);
    }
}
