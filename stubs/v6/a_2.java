// Stands in for lottie-compose's AnimateLottieCompositionAsStateKt, renamed v6.a_2 by the original build.
package v6;

import androidx.compose.runtime.Composer;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.compose.AnimateLottieCompositionAsStateKt;
import com.airbnb.lottie.compose.LottieAnimationState;
import com.airbnb.lottie.compose.LottieCancellationBehavior;
import com.airbnb.lottie.compose.LottieClipSpec;

public final class a_2 {
    private a_2() {}

    /** animateLottieCompositionAsState(composition, isPlaying, restartOnPlay, reverseOnRepeat, clipSpec, speed, iterations, cancellationBehavior, ignoreSystemAnimatorScale, useCompositionFrameRate) */
    public static LottieAnimationState c(LottieComposition composition, boolean isPlaying, boolean restartOnPlay,
            boolean reverseOnRepeat, LottieClipSpec clipSpec, float speed, int iterations,
            LottieCancellationBehavior cancellationBehavior, boolean ignoreSystemAnimatorScale,
            boolean useCompositionFrameRate, Composer composer, int changed, int defaults) {
        return AnimateLottieCompositionAsStateKt.animateLottieCompositionAsState(composition, isPlaying, restartOnPlay,
                reverseOnRepeat, clipSpec, speed, iterations, cancellationBehavior, ignoreSystemAnimatorScale,
                useCompositionFrameRate, composer, changed, defaults);
    }
}
