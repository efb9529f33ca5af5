// Stands in for androidx.compose.foundation.layout.RowScopeInstance (e1_2.a = the instance), renamed
// e1_2 by the original build.
package androidx.compose.foundation.layout;

public final class e1_2 {
    public static final RowScope a = RowScopeInstance.INSTANCE;

    private e1_2() {}
}
