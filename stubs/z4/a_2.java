// Stands in for androidx.room.util.CursorUtil (obfuscated as z4.a_2: d = getColumnIndexOrThrow).
package z4;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class a_2 {

    private a_2() {
    }

    public static int d(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
