/*
 * Builds styled SpannableString texts for flight announcements. Each builder looks up a localized
 * string and fills in a value such as a gate, delay or carousel number. It then passes the text, a
 * base style and optional pairs of substring to bold style to SpannableTextHelper.styleSubstrings.
 * Two entry points choose among the builders: buildImportantAnnouncementText returns at most one
 * message picked by a fixed priority, and buildAnnouncementItems adds one item for each present
 * field of a TravelAnnouncement. Methods with no Context parameter take the application context
 * from AppContextProvider.
 */
package app.torrenor

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import app.flow2.SpannableTextHelper
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.api.model.TravelFlightStatus
import com.renbefen.pegasus.R
import announcement.AnnouncementType
import announcement.FlightStatusAnnouncement
import announcement.TravelAnnouncement
import announcement.TorreNorAnnouncementItem
import app.util4.BooleanUtils
import app.util4.DateFormatter
import app.util4.isNotNullOrEmpty
import app.util4.isPositive
import app.util4.orZero
import app.context.AppContextProvider
import java.time.LocalDateTime

object AnnouncementSpannableBuilder {
    /**
     * Builds a two-line gate text: a plain prefix line, then a line in which the gate value is
     * styled bold. gateChanged picks the resource for both lines, and a null flag counts as false.
     * A null gate becomes an empty string before it is inserted and highlighted.
     */
    fun buildGateChangeMessage(announcement: TravelAnnouncement): SpannableString {
        val boardingGate = announcement.boardingGate.orEmpty()
        val gateChanged = BooleanUtils.isTrue(announcement.gateChanged)
        val messagePrefix =
            if (gateChanged) LocalizedStrings.getString(R.string.torreNor_announcement_changeOnGate_message)
            else LocalizedStrings.getString(R.string.torreNor_announcement_gateChanged_message)

        val messageSuffix =
            SpannableTextHelper.styleSubstrings(
                AppContextProvider.getContext().applicationContext,
                LocalizedStrings.getString(
                    if (gateChanged) R.string.torreNor_announcement_changedGate_message else R.string.torreNor_announcement_changedGateInfo_message,
                    boardingGate
                ),
                R.style.PGSTextAppearance_RobotoRegular_12_GreyBase,
                boardingGate to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase
            )

        // TextUtils.concat keeps the spans of the styled suffix. The result is wrapped in a new
        // SpannableString because concat returns a CharSequence.
        return SpannableString(TextUtils.concat(SpannableString(messagePrefix), "\n", messageSuffix))
    }

    /**
     * The carousel fragment is formatted first and then inserted into the baggage text. Because
     * that same fragment string is the bold substring, the whole fragment is emphasized and not
     * only the number.
     */
    fun buildCarouselMessage(carouselNo: String): SpannableString {
        val carouselPart = LocalizedStrings.getString(R.string.torreNor_announcement_carouselNo_message, carouselNo)
        val message = LocalizedStrings.getString(R.string.torreNor_announcement_baggageInfo_message, carouselPart)
        return SpannableTextHelper.styleSubstrings(
            AppContextProvider.getContext().applicationContext,
            message,
            R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase,
            carouselPart to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase
        )
    }

    /**
     * This is the larger 14-size variant used by buildImportantAnnouncementText. gateChanged true
     * picks the gateChanged resource, and false or null picks changeOnGate. The gate value inside
     * the text is bolded.
     */
    fun buildImportantGateChangeMessage(context: Context, announcement: FlightStatusAnnouncement): SpannableString {
        val boardingGate = announcement.boardingGate.orEmpty()
        val gateChanged = BooleanUtils.isTrue(announcement.gateChanged)
        val textResId =
            if (gateChanged) R.string.torreNor_importantAnnouncement_gateChanged_message else R.string.torreNor_importantAnnouncement_changeOnGate_message
        val announcementMessage = LocalizedStrings.getString(textResId, boardingGate)

        return SpannableTextHelper.styleSubstrings(
            context,
            announcementMessage,
            R.style.PGSTextAppearance_RobotoRegular_14_GreyBase,
            boardingGate to R.style.PGSTextAppearance_RobotoBold_14_GreyBase
        )
    }

