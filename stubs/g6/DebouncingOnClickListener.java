// Stands in for butterknife.internal.DebouncingOnClickListener, which the original build renamed
// into package g6.
package g6;

public abstract class DebouncingOnClickListener extends butterknife.internal.DebouncingOnClickListener {
}
