package app.navigation5

import androidx.fragment.app.Fragment
import com.lorberix.mea.pegasus.ui.bestdeals.BestDealsFragment
import com.lorberix.mea.pegasus.ui.booking.privoNex.PrivoNexFragment
import com.lorberix.mea.pegasus.ui.cheapestfarecalendar.VellaLixCalendarFragment
import com.lorberix.mea.pegasus.ui.checkin.grouppnr.GroupPnrFragment
import com.lorberix.mea.pegasus.ui.endpoint.EndpointChooserFragment
import com.lorberix.mea.pegasus.ui.flightdetails.FlightDetailsFragment
import com.lorberix.mea.pegasus.ui.garnono.GarnoNoFragment
import com.lorberix.mea.pegasus.ui.home.bestdeals.BestDealsDeparturePortSelectionFragment
import com.lorberix.mea.pegasus.ui.home.more.luggagemeasurement.LuggageMeasurementOnboardingFragment
import com.lorberix.mea.pegasus.ui.home.passengerselection.HomePassengerSelectionFragment
import com.lorberix.mea.pegasus.ui.managebooking.bundleselection.additionalssr.presentation.ManageBookingPrivoNexAdditionalSsrFragment
import com.lorberix.mea.pegasus.ui.managebooking.bundleselection.availability.presentation.ManageBookingPrivoNexAvailabilityFragment
import com.lorberix.mea.pegasus.ui.managebooking.bundleselection.payement.presentation.ManageBookingPrivoNexPaymentSummaryFragment
import com.lorberix.mea.pegasus.ui.managebooking.bundleselection.selection.presentation.ManageBookingPrivoNexSelectionFragment
import com.lorberix.mea.pegasus.ui.membership.gamification.consent.GameConsentFragment
import com.lorberix.mea.pegasus.ui.membership.invitation.success.BolBolInvitationSuccessFragment
import com.lorberix.mea.pegasus.ui.membership.invitation.ui.BolBolInvitationFragment
import com.lorberix.mea.pegasus.ui.membership.pointadd.add.AddPointFragment
import com.lorberix.mea.pegasus.ui.membership.pointadd.result.AddPointResultFragment
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.membershipeditname.MembershipInfoEditFragment
import com.lorberix.mea.pegasus.ui.payment.invoice.InvoiceFragment
import com.lorberix.mea.pegasus.ui.payment.masterpass.otp.MasterpassOtpFragment
import com.lorberix.mea.pegasus.ui.payment.summary.PaymentSummaryDetailFragment
import com.lorberix.mea.pegasus.ui.personalizedoffer.PersonalizedOfferFragment
import com.lorberix.mea.pegasus.ui.quatetix.QuatetixFragment
import com.lorberix.mea.pegasus.ui.reissue.ReissueFragment
import com.lorberix.mea.pegasus.ui.ssr.mealcompose.mealdetailmodal.presentation.MealDetailModalFragment
import com.lorberix.mea.pegasus.ui.ssr.mealcompose.renvanex.presentation.RenvaNexFragment
import com.lorberix.mea.pegasus.ui.ssr.seat.regulation.ExitSeatRegulationFragment
import com.lorberix.mea.pegasus.ui.talsalio.TalsaLioFragment
import com.lorberix.mea.pegasus.ui.torrenor.flightchecklist.TorreNorFlightChecklistFragment
import com.lorberix.mea.pegasus.ui.velriro.VelriRoFragment
import com.lorberix.mea.pegasus.ui.webview.survey.SurveyFragment
import com.lorberix.mea.pegasus.ui.zenvalor.ZenvaLorListFragment

/**
 * The fragment each content screen opens: ScreenFragmentFactory builds it for the container
 * activity from the ContentModalType in the launch intent.
 */
object FragmentDestinations {

    val fragmentFactories: Map<ContentModalType, () -> Fragment> = mapOf(
        ContentModalType.ADD_POINT to ::AddPointFragment,
        ContentModalType.ADD_POINT_RESULT to ::AddPointResultFragment,
        ContentModalType.BEST_DEALS to ::BestDealsFragment,
        ContentModalType.BEST_DEALS_DEPARTURE_PORT_SELECTION to ::BestDealsDeparturePortSelectionFragment,
        ContentModalType.BOLBOL_INVITATION to ::BolBolInvitationFragment,
        ContentModalType.BOL_BOL_INVITATION_SUCCESS to ::BolBolInvitationSuccessFragment,
        ContentModalType.BUNDLE_UPGRADE to ::PrivoNexFragment,
        ContentModalType.CHEAPEST_FARE_CALENDAR to ::VellaLixCalendarFragment,
        ContentModalType.ENDPOINT_CHOOSER to ::EndpointChooserFragment,
        ContentModalType.EXIT_SEAT_REGULATION to ::ExitSeatRegulationFragment,
        ContentModalType.FLIGHT_DESTINATIONS to ::TalsaLioFragment,
        ContentModalType.FLIGHT_DETAIL to ::FlightDetailsFragment,
        ContentModalType.FLY_WATCH to ::GarnoNoFragment,
        ContentModalType.GAME_CONSENT to ::GameConsentFragment,
        ContentModalType.GROUP_PNR to ::GroupPnrFragment,
        ContentModalType.HOME_PASSENGER_SELECTION to ::HomePassengerSelectionFragment,
        ContentModalType.LUGGAGE_MEASUREMENT_ONBOARDING to ::LuggageMeasurementOnboardingFragment,
        ContentModalType.MANAGE_BOOKING_BUNDLE_UPGRADE_ADDITIONAL_SSR to ::ManageBookingPrivoNexAdditionalSsrFragment,
        ContentModalType.MANAGE_BOOKING_BUNDLE_UPGRADE_AVAILABILITY to ::ManageBookingPrivoNexAvailabilityFragment,
        ContentModalType.MANAGE_BOOKING_BUNDLE_UPGRADE_PAYMENT_SUMMARY to ::ManageBookingPrivoNexPaymentSummaryFragment,
        ContentModalType.MANAGE_BOOKING_BUNDLE_UPGRADE_SELECTION to ::ManageBookingPrivoNexSelectionFragment,
        ContentModalType.MASTERPASS_OTP to ::MasterpassOtpFragment,
        ContentModalType.MEAL_DETAIL_MODAL to ::MealDetailModalFragment,
        ContentModalType.MEAL_SELECTION to ::RenvaNexFragment,
        ContentModalType.MEMBERSHIP_INFO_EDIT to ::MembershipInfoEditFragment,
        ContentModalType.PASSENGER_SEPARATION to ::VelriRoFragment,
        ContentModalType.PAYMENT_INVOICE_DETAIL to ::InvoiceFragment,
        ContentModalType.PAYMENT_SUMMARY_DETAIL to ::PaymentSummaryDetailFragment,
        ContentModalType.PERSONALIZED_OFFER to ::PersonalizedOfferFragment,
        ContentModalType.QUATETIX to ::QuatetixFragment,
        ContentModalType.REISSUE to ::ReissueFragment,
        ContentModalType.SURVEY to ::SurveyFragment,
        ContentModalType.TRAVEL_ASSISTANT_FLIGHT_CHECKLIST to ::TorreNorFlightChecklistFragment,
        ContentModalType.MOBILE_BARCODE_LIST to ::ZenvaLorListFragment,
    )
}
