// Stands in for com.jakewharton.rxbinding2.internal.Preconditions, which the original build renamed
// to checks.Preconditions.
package checks;

import io.reactivex.Observer;

public final class Preconditions {

    private Preconditions() {
    }

    public static void checkNotNull(Object value, String message) {
        com.jakewharton.rxbinding2.internal.Preconditions.checkNotNull(value, message);
    }

    public static boolean checkMainThread(Observer<?> observer) {
        return com.jakewharton.rxbinding2.internal.Preconditions.checkMainThread(observer);
    }
}
