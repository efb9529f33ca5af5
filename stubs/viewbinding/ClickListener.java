// Stands in for butterknife.internal.DebouncingOnClickListener, which the original build renamed
// to viewbinding.ClickListener.
package viewbinding;

public abstract class ClickListener extends butterknife.internal.DebouncingOnClickListener {
}
