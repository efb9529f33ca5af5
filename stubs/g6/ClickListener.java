// Stands in for butterknife.internal.DebouncingOnClickListener, which the original build renamed
// to g6.ClickListener.
package g6;

public abstract class ClickListener extends butterknife.internal.DebouncingOnClickListener {
}
