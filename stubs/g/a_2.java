// Stands in for androidx.activity.result.ActivityResult (obfuscated as g.a_2: a = getData,
// b = getResultCode), over the library's result.
package g;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class a_2 {

    private final ActivityResult result;

    public a_2(ActivityResult result) {
        this.result = result;
    }

    public Intent a() {
        return result.getData();
    }

    public int b() {
        return result.getResultCode();
    }
}
