// Stands in for com.airbnb.lottie.LottieCompositionFactory (Lottie), renamed r6.r_2 by the original
// build: n = fromAssetSync.
package r6;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

public final class r_2 {

    private r_2() {
    }

    public static LottieResult<LottieComposition> n(Context context, String fileName) {
        return LottieCompositionFactory.fromAssetSync(context, fileName);
    }
}
