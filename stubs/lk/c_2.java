// Stands in for com.jakewharton.rxbinding2.widget.RxCompoundButton (obfuscated as lk.c_2:
// a = checkedChanges).
package lk;

import android.widget.CompoundButton;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;

public final class c_2 {

    private c_2() {
    }

    public static InitialValueObservable<Boolean> a(CompoundButton view) {
        return new InitialValueObservable<>(RxCompoundButton.checkedChanges(view));
    }
}
