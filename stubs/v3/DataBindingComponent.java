// Stands in for androidx.databinding.DataBindingComponent, which the original build renamed into
// package v3.
package v3;

public interface DataBindingComponent extends e_2 {
}
