// Stands in for androidx.viewbinding.ViewBinding, which the original build renamed into package m5.
package m5;

public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
