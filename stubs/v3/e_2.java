// Stands in for androidx.databinding.DataBindingComponent (obfuscated as v3.e_2); the app's
// DataBindingComponent extends it, so every component is one.
package v3;

public interface e_2 {
}
