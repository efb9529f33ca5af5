// Stands in for butterknife.internal.DebouncingOnClickListener, which the original build renamed
// into package w6.
package w6;

public abstract class DebouncingOnClickListener extends butterknife.internal.DebouncingOnClickListener {
}
