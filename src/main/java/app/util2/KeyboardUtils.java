/*
 * Hides or shows the soft keyboard through InputMethodManager. Both operations are posted to the
 * view's message queue, so they run after the current work on the UI thread finishes. hideKeyboard
 * picks the focused view of an activity, and showSoftInput2 first moves focus to the given view.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        // When nothing has focus, the keyboard is left as it is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            hideSoftInput(view);
        }
    }

    public static void hideSoftInput(final View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 means no special hide conditions. The window token identifies which
                // window's keyboard to close.
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
    }

    public static void showSoftInput2(final View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                // The keyboard is requested only when the view actually took focus; a view that
                // cannot take focus gets no keyboard.
                if (view.requestFocus()) {
                    InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }
}
