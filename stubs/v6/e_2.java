// Stands in for lottie-compose's LottieAnimationKt (LottieAnimation with a progress provider), renamed
// v6.e_2 by the original build. The original build's LottieAnimation had 13 parameters; the served
// one adds applyShadowToLayers, clipTextToBoundingBox, asyncUpdates and safeMode, which keep their
// defaults here. The changed flags go as 0 (every argument compared).
package v6;

import android.graphics.Typeface;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.compose.LottieAnimationKt;
import com.airbnb.lottie.compose.LottieDynamicProperties;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class e_2 {
    /** Where each of the original 13 parameters stands in the served LottieAnimation. */
    private static final int[] POSITION = {0, 1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 12, 14};
    /** applyShadowToLayers, clipTextToBoundingBox, asyncUpdates, safeMode */
    private static final int ADDED_DEFAULTS = (1 << 5) | (1 << 13) | (1 << 15) | (1 << 16);

    private e_2() {}

    public static void b(LottieComposition composition, Function0<Float> progress, Modifier modifier,
            boolean outlineMasksAndMattes, boolean applyOpacityToLayers, boolean enableMergePaths,
            RenderMode renderMode, boolean maintainOriginalImageBounds, LottieDynamicProperties dynamicProperties,
            Alignment alignment, ContentScale contentScale, boolean clipToCompositionBounds,
            Map<String, ? extends Typeface> fontMap, Composer composer, int changed, int changed1, int defaults) {
        int served = ADDED_DEFAULTS;
        for (int i = 0; i < POSITION.length; i++) {
            if ((defaults & (1 << i)) != 0) {
                served |= 1 << POSITION[i];
            }
        }
        LottieAnimationKt.LottieAnimation(composition, progress, modifier, outlineMasksAndMattes, applyOpacityToLayers,
                false, enableMergePaths, renderMode, maintainOriginalImageBounds, dynamicProperties, alignment,
                contentScale, clipToCompositionBounds, false, fontMap, null, false, composer, 0, 0, served);
    }
}
