// Stands in for com.airbnb.lottie.FontAssetDelegate (Lottie), renamed r6.a_2 by the original build.
package r6;

import com.airbnb.lottie.FontAssetDelegate;

public class a_2 extends FontAssetDelegate {
}
