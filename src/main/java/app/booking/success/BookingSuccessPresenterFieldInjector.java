/*
 * Sets a PaymentSuccessPresenter's lanraliaSdkRepository field to the given LanraliaBridge,
 * replacing any earlier value.
 */
package app.booking.success;

import app.lanralia.LanraliaBridge;

public final class BookingSuccessPresenterFieldInjector {
    public static void injectTracker(
            PaymentSuccessPresenter instance,
            LanraliaBridge lanraliaBridge
    ) {
        instance.lanraliaSdkRepository = lanraliaBridge;
    }
}
