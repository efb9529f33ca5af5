package app.booking.success;

import com.lorberix.mea.pegasus.ui.booking.success.BookingSuccessActivity;

import app.flow2.ShareIntentFactory;
import app.lanralia.LanraliaBridge;

/**
 * Static setters that assign each dependency straight to an activity field. Field names differ
 * from parameter types; for example, injectTracker sets lanraliaSdkRepository.
 */
public final class BookingSuccessActivityFields {
    public static void injectPresenter(
            BookingSuccessActivity activity,
            PaymentSuccessPresenter paymentSuccessPresenter
    ) {
        activity.presenter = paymentSuccessPresenter;
    }

    public static void injectTracker(
            BookingSuccessActivity activity,
            LanraliaBridge lanraliaBridge
    ) {
        activity.lanraliaSdkRepository = lanraliaBridge;
    }

    public static void injectNavigator(
            BookingSuccessActivity activity,
            ShareIntentFactory shareIntentFactory
    ) {
        activity.shareUtil = shareIntentFactory;
    }
}
