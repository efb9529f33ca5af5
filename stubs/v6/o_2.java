// Stands in for lottie-compose's RememberLottieCompositionKt, renamed v6.o_2 by the original build.
package v6;

import androidx.compose.runtime.Composer;

import com.airbnb.lottie.compose.LottieCompositionResult;
import com.airbnb.lottie.compose.LottieCompositionSpec;
import com.airbnb.lottie.compose.RememberLottieCompositionKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public final class o_2 {
    private o_2() {}

    /** rememberLottieComposition(spec, imageAssetsFolder, fontAssetsFolder, fontFileExtension, cacheKey, onRetry) */
    public static LottieCompositionResult r(LottieCompositionSpec spec, String imageAssetsFolder, String fontAssetsFolder,
            String fontFileExtension, String cacheKey,
            Function3<? super Integer, ? super Throwable, ? super Continuation<? super Boolean>, ?> onRetry,
            Composer composer, int changed, int defaults) {
        return RememberLottieCompositionKt.rememberLottieComposition(spec, imageAssetsFolder, fontAssetsFolder,
                fontFileExtension, cacheKey, onRetry, composer, changed, defaults);
    }
}
