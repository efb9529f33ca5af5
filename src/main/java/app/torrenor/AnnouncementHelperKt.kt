/*
 * Builds the announcement list for a flight. buildAnnouncementItems returns a single
 * no-announcement message for open or cancelled flights. Otherwise it lists items built from the
 * travel announcement, if one is present, followed by fixed helper announcements that buildHelpers
 * picks from the domestic, extra-baggage, child and bag-drop flags. The format functions treat the
 * literal "**" as an absent text and render the other text as footnote text with the parameter
 * styled bold. Paired texts are combined in either order. hasXbagSsr and allPassengersMatchGender
 * derive flags from SSR and passenger lists.
 */
package app.torrenor

import android.text.SpannableString
import android.text.TextUtils
import com.lorberix.mea.pegasus.api.model.Gender
import com.renbefen.pegasus.R
import api.dto.Passenger
import api.dto.Ssr
import api.dto.SsrGroup
import api.dto.TravelAnnouncement
import app.flow2.TextSpans
import app.localization.LocalizedStrings
import announcement.AirportArrivalAnnouncement
import announcement.Announcement
import announcement.AnnouncementType
import announcement.ChildDocumentAnnouncement
import announcement.DomArrivalAnnouncement
import announcement.DomBaggageAnnouncement
import announcement.DomOnlineCheckinAnnouncement
import announcement.IntBaggageAnnouncement
import announcement.IntOnlineCheckinAnnouncement
import announcement.LiquidAnnouncement
import announcement.PetCarryingAnnouncement
import announcement.SuperEcoBaggageAnnouncement
import announcement.TimaticAnnouncement
import announcement.TorreNorAnnouncementItem
import announcement.WheelChairAnnouncement
import announcement.TravelAnnouncement as AnnouncementModel
import app.util4.orFalse
import app.context.AppContextProvider

/**
 * The order is fixed. A domestic trip with a child gives 7 items: header, bag drop, liquid,
 * arrival, pet, wheelchair and child document. An international trip without XBAG or a child gives
 * 8 items: header, bag drop, super eco, liquid, arrival, pet, wheelchair and timatic.
 */
internal fun buildHelpers(domestic: Boolean, hasXBAG: Boolean, hasChild: Boolean, bagDropActive: Boolean): List<Announcement> {
    val helpers: MutableList<Announcement> = ArrayList()
    helpers.add(createHeaderHelper(domestic))
    helpers.add(createBagDropHelper(domestic, bagDropActive))
    // The super eco baggage notice appears only for international trips that have no XBAG.
    if (!domestic && !hasXBAG) helpers.add(SuperEcoBaggageAnnouncement)
    helpers.add(LiquidAnnouncement)
    helpers.add(createBaggageHelper(domestic))
    helpers.add(PetCarryingAnnouncement)
    helpers.add(WheelChairAnnouncement)
    if (hasChild) helpers.add(ChildDocumentAnnouncement)
    if (!domestic) helpers.add(TimaticAnnouncement)
    return helpers
}

private fun createHeaderHelper(domestic: Boolean) = if (domestic) DomOnlineCheckinAnnouncement else IntOnlineCheckinAnnouncement

private fun createBaggageHelper(domestic: Boolean) = if (domestic) DomArrivalAnnouncement else AirportArrivalAnnouncement

/**
 * Both variants receive the bag-drop flag, so each can word its message for an active or inactive
 * bag drop.
 */
private fun createBagDropHelper(domestic: Boolean, bagDropActive: Boolean): Announcement {
    return if (domestic) DomBaggageAnnouncement(bagDropActive)
    else IntBaggageAnnouncement(bagDropActive)
}

/**
 * Returns null when text is "**". Otherwise the whole text gets the regular footnote style and
 * param gets the bold title style.
 */
internal fun formatText(text: String, param: String): SpannableString? {
    if (text != "**")
        // The application context is used, so no activity context is held by the span building.
        return TextSpans.styleSubstrings(AppContextProvider.getContext().applicationContext, text, R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase, param to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase)
    return null
}
/**
 * Same as formatText, but with two parameters styled bold.
 */
