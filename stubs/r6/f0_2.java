// Stands in for com.airbnb.lottie.LottieDrawable (Lottie), renamed r6.f0_2 by the original build:
// x0 = setComposition.
package r6;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

public class f0_2 extends LottieDrawable {

    public boolean x0(LottieComposition composition) {
        return setComposition(composition);
    }
}
