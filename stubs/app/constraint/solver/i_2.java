// Stands in for androidx.constraintlayout.core.SolverVariable, relocated by the original build as
// app.constraint.solver.i_2 (c = id, m = usageInRowCount, a = addToRow, e = removeFromRow).
package app.constraint.solver;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    public int c = -1;
    public int m = 0;
    private final List<b_2> rows = new ArrayList<>();

    public final void a(b_2 row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public final void e(b_2 row) {
        rows.remove(row);
    }
}
