// Stands in for androidx.compose.ui.platform.PlatformTextInputMethodRequest, renamed m2_2 by the
// original build (a = createInputConnection).
package androidx.compose.ui.platform;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public interface m2_2 extends PlatformTextInputMethodRequest {
    InputConnection a(EditorInfo editorInfo);

    @Override
    default InputConnection createInputConnection(EditorInfo editorInfo) {
        return a(editorInfo);
    }
}
