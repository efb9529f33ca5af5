// Stands in for androidx.compose.ui.res.PainterResources_androidKt (painterResource), renamed
// resources.DrawableResources by the original build; the decompiled composables call it with
// their composer.
package resources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class DrawableResources {
    private DrawableResources() {}

    /** painterResource */
    public static Painter painterResource(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    /** painterResource, under the name the bundle upgrade header uses. */
    public static Painter painter(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