    /**
     * This text has no highlighted part, so the whole message is set in the regular base style.
     */
    fun buildBoardingStartedMessage(context: Context): SpannableString {
        val announcementMessage = LocalizedStrings.getString(R.string.torreNor_importantAnnouncement_boardingStarted_message)

        return SpannableTextHelper.styleSubstrings(
            context,
            announcementMessage,
            R.style.PGSTextAppearance_RobotoRegular_14_GreyBase
        )
    }

    /**
     * The first line always holds the delay, and its formatted fragment is bolded. For example,
     * delayTime 30 turns into "30" inside the delayTime fragment, and that fragment is then
     * inserted into the delayOnFlight message. A second line is added only when an estimated
     * departure is given.
     */
    fun buildDelayMessage(delayTime: Int, estimatedDepartureDateTime: LocalDateTime?): SpannableString {
        val delayPart = LocalizedStrings.getString(R.string.torreNor_announcement_delayTime_message, delayTime.toString())
        val message = LocalizedStrings.getString(R.string.torreNor_announcement_delayOnFlight_message, delayPart)

        val delaySpannable = SpannableTextHelper.styleSubstrings(
            AppContextProvider.getContext().applicationContext,
            message,
            R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase,
            delayPart to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase
        )

        // With no estimate the result is the single delay line, with no trailing newline.
        if (estimatedDepartureDateTime == null) {
            return delaySpannable
        }

        // Only the formatted date/time string is bolded, not the whole estimated-time sentence
        // around it.
        val dateTimeStr = DateFormatter.format(estimatedDepartureDateTime)
        val estimatedTimePart = LocalizedStrings.getString(R.string.torreNor_announcement_estScheduledTime_message, dateTimeStr)
        val estimatedTimeSpannable = SpannableTextHelper.styleSubstrings(
            AppContextProvider.getContext().applicationContext,
            estimatedTimePart,
            R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase,
            dateTimeStr to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase
        )

        return SpannableString(TextUtils.concat(delaySpannable, "\n", estimatedTimeSpannable))
    }

    /**
     * The delay comes in already formatted as a string. Nothing is highlighted in this text.
     */
    fun buildImportantDelayOnlyMessage(context: Context, delayTime: String): SpannableString {
        val announcementMessage = LocalizedStrings.getString(R.string.torreNor_importantAnnouncement_delayTime_text, delayTime)

        return SpannableTextHelper.styleSubstrings(
            context,
            announcementMessage,
            R.style.PGSTextAppearance_RobotoRegular_14_GreyBase
        )
    }

    /**
     * Both values are inserted into one resource string, and the whole text uses the regular base
     * style.
     */
    fun buildImportantDelayMessage(context: Context, delayTime: String, estimatedDepartureTime: String): SpannableString {
        val announcementMessage = LocalizedStrings.getString(
            R.string.torreNor_importantAnnouncement_delayWithEstDepTime_text,
            delayTime,
            estimatedDepartureTime
        )

        return SpannableTextHelper.styleSubstrings(
            context,
            announcementMessage,
            R.style.PGSTextAppearance_RobotoRegular_14_GreyBase
        )
    }

    fun buildCancelledMessage(context: Context): SpannableString {
        val announcementMessage = LocalizedStrings.getString(R.string.torreNor_importantAnnouncement_cancelOnFlight_message)

        return SpannableTextHelper.styleSubstrings(
            context,
            announcementMessage,
            R.style.PGSTextAppearance_RobotoRegular_14_GreyBase
        )
    }

    fun buildImportantCarouselMessage(context: Context, carouselNo: String): SpannableString {
        val carouselPart = LocalizedStrings.getString(R.string.torreNor_importantAnnouncement_carouselNo_message, carouselNo)
        val announcementMessage = LocalizedStrings.getString(R.string.torreNor_importantAnnouncement_carouselInfo_message, carouselPart)

        return SpannableTextHelper.styleSubstrings(
            context,
            announcementMessage,
            R.style.PGSTextAppearance_RobotoRegular_14_GreyBase,
            carouselPart to R.style.PGSTextAppearance_RobotoBold_14_GreyBase
        )
    }

