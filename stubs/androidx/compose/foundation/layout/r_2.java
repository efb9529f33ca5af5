// Stands in for androidx.compose.foundation.layout.ColumnScopeInstance (r_2.a = the instance), renamed
// r_2 by the original build.
package androidx.compose.foundation.layout;

public final class r_2 {
    public static final ColumnScope a = ColumnScopeInstance.INSTANCE;

    private r_2() {}
}
