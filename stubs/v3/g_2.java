// Stands in for androidx.databinding.InverseBindingListener (obfuscated as v3.g_2: a = onChange).
package v3;

import androidx.databinding.InverseBindingListener;

public interface g_2 extends InverseBindingListener {
    default void a() {
        onChange();
    }
}
