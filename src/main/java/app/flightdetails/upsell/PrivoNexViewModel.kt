/*
 * Builds the flight-details upsell offer from the first SSR bundle given by the base view model,
 * turning it into a header, a list of offered items, a subtitle, and a body text with its format
 * arguments. Text is translated through LocalizedStrings, and route codes and bundle lookups come
 * from TicketInfoStore.load(). The fare in summary is fixed at construction, while buildDetails
 * reads it again through createSummary(). Accepting the offer sets a campaign flag and sends a tap
 * event; showing the view records the page name before the base class handles it.
 */
package app.flightdetails.upsell

import androidx.lifecycle.SavedStateHandle
import app.analytics2.PackageTracker
import analytics3.BookingSearchData
import app.analytics9.AnalyticsEvent
import app.bundle.PrivoNexSsrHelper
import app.nordeto.PrivoNexItems
import app.nordeto.CurrentPackageContents
import app.nordeto.OfferItem
import app.nordeto.OffersPackageContents
import app.quadelia.PrivoNexTextParams
import app.events2.EventSink
import app.localization.LocalizedStrings
import app.model3.FareAmount
import app.analytics6.AnalyticsTracker
import app.model3.TranslatableString
import com.renbefen.pegasus.R
import ticketinfo.presenter.TicketInfoStore

