// Stands in for androidx.databinding.DataBindingComponent, the interface the data binding compiler
// generates for each app (it declares no binding adapters here). It is also the obfuscated v3.e_2.
package androidx.databinding;

public interface DataBindingComponent extends v3.e_2 {
}
