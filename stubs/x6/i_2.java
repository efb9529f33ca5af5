// Stands in for com.airbnb.lottie.model.MutablePair (Lottie), renamed x6.i_2 by the original build:
// b = set.
package x6;

import com.airbnb.lottie.model.MutablePair;

public class i_2<T> extends MutablePair<T> {

    public void b(T first, T second) {
        set(first, second);
    }
}
