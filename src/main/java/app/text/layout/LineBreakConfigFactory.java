/*
 * Returns a new, unconfigured LineBreakConfig.Builder on each call; LineBreakConfig itself needs a
 * recent Android API level.
 */
package app.text.layout;

import android.graphics.text.LineBreakConfig;

public final class LineBreakConfigFactory {
    public static LineBreakConfig.Builder createBuilder() {
        return new LineBreakConfig.Builder();
    }
}
