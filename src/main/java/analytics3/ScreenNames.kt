/*
 * Maps screen classes to analytics screen names. One object fills a shared HashMap, keyed by each
 * Activity's or Fragment's canonical class name. Each entry holds a resolver that is given either
 * one string resource or a table that pairs argument values with string resources. Callers
 * normally go through resolveScreenName: an explicit ScreenName or non-blank String argument wins
 * outright; otherwise the fragment's resolver is used, or the activity's when there is no
 * fragment. The map is filled once, in init, and the lookup methods here only read it, though the
 * field itself is public and mutable.
 */
package analytics3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityFragment
import com.lorberix.mea.pegasus.ui.booking.freeze.JalteLixFragment
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.PassengerInfosFragment
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.ReturnFlightOfferActivity
import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListFragment
import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.CheckinPassengerInfoActivity
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionActivity
import com.lorberix.mea.pegasus.ui.checkin.share.ShareInfoActivity
import com.lorberix.mea.pegasus.ui.checkin.success.CheckinSuccessActivity
import com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryActivity
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFragment
import com.lorberix.mea.pegasus.ui.filter.FilterActivity
import com.lorberix.mea.pegasus.ui.flightstatus.flightdetails.FlightStatusDetailActivity
import com.lorberix.mea.pegasus.ui.flightstatus.flightlist.FlightStatusListActivity
import com.lorberix.mea.pegasus.ui.flightstatus.search.FlightStatusSearchFragment
import com.lorberix.mea.pegasus.ui.giftcard.selection.customization.GiftCardCustomizationFragment
import com.lorberix.mea.pegasus.ui.giftcard.success.GiftCardPurchaseSuccessActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.home.campaigns.list.CampaignsActivity
import com.lorberix.mea.pegasus.ui.home.services.AdditionalServicesActivity
import com.lorberix.mea.pegasus.ui.managebooking.openticket.summary.OpenTicketSummaryActivity
import com.lorberix.mea.pegasus.ui.managebooking.refund.amount.RefundAmountActivity
import com.lorberix.mea.pegasus.ui.managebooking.refund.summary.RefundSummaryActivity
import com.lorberix.mea.pegasus.ui.managebooking.reissue.amountsummary.AmountSummaryActivity
import com.lorberix.mea.pegasus.ui.managebooking.reissue.summary.ReissueSummaryActivity
import com.lorberix.mea.pegasus.ui.membership.login.LoginFragment
import com.lorberix.mea.pegasus.ui.membership.pointadd.add.AddPointFragment
import com.lorberix.mea.pegasus.ui.membership.pointadd.result.AddPointResultFragment
import com.lorberix.mea.pegasus.ui.membership.pointoffer.PointOfferFragment
import com.lorberix.mea.pegasus.ui.membership.pointstatus.PointStatusFragment
import com.lorberix.mea.pegasus.ui.membership.profile.ProfileFragment
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.ProfileDetailsActivity
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.passport.add.AddPassportActivity
import com.lorberix.mea.pegasus.ui.membership.semiforcedlogin.SemiForcedLoginFragment
import com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.SavedAccountsFragment
import com.lorberix.mea.pegasus.ui.membership.settings.savedcards.SavedCardsFragment
import com.lorberix.mea.pegasus.ui.membership.travelhistory.TravelHistoryActivity
import com.lorberix.mea.pegasus.ui.zenvalor.ZenvaLorListFragment
import com.lorberix.mea.pegasus.ui.payment.allInstallmentOptions.AllInstallmentOptionsActivity
import com.lorberix.mea.pegasus.ui.payment.campaign.AvailableCampaignsActivity
import com.lorberix.mea.pegasus.ui.payment.giftcard.PaymentGiftCardActivity
import com.lorberix.mea.pegasus.ui.payment.masterpass.addcard.MasterpassAddCardActivity
import com.lorberix.mea.pegasus.ui.payment.masterpass.otp.MasterpassOtpFragment
import com.lorberix.mea.pegasus.ui.payment.masterpass.payment.MasterpassPaymentActivity
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryFragment
import com.lorberix.mea.pegasus.ui.ssr.baggage.availability.BaggageAvailabilityFragment
import com.lorberix.mea.pegasus.ui.ssr.ife.IFEFragment
import com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity
import com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrFragment
import com.lorberix.mea.pegasus.ui.ssr.other.modal.OtherSsrComponentModalActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainActivity
import com.lorberix.mea.pegasus.ui.torrenor.passenger.TorreNorPassengerInfoFragment
import com.lorberix.mea.pegasus.ui.torrenor.passenger.result.VelriRoResultFragment
import com.renbefen.pegasus.R

