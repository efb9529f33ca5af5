// Stands in for androidx.databinding.DataBindingComponent, the interface the data binding compiler
// generates for each app (it declares no binding adapters here).
package androidx.databinding;

public interface DataBindingComponent {
}