class PrivoNexViewModel(
    savedStateHandle: SavedStateHandle,
    val analyticsService: EventSink,
    val analyticsSessionInfoManager: BookingSearchData,
    sendRecommendedOfferFunnelAnalyticsEventUseCase: PackageTracker
) : PrivoNexBaseViewModel(
    savedStateHandle,
    analyticsSessionInfoManager,
    sendRecommendedOfferFunnelAnalyticsEventUseCase
) {

    override fun buildOffer(): PrivoNexItems {
        // Without a first SSR, an empty PrivoNexItems is returned and no header is built.
        val bundle = firstSsr ?: return PrivoNexItems()

        // The header comes from airport, not from the bundle; a null airport gives an empty name
        // and a null colour.
        val header = CurrentPackageContents(
            airport?.bundleName?.let { LocalizedStrings.getString(it) }.orEmpty(),
            airport?.color
        )
        val title = LocalizedStrings.getString(bundle.bundleName)
        // The value found by bundle id is the one passed below as colorCode.
        val bundleName = TicketInfoStore.load().findBundleNameById(bundle.bundleId)

        // No current-package items are ever listed, so the content holds only offered items.
        val included = emptyList<OfferItem>()

        // Each SSR in the bundle becomes one OfferItem, in list order, with icon, padding and
        // info-button choices made by PrivoNexSsrHelper; a null SSR list gives no items.
        val offered = bundle.bundleSSRList?.map {
            OfferItem(
                icon = PrivoNexSsrHelper.getIconResId(it.group, it.code),
                name = LocalizedStrings.getString(it.label),
                shouldBundleIconHavePadding = PrivoNexSsrHelper.isSelectableSsr(it.group, it.code),
                shouldShowInfoButton = PrivoNexSsrHelper.isMiddleSeatGroup(it.group, bundle.seatBundleGroup),
            )
        } ?: emptyList()

        val content = OffersPackageContents(
            name = title,
            currentPackageItems = included,
            offeredListItems = offered,
            colorCode = bundleName
        )

        return PrivoNexItems(
            currentPackageContents = header,
            offersPackageContents = content
        )
    }

    override fun getRouteCodes(isDeparture: Boolean): List<String> =
        TicketInfoStore.load().getFlightCodes(isDeparture)

    override fun buildSubtitle(): String {
        val bundle = firstSsr ?: return ""
        val ssrsList = bundle.bundleSSRList ?: emptyList()
        // Codes are matched exactly, so only the literal values PDBG and XBAG count as baggage.
        val hasPetsBaggage = ssrsList.any { it.code == "PDBG" }
        val hasBaggage = ssrsList.any { it.code == "XBAG" }
        // A null SSR list counts as size 0, which falls through to the general subtitle.
        val size = bundle.bundleSSRList?.size ?: 0

        // Baggage subtitle when the bundle only holds baggage items
        val idRes = when {
            // Cases are checked in order: one XBAG gives the baggage subtitle, one other SSR gives
            // the one-SSR subtitle, XBAG plus PDBG gives the baggage subtitle again, but XBAG plus
            // any other code gives the general subtitle.
            size == 1 && (hasBaggage || hasPetsBaggage) -> R.string.flightDetails_adpPrivoNex_baggage_subtitle
            size == 1 -> R.string.flightDetails_adpPrivoNex_oneSSR_subtitle
            size == 2 && hasBaggage && hasPetsBaggage -> R.string.flightDetails_adpPrivoNex_baggage_subtitle
            else -> R.string.flightDetails_adpPrivoNex_subtitle
        }
        return LocalizedStrings.getString(idRes)
    }

    override fun onAccept() {
        // The base class handles acceptance first; only then are the campaign flag and the tap
        // event set.
        super.onAccept()
        AnalyticsTracker.campaignStateValue.privoNexSelected = true

        analyticsService.onTapEvent(
            AnalyticsEvent.PackageEvent(
                documentTypeList = TicketInfoStore.instance.documentTypeList,
                easyPnrInfo = TicketInfoStore.instance.easyPnrInfo
            )
        )
    }

    /**
     * Returned by getPageName and passed as the destination in onViewShown.
     */
    private val pageName = "availability"

    /**
     * Captured once at construction from the first SSR, so summary keeps returning this fare
     * even if firstSsr later yields another bundle; buildDetails calls createSummary() afresh
     * instead.
     */
    override val summary: FareAmount = createSummary()

    /**
     * Falls back to a default FareAmount when there is no first SSR or it has no offered fare.
     */
    fun createSummary(): FareAmount {
        val bundle = firstSsr
        return bundle?.totalOfferedFare ?: FareAmount()
    }

    override fun buildDetails(): PrivoNexTextParams {
        val bundle = firstSsr ?: return PrivoNexTextParams()
        val isLabelEmpty = isLabelEmpty()

        val text: String?
        val params: List<String?>

        // The no-baggage template wins only when the label is empty; otherwise the SSR count picks
        // the branch.
        when {
            // The template key is filled with the airport name and the fare label, and params
            // repeat those same two values, with missing ones as empty strings.
            isLabelEmpty && bundle.noBaggageBundleInfo != null -> {
                val template = bundle.noBaggageBundleInfo?.key
                val airportName = airport?.bundleName?.label ?: ""
                val amount = bundle.totalOfferedFare?.label
                val formattedParams = listOf(airportName, amount ?: "")
                text = TranslatableString(template, formattedParams).label

                val plainAirportName = airport?.bundleName?.label ?: ""
                val plainAmount = bundle.totalOfferedFare?.label
                params = listOf(plainAirportName, plainAmount ?: "")
            }
            // Exactly one SSR: XBAG uses the baggage text, any other code uses the one-SSR text,
            // both formatted with airport name, amount and currency.
            bundle.bundleSSRList != null && bundle.bundleSSRList?.size == 1 -> {
                val first = bundle.bundleSSRList?.firstOrNull()
                val baseTextRes = if (first?.code == "XBAG") {
                    R.string.flightDetails_adpPrivoNex_baggage_text
                } else {
                    R.string.flightDetails_adpPrivoNex_oneSSR_text
                }
                val airportName = airport?.bundleName?.let { LocalizedStrings.getString(it) }.orEmpty()
                val amount = createSummary().amount.toString()
                val currency = createSummary().currencyCode.orEmpty()
                text = LocalizedStrings.getString(baseTextRes, airportName, amount, currency)

                val plainAirportName = airport?.bundleName?.let { LocalizedStrings.getString(it) }.orEmpty()
                val plainAmount = createSummary().amount.toString()
                val plainCurrency = createSummary().currencyCode.orEmpty()
                params = listOf(plainAirportName, plainAmount, plainCurrency)
            }
            else -> {
                // Reached for an empty SSR list, two or more SSRs, or a null list without
                // no-baggage info; params then hold only amount and currency.
                val amount = createSummary().amount.toString()
                val currency = createSummary().currencyCode.orEmpty()
                text = LocalizedStrings.getString(R.string.flightDetails_adpPrivoNex_general_text, amount, currency)

                val plainAmount = createSummary().amount.toString()
                val plainCurrency = createSummary().currencyCode.orEmpty()
                params = listOf(plainAmount, plainCurrency)
            }
        }

        return PrivoNexTextParams(text, params)
    }

    override fun onViewShown() {
        // The destination is recorded before the base class's onViewShown runs.
        analyticsSessionInfoManager.setDestination(getPageName())
        super.onViewShown()
    }

    fun getPageName(): String {
        return pageName
    }
}