/**
 * As an object, its init block runs once per process, on first use of a member that needs
 * initialisation, and every caller shares the same screenNames map. Reading version alone does not
 * trigger that, because const values are inlined where they are used.
 */
object ScreenNames {

    /**
     * Being const, this value is copied into each call site at compile time, so code compiled
     * against it keeps the copy it saw until recompiled.
     */
    const val version = 8

    // Screen name resolvers keyed by the canonical class name of the screen
    @JvmField
    val screenNames = HashMap<String, ScreenNameResolver>(140)

    /**
     * This block must stay below the screenNames declaration. Kotlin runs property initialisers
     * and init blocks in source order, so moving it up would call registerScreens on a map that
     * does not exist yet. The initial capacity of 140 given to that map leaves room for every pair
     * registered here without the table having to grow.
     */
    init {
        // Two kinds of resolver are stored. ResourceScreenNameResolver is given a single string
        // resource. MapScreenNameResolver is given a map from argument values to string resources,
        // so the chosen name can depend on the argument. For example, SeatActivity pairs 1 and 2
        // with the ticket purchase seat name, 3 with buy-a-seat, 6 with check-in, and each of 9
        // through 12 with the reservation name. Several keys often share one resource. Most tables
        // use Int keys, while OtherSsrComponentModalActivity uses String identifiers.
        screenNames.registerScreens(
                HomePageActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_home_screen),

                /*** TICKET PURCHASE FLOW ***/
                AvailabilityFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_ticket_purchase_flights_list),
                PassengerInfosFragment::class.java to MapScreenNameResolver(mapOf(
                        0 to R.string.analytics_screen_name_ticket_purchase_passenger_information,
                        8 to R.string.analytics_screen_name_price_freeze_passenger_information
                )),
                SeatActivity::class.java to MapScreenNameResolver(mapOf(
                        1 to R.string.analytics_screen_name_ticket_purchase_seat_selection,
                        2 to R.string.analytics_screen_name_ticket_purchase_seat_selection,
                        3 to R.string.analytics_screen_name_buy_a_seat_selection,
                        9 to R.string.analytics_screen_name_reservation_seat_selection,
                        10 to R.string.analytics_screen_name_reservation_seat_selection,
                        11 to R.string.analytics_screen_name_reservation_seat_selection,
                        12 to R.string.analytics_screen_name_reservation_seat_selection,
                        6 to R.string.analytics_screen_name_checkin_a_seat_selection
                )),
                MealActivity::class.java to MapScreenNameResolver(mapOf(
                        1 to R.string.analytics_screen_name_ticket_purchase_meal_selection,
                        2 to R.string.analytics_screen_name_ticket_purchase_meal_selection,
                        4 to R.string.analytics_screen_name_choose_a_meal_selection,
                        9 to R.string.analytics_screen_name_reservation_meal_selection,
                        10 to R.string.analytics_screen_name_reservation_meal_selection,
                        11 to R.string.analytics_screen_name_reservation_meal_selection,
                        12 to R.string.analytics_screen_name_reservation_meal_selection,
                        6 to R.string.analytics_screen_name_checkin_a_meal_selection
                )),
                BaggageAvailabilityFragment::class.java to MapScreenNameResolver(mapOf(
                        1 to R.string.analytics_screen_name_ticket_purchase_baggage_selection,
                        2 to R.string.analytics_screen_name_ticket_purchase_baggage_selection,
                        5 to R.string.analytics_screen_name_baggage_selection,
                        9 to R.string.analytics_screen_name_reservation_baggage_selection,
                        10 to R.string.analytics_screen_name_reservation_baggage_selection,
                        11 to R.string.analytics_screen_name_reservation_baggage_selection,
                        12 to R.string.analytics_screen_name_reservation_baggage_selection,
                        6 to R.string.analytics_screen_name_checkin_a_baggage_selection
                )),
                PaymentSummaryFragment::class.java to MapScreenNameResolver(mapOf(
                        1 to R.string.analytics_screen_name_ticket_purchase_fare_summary,
                        2 to R.string.analytics_screen_name_ticket_purchase_fare_summary,
                        6 to R.string.analytics_screen_name_checkin_fare_summary,
                        3 to R.string.analytics_screen_name_buy_a_seat_fare_summary,
                        4 to R.string.analytics_screen_name_choose_a_meal_fare_summary,
                        5 to R.string.analytics_screen_name_baggage_selection_fare_summary,
                        9 to R.string.analytics_screen_name_reservation_fare_summary,
                        10 to R.string.analytics_screen_name_reservation_fare_summary,
                        11 to R.string.analytics_screen_name_reservation_fare_summary,
                        12 to R.string.analytics_screen_name_reservation_fare_summary,
                        8 to R.string.analytics_screen_name_price_freeze_fare_summary
                )),
                MasterpassOtpFragment::class.java to MapScreenNameResolver(mapOf(
                        1 to R.string.analytics_screen_name_ticket_purchase_masterpass_sms_confirmation_popup,
                        2 to R.string.analytics_screen_name_ticket_purchase_masterpass_sms_confirmation_popup,
                        6 to R.string.analytics_screen_name_ticket_purchase_masterpass_sms_confirmation_popup,
                        3 to R.string.analytics_screen_name_buy_a_seat_masterpass_sms_confirmation_popup,
                        4 to R.string.analytics_screen_name_buy_a_meal_masterpass_sms_confirmation_popup,
                        5 to R.string.analytics_screen_name_baggage_selection_masterpass_sms_confirmation_popup,
                        9 to R.string.analytics_screen_name_reservation_masterpass_sms_confirmation_popup,
                        10 to R.string.analytics_screen_name_reservation_masterpass_sms_confirmation_popup,
                        11 to R.string.analytics_screen_name_reservation_masterpass_sms_confirmation_popup,
                        8 to R.string.analytics_screen_name_price_freeze_masterpass_sms_confirmation_popup,
                        14 to R.string.analytics_screen_name_giftcard_masterpass_sms_confirmation_popup
                )),
                MasterpassPaymentActivity::class.java to MapScreenNameResolver(mapOf(
                        1 to R.string.analytics_screen_name_ticket_purchase_payment_masterpass,
                        2 to R.string.analytics_screen_name_ticket_purchase_payment_masterpass,
                        6 to R.string.analytics_screen_name_ticket_purchase_payment_masterpass,
                        3 to R.string.analytics_screen_name_buy_a_seat_payment_masterpass,
                        4 to R.string.analytics_screen_name_buy_a_meal_payment_masterpass,
                        5 to R.string.analytics_screen_name_baggage_selection_payment_masterpass,
                        9 to R.string.analytics_screen_name_reservation_payment_masterpass,
                        10 to R.string.analytics_screen_name_reservation_payment_masterpass,
                        11 to R.string.analytics_screen_name_reservation_payment_masterpass,
                        12 to R.string.analytics_screen_name_reservation_payment_masterpass,
                        8 to R.string.analytics_screen_name_price_freeze_payment_masterpass,
                        14 to R.string.analytics_screen_name_giftcard_payment_masterpass
                )),
                ObteMexFragment::class.java to MapScreenNameResolver(mapOf(
                        6 to R.string.analytics_screen_name_check_in_flow,
                        3 to R.string.analytics_screen_name_buy_a_seat_flow,
                        4 to R.string.analytics_screen_name_choose_a_meal_flow,
                        5 to R.string.analytics_screen_name_baggage_selection_flow,
                        9 to R.string.analytics_screen_name_reservation_flow,
                        10 to R.string.analytics_screen_name_reservation_flow,
                        11 to R.string.analytics_screen_name_reservation_flow,
                        12 to R.string.analytics_screen_name_reservation_flow,
                        7 to R.string.analytics_screen_name_barcode_search
                )),
                MasterpassAddCardActivity::class.java to MapScreenNameResolver(mapOf(
                        0 to R.string.analytics_screen_name_ticket_purchase_save_card_to_masterpass,
                        1 to R.string.analytics_screen_name_ticket_purchase_save_card_to_masterpass,
                        2 to R.string.analytics_screen_name_ticket_purchase_save_card_to_masterpass,
                        6 to R.string.analytics_screen_name_ticket_purchase_save_card_to_masterpass,
                        3 to R.string.analytics_screen_name_buy_a_seat_save_card_to_masterpass,
                        4 to R.string.analytics_screen_name_buy_a_meal_save_card_to_masterpass,
                        5 to R.string.analytics_screen_name_baggage_selection_save_card_to_masterpass,
                        9 to R.string.analytics_screen_name_reservation_save_card_to_masterpass,
                        10 to R.string.analytics_screen_name_reservation_save_card_to_masterpass,
                        11 to R.string.analytics_screen_name_reservation_save_card_to_masterpass,
                        12 to R.string.analytics_screen_name_reservation_save_card_to_masterpass,
                        8 to R.string.analytics_screen_name_price_freeze_save_card_to_masterpass,
                        14 to R.string.analytics_screen_name_giftcard_save_card_to_masterpass
                )),
                CheckInFlightListFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_check_in_flights_list),
                CheckinPassengerSelectionActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_check_in_passenger_selection),
                CheckinSuccessActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_check_in_success),
                ShareInfoActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_check_in_barcode_sent),
                LoginFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_my_pegasus_plus_flow),
                ProfileFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_my_pegasus_account_page),
                TravelHistoryActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_my_pegasus_tickets),
                SavedAccountsFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_my_pegasus_contacts),
                SavedCardsFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_my_pegasus_masterpass_registered_cards),
                AddPointFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_flight_points_flow),
                PointOfferFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_flight_points_selection),
                PointStatusFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_flight_points_my_points),
                AddPointResultFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_flight_points_result_success),
                CheckinSummaryActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_checkin_fare_summary),
                CampaignsActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_campaigns_screen),
                ProfileDetailsActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_my_pegasus_contact_information),
                JalteLixFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_price_freeze_selection),
                TorreNorMainActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_reservation_detail),
                ZenvaLorListFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_barcode_detail),
                CheckinPassengerInfoActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_checkin_passenger_information),
                TorreNorPassengerInfoFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_passenger_separation),
                FilterActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_filter),
                AllInstallmentOptionsActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_all_instalment_options),
                AdditionalServicesActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_additional_services),
                GiftCardCustomizationFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_giftcard_customization),
                GiftCardPurchaseSuccessActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_giftcard_payment_success),
                PaymentGiftCardActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_giftcard_payment),
                VelriRoResultFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_passenger_separation_result),
                FlightStatusSearchFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_flight_status_search),
                FlightStatusListActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_flight_status_list),
                FlightStatusDetailActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_flight_status_detail),
                AvailableCampaignsActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_use_campaign_screen),
                RefundSummaryActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_refund_summary),
                RefundAmountActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_refund_amount_summary),
                OpenTicketSummaryActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_open_ticket_summary),
                ReissueSummaryActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_reissue_summary),
                AmountSummaryActivity::class.java to MapScreenNameResolver(mapOf(
                        10 to R.string.analytics_screen_name_reissue_amount_summary,
                        12 to R.string.analytics_screen_name_open_ticket_amount_summary
                )),
                AddPassportActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_passport_save_screen),
                ReturnFlightOfferActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_return_flight_offer_screen),
                TorreNorMainActivity::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_travel_details),
                IFEFragment::class.java to MapScreenNameResolver(mapOf(
                    1 to R.string.analytics_screen_name_ife_booking,
                    2 to R.string.analytics_screen_name_ife_booking,
                    18 to R.string.analytics_screen_name_ife_main_menu,
                    10 to R.string.analytics_screen_name_ife_reissue,
                    11 to R.string.analytics_screen_name_ife_main_menu,
                    6 to R.string.analytics_screen_name_ife_checkin
                )),
                SemiForcedLoginFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_semi_forced_login),
                OtherSsrFragment::class.java to ResourceScreenNameResolver(R.string.analytics_screen_name_other_extra_services),
                OtherSsrComponentModalActivity::class.java to MapScreenNameResolver(mapOf(
                    "ID_IFE" to R.string.analytics_screen_name_other_ssr_ife_detail,
                    "ID_FLEX" to R.string.analytics_screen_name_other_ssr_pegasus_flex,
                    "ID_INSURANCE" to R.string.analytics_screen_name_other_ssr_trip_insurance
                                               ))
        )
    }

    /**
     * Looks up the resolver registered for the activity's runtime class and passes the argument to
     * it. Any miss gives an empty string rather than an exception. That happens when the class has
     * no registration, when its canonicalName is null (nothing is ever stored under a null key,
     * because registration turns null into an empty key), or when the resolve call itself yields
     * null.
     */
    fun getScreenName(activity: FragmentActivity, argument: Any?): String {
        // The key comes from the instance's runtime class, so a subclass of a registered activity
        // has its own canonical name and misses here unless it is registered separately.
        return screenNames[activity::class.java.canonicalName]?.resolve(argument) ?: ""
    }

    /**
     * Unlike getScreenName, this takes a resolver already fetched from screenNames and fails
     * loudly. It throws IllegalArgumentException when fragmentValue is not a ScreenNameResolver,
     * including when it is null, or when resolving the argument yields null. resolveScreenName
     * only calls it with a non-null value taken from the map, so from there only the second case
     * can throw.
     */
    fun getFragmentScreenName(fragmentValue: Any?, argument: Any?): String {
        // as? gives null instead of a ClassCastException for a value of the wrong type, so a wrong
        // type and a null value end in the same IllegalArgumentException.
        return (fragmentValue as? ScreenNameResolver)?.resolve(argument)
                ?: throw IllegalArgumentException("Value for fragment class can not be found or can not be translated.")
    }

    /**
     * Picks the screen name to report for an activity and its optional fragment. An explicit name
     * passed as argument wins over any registration; otherwise argument is handed to a resolver as
     * its lookup value. When a fragment is given, it decides alone. A fragment whose class is not
     * registered yields an empty string, with no fallback to the activity's registration even if
     * the activity is registered.
     */
    fun resolveScreenName(activity: FragmentActivity, fragment: Fragment?, argument: Any?): String {
        // Branch order matters here. A ScreenName or usable String returns before any map lookup,
        // so registrations only come into play when argument is null, blank, or some other value
        // such as an Int.
        return when {
            // A ScreenName argument skips every lookup, and whatever its getValue returns is
            // reported unchanged.
            argument is ScreenName -> argument.getValue()
            // A String counts as a finished name only if it has at least one non-whitespace
            // character, whatever its content; it is returned before any resolver is consulted. An
            // empty or blank String falls to the lookup branch below and is passed on to resolve
            // like any other value.
            argument is String && argument.isNotBlank() -> argument
            else -> {
                // The fragment is looked up by its own runtime class. The result is null both when
                // there is no fragment and when its class is not registered, so the when below
                // tests fragment first to tell these cases apart.
                val fragmentScreenName = fragment?.let { screenNames[it::class.java.canonicalName] }

                when {
                    // With no fragment, the activity's registration decides, including
                    // getScreenName's empty-string fallback for unregistered or unresolvable
                    // activities.
                    fragment == null -> getScreenName(activity, argument)
                    // For example, a PaymentSummaryFragment with argument 5 finds its table
                    // resolver here and is handed 5. That table pairs 5 with the baggage selection
                    // fare summary resource, while 8 would pick the price freeze one. A null
                    // result from resolve throws here rather than returning an empty string.
                    fragmentScreenName != null -> getFragmentScreenName(fragmentScreenName, argument)
                    else -> ""
                }
            }
        }
    }

    /**
     * Stores each pair under its class's canonical name. Assignments are applied in argument order
     * with plain put semantics, so a class listed twice keeps the resolver from its last pair, and
     * entries already in the map for the same key are replaced. The generic T lets the same helper
     * fill a map typed with a narrower resolver type.
     */
    fun <T : ScreenNameResolver> HashMap<String, T>.registerScreens(vararg pairs: Pair<Class<out Any>, T>) {
        // canonicalName is null for local and anonymous classes. orEmpty turns that into an empty
        // key, so the map never holds a null key, but all such classes would share that single
        // empty key and overwrite one another.
        pairs.forEach { this[it.first.canonicalName.orEmpty()] = it.second }
    }
}
