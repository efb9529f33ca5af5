// Stands in for androidx.viewbinding.ViewBinding (obfuscated as m5.a_2 by the original build).
package m5;

public interface a_2 extends ViewBinding {
}
