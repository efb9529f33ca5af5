// Stands in for com.jakewharton.rxbinding2.widget.RxTextView (obfuscated as lk.d_2:
// a = afterTextChangeEvents, b = textChanges).
package lk;

import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

public final class d_2 {

    private d_2() {
    }

    public static InitialValueObservable<TextViewAfterTextChangeEvent> a(TextView view) {
        return new InitialValueObservable<>(RxTextView.afterTextChangeEvents(view));
    }

    public static InitialValueObservable<CharSequence> b(TextView view) {
        return new InitialValueObservable<>(RxTextView.textChanges(view));
    }
}
