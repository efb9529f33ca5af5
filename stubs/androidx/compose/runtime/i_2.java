// Stands in for androidx.compose.runtime.SlotTable (Compose runtime), renamed i_2 by the original
// build: a new slot table of the served runtime, whose writer (u = openWriter) is the j_2 stand-in.
package androidx.compose.runtime;

public final class i_2 {
    final SlotTable table = new SlotTable();

    /** openWriter */
    public j_2 u() {
        return new j_2(table.openWriter());
    }
}