    /**
     * Returns null for a null announcement. For any other input it returns the single
     * highest-priority message.
     */
    fun buildImportantAnnouncementText(announcement: FlightStatusAnnouncement?): SpannableString? {
        val context = AppContextProvider.getContext().applicationContext
        announcement ?: return null
        // Nothing is shown only when the announcement flag is explicitly false.
        if (BooleanUtils.isTrue(announcement.hasAnnouncement?.not())) return null

        val hasDelay = announcement.delayTime.isPositive()
        val estimatedDepartureTime = announcement.estimatedDepartureDateTime
        val carouselNo = announcement.carouselNo

        // The first matching branch wins. For example, a cancelled flight that also has a delay
        // and a gate shows only the cancellation text.
        return when {
            announcement.flightStatus == TravelFlightStatus.CANCELLED -> buildCancelledMessage(context)
            // orZero is needed only because delayTime is nullable. When this branch runs, hasDelay
            // already holds.
            hasDelay && estimatedDepartureTime != null -> buildImportantDelayMessage(
                context,
                announcement.delayTime.orZero().toString(),
                DateFormatter.format(estimatedDepartureTime).toString()
            )

            hasDelay -> buildImportantDelayOnlyMessage(
                context,
                announcement.delayTime.orZero().toString()
            )

            // Any non-empty gate chooses the gate message, whatever the value of gateChanged. That
            // flag only selects the wording.
            announcement.boardingGate.isNotNullOrEmpty() -> buildImportantGateChangeMessage(
                context,
                announcement
            )

            BooleanUtils.isTrue(announcement.boardingStarted) -> buildBoardingStartedMessage(context)

            // carouselNo is a local val, so the null check here smart-casts it to String for the
            // call.
            !carouselNo.isNullOrEmpty()                      -> buildImportantCarouselMessage(context, carouselNo)

            else                                             -> null
        }
    }

    /**
     * Unlike buildImportantAnnouncementText, every condition is checked on its own, so one
     * announcement can give several items. They are added in a fixed order: cancel, delay, gate,
     * boarding, carousel. Every item gets the IMPORTANT_ANNOUNCEMENT type. A null announcement
     * gives an empty list.
     */
    fun buildAnnouncementItems(announcement: TravelAnnouncement?): ArrayList<TorreNorAnnouncementItem> {
        val announcementItems = arrayListOf<TorreNorAnnouncementItem>()
        announcement?.let {
            // The cancellation and boarding-started texts are wrapped as plain SpannableStrings
            // with no styling.
            if (it.flightStatus == TravelFlightStatus.CANCELLED) {
                val cancellationMessage = LocalizedStrings.getString(R.string.torreNor_announcement_cancelOnFlight_message)
                announcementItems.add(
                    TorreNorAnnouncementItem(
                        AnnouncementType.IMPORTANT_ANNOUNCEMENT,
                        SpannableString(cancellationMessage)
                    )
                )
            }

            // Here only a null delay is skipped, and no isPositive check is made as in
            // buildImportantAnnouncementText. Inside this lambda, it is the delay Int.
            it.delayTime?.let {
                announcementItems.add(
                    TorreNorAnnouncementItem(
                        AnnouncementType.IMPORTANT_ANNOUNCEMENT,
                        buildDelayMessage(it, announcement.estimatedDepartureDateTime)
                    )
                )
            }

            // Any non-null gate adds an item, including an empty one. The builder reads the whole
            // announcement, not the lambda value.
            it.boardingGate?.let {
                announcementItems.add(
                    TorreNorAnnouncementItem(
                        AnnouncementType.IMPORTANT_ANNOUNCEMENT,
                        buildGateChangeMessage(announcement)
                    )
                )
            }

            if (BooleanUtils.isTrue(it.boardingStarted)) {
                val startBoardingMessage = LocalizedStrings.getString(R.string.torreNor_announcement_boardingStarted_message)
                announcementItems.add(
                    TorreNorAnnouncementItem(
                        AnnouncementType.IMPORTANT_ANNOUNCEMENT,
                        SpannableString(startBoardingMessage)
                    )
                )
            }

            it.carouselNo?.let {
                announcementItems.add(
                    TorreNorAnnouncementItem(
                        AnnouncementType.IMPORTANT_ANNOUNCEMENT,
                        buildCarouselMessage(it)
                    )
                )
            }
        }

        return announcementItems
    }
}
