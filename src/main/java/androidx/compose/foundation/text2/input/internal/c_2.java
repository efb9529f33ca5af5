/*
 * Supplies a platform text-input request. Its createInputConnection forwards the Edge, e_2 key and
 * Function1 callback captured at construction, together with the given EditorInfo, to b_2$b.a,
 * passing null as the first argument. All three fields are final and set once.
 */
package androidx.compose.foundation.text2.input.internal;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.compose.ui.platform.PlatformTextInputMethodRequest;

import kotlin.jvm.functions.Function1;

import z1.Edge;

public final class c_2 implements PlatformTextInputMethodRequest {
    public final e_2 b_5;
    public final Edge a;
    public final Function1 c;

    public c_2(u_2 owner, Edge edge, e_2 key, Function1 callback) {
        this.a = edge;
        this.b_5 = key;
        this.c = callback;
    }

    @Override
    public final InputConnection createInputConnection(EditorInfo editorInfo) {
        e_2 key = this.b_5;
        Edge edge = this.a;
        Function1 callback = this.c;
        return b_2$b.a(null, edge, key, callback, editorInfo);
    }
}
