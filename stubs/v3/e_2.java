// Stands in for androidx.databinding.DataBindingComponent (obfuscated as v3.e_2).
package v3;

public interface e_2 extends androidx.databinding.DataBindingComponent {
}