internal fun formatTextWithTwoParams(text: String, firstParam: String, secondParam: String): SpannableString? {
    if (text != "**")
        return TextSpans.styleSubstrings(AppContextProvider.getContext().applicationContext, text, R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase,
                firstParam to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase,
                secondParam to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase)
    return null
}

/**
 * If only the first text is "**", the second is returned plain. If only the second is "**", the
 * formatted first is returned. If neither is, the formatted first is followed by the plain second.
 * If both are "**", null is returned.
 */
internal fun formatPairedText(firstText: String, secondText: String, param: String): SpannableString? {
    return when {
        firstText == "**" && secondText != "**" -> {
            SpannableString(secondText)
        }
        firstText != "**" && secondText == "**" -> {
            formatText(firstText, param)
        }
        firstText != "**" && secondText != "**" -> {
            // TextUtils.concat keeps the spans of the formatted part in the joined result.
            SpannableString(TextUtils.concat(formatText(firstText, param), SpannableString(secondText)))
        }
        else -> {
            null
        }
    }
}

/**
 * Mirror of formatPairedText: the first text stays plain and the second is formatted with param,
 * so with both present the output is plain first, then styled second.
 */
internal fun formatReversedPairedText(firstText: String, secondText: String, param: String): SpannableString? {
    return when {
        firstText != "**" && secondText == "**" -> {
            SpannableString(firstText)
        }
        firstText == "**" && secondText != "**" -> {
            formatText(secondText, param)
        }
        firstText != "**" && secondText != "**" -> {
            val step1Formatted = formatText(secondText, param)
            SpannableString(TextUtils.concat(SpannableString(firstText), step1Formatted))
        }
        else -> {
            null
        }
    }
}

fun buildAnnouncementItems(announcement: TravelAnnouncement?, helperModel: TorreNorAnnouncementHelperModel): ArrayList<TorreNorAnnouncementItem> {

    // An open or cancelled flight suppresses both the travel announcement and every helper.
    if (helperModel.openFlight || helperModel.flightCancelled) {
        return arrayListOf(TorreNorAnnouncementItem(AnnouncementType.GENERAL_ANNOUNCEMENT, SpannableString(LocalizedStrings.getString(R.string.torreNor_announcement_noAnnouncement_message))))
    }

    val announcementItems: ArrayList<TorreNorAnnouncementItem> = ArrayList()

    if (announcement != null) {
        // Announcement items come before the helpers.
        announcementItems.addAll(AnnouncementSpannableBuilder.buildAnnouncementItems(AnnouncementModel(announcement)))
    }

    // With no announcement, bag drop is treated as inactive.
    val helpers: List<Announcement> = buildHelpers(helperModel.domestic, helperModel.hasXBAG, helperModel.hasChild, announcement?.bagDropActive.orFalse())

    for (helper in helpers) {
        // Every helper becomes a general item carrying its message and link.
        announcementItems.add(TorreNorAnnouncementItem(AnnouncementType.GENERAL_ANNOUNCEMENT, helper.buildMessage(), helper.linkUrl, helper.linkText))
    }
    return announcementItems
}

/**
 * True when any SSR in any group has the exact, case-sensitive code "XBAG". A null list gives
 * false.
 */
fun hasXbagSsr(ssrGroupList: List<SsrGroup>?): Boolean =
    ssrGroupList?.any { group: SsrGroup -> group.ssrList.any { ssr: Ssr -> ssr.ssrCode.equals("XBAG") } }.orFalse()

/**
 * An empty list gives false. Otherwise the result is true only when every passenger's gender is
 * Gender.C.
 */
fun allPassengersMatchGender(passengerList: List<Passenger>): Boolean = passengerList.isNotEmpty() && passengerList.all { it.gender == Gender.C }.orFalse()
