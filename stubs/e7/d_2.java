// Stands in for com.airbnb.lottie.utils.Logger (Lottie), renamed e7.d_2 by the original build:
// c = warning.
package e7;

import com.airbnb.lottie.utils.Logger;

public final class d_2 {

    private d_2() {
    }

    public static void c(String message) {
        Logger.warning(message);
    }
}
