/*
 * Turns a member's club status or a registration response into one of five status variants. Each
 * variant fixes an icon drawable, outer and inner tint colors and a text style for a status line.
 * Callers build a variant through fromMemberInfo or fromResponse in the companion. Both factories
 * pick the variant from a status code and choose the bold text style only for waiting codes.
 * NeutralStatusItem passes -1 for its drawable and both tints, so it carries no real icon or tint
 * resource.
 */
package jalmerix.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import app.model3.RegisterJalmeRixResponse
import app.model3.JalmeRixMemberInfo
import app.model3.TranslatableString
import app.util4.BooleanUtils
import com.lorberix.mea.pegasus.api.model.ClubInfo
import com.lorberix.mea.pegasus.api.model.InfoCode
import com.renbefen.pegasus.R

/**
 * Every field is fixed at construction by a nested subclass, since the class is sealed; text may
 * be null, and isVisible is stored exactly as passed.
 */
sealed class JalmeRixStatusUIModel(
    val text: TranslatableString?,
    @StyleRes val textAppearance: Int,
    @DrawableRes val drawableResId: Int,
    @ColorRes val outerTintId: Int,
    @ColorRes val innerTintId: Int,
    val isVisible: Boolean
) {
    /**
     * Info icon with the info outer tint; both factories use it for waiting codes, and its text
     * style defaults to the bold footnote style.
     */
    class InfoStatusItem(
        text: TranslatableString?,
        @StyleRes textAppearance: Int = R.style.PGSTextAppearance_FootnoteText_RobotoBold_GreyBase,
        isVisible: Boolean = true
    ) : JalmeRixStatusUIModel(
        text = text,
        textAppearance = textAppearance,
        drawableResId = R.drawable.v2_ic_filled_small_info,
        outerTintId = R.color.info,
        innerTintId = R.color.neutral_white,
        isVisible = isVisible
    )

    /**
     * Warning icon tinted with the base color, shared by limit codes and, in fromResponse, by the
     * missing-data codes.
     */
    class BaseWarningStatusItem(
        text: TranslatableString?,
        @StyleRes textAppearance: Int = R.style.PGSTextAppearance_FootnoteText_RobotoBold_GreyBase,
        isVisible: Boolean = true
    ) : JalmeRixStatusUIModel(
        text = text,
        textAppearance = textAppearance,
        drawableResId = R.drawable.v2_ic_filled_small_warning,
        outerTintId = R.color.base,
        innerTintId = R.color.neutral_white,
        isVisible = isVisible
    )

    /**
     * Unlike the other variants, the text style is fixed to the error validation style and cannot
     * be overridden; it reuses the warning drawable but with the error tint.
     */
    class ErrorStatusItem(
        text: TranslatableString?,
        isVisible: Boolean = true
    ) : JalmeRixStatusUIModel(
        text = text,
        textAppearance = R.style.PGSTextAppearance_Validation_RobotoRegular_Error,
        drawableResId = R.drawable.v2_ic_filled_small_warning,
        outerTintId = R.color.error,
        innerTintId = R.color.neutral_white,
        isVisible = isVisible
    )

    /**
     * Checkmark icon with the success tint, chosen for accepted and joined codes.
     */
    class SuccessStatusItem(
        text: TranslatableString?,
        @StyleRes textAppearance: Int = R.style.PGSTextAppearance_FootnoteText_RobotoBold_GreyBase,
        isVisible: Boolean = true
    ) : JalmeRixStatusUIModel(
        text = text,
        textAppearance = textAppearance,
        drawableResId = R.drawable.v2_ic_filled_small_checkmark,
        outerTintId = R.color.success,
        innerTintId = R.color.neutral_white,
        isVisible = isVisible
    )

    /**
     * Catches every code a factory does not list; -1 is passed for the drawable and both tints
     * instead of a resource id.
     */
    class NeutralStatusItem(
        text: TranslatableString?,
        @StyleRes textAppearance: Int = R.style.PGSTextAppearance_FootnoteText_RobotoBold_GreyBase,
        isVisible: Boolean = true
    ) : JalmeRixStatusUIModel(
        text = text,
        textAppearance = textAppearance,
        drawableResId = -1,
        outerTintId = -1,
        innerTintId = -1,
        isVisible = isVisible
    )

    companion object {
        // A null memberInfo makes text and clubInfo null, so the result is a NeutralStatusItem
        // with null text and the regular style.
        fun fromMemberInfo(memberInfo: JalmeRixMemberInfo?): JalmeRixStatusUIModel {
            // isVisible is the negation of BooleanUtils.orFalse applied to displayButton, so the
            // status line and the button are treated as alternatives.
            val isVisible = BooleanUtils.orFalse(memberInfo?.displayButton).not()
            val text = memberInfo?.message
            val clubInfo = memberInfo?.clubInfo
            // Only WAITING gets the bold style; every other clubInfo, including null, gets the
            // regular style, and that style also reaches the success, warning and neutral
            // variants.
            @StyleRes val textAppearance =
                if (clubInfo == ClubInfo.WAITING) {
                    R.style.PGSTextAppearance_FootnoteText_RobotoBold_GreyBase
                } else {
                    R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase
                }
            return when (clubInfo) {
                ClubInfo.WAITING -> InfoStatusItem(
                    text = text,
                    textAppearance = textAppearance,
                    isVisible = isVisible
                )
                ClubInfo.ACCEPTED -> SuccessStatusItem(
                    text = text,
                    textAppearance = textAppearance,
                    isVisible = isVisible
                )
                // Three distinct limit codes collapse into one warning variant, so they differ
                // only by their message text.
                ClubInfo.LIMIT_EXCEEDED, ClubInfo.BUTTON_PRESS_LIMIT, ClubInfo.AGE_OUT_OF_LIMITS -> BaseWarningStatusItem(
                    text = text,
                    textAppearance = textAppearance,
                    isVisible = isVisible
                )
                else -> NeutralStatusItem(
                    text = text,
                    textAppearance = textAppearance,
                    isVisible = isVisible
                )
            }
        }

        // Unlike fromMemberInfo, this never passes isVisible, so every result uses the default of
        // true; the text is registerMessage as is.
        fun fromResponse(response: RegisterJalmeRixResponse): JalmeRixStatusUIModel {
            val text = response.registerMessage
            @StyleRes val textAppearance =
                if (response.registerInfo == InfoCode.WAITING || response.registerInfo == InfoCode.JOINED_WAITING_LIST) {
                    R.style.PGSTextAppearance_FootnoteText_RobotoBold_GreyBase
                } else {
                    R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase
                }

            // Any registerInfo not listed in a branch falls to the else branch and gives
            // NeutralStatusItem.
            return when (response.registerInfo) {
                InfoCode.WAITING, InfoCode.JOINED_WAITING_LIST -> InfoStatusItem(
                    text = text,
                    textAppearance = textAppearance
                )
                InfoCode.ACCEPTED, InfoCode.JOINED_CLUB_SUCCESFULLY -> SuccessStatusItem(
                    text = text,
                    textAppearance = textAppearance
                )
                // The three MUST_BE_FILLED codes join the limit codes in the warning variant
                // rather than in ErrorStatusItem.
                InfoCode.LIMIT_EXCEEDED, InfoCode.AGE_OUT_OF_LIMITS, InfoCode.BUTTON_PRESS_LIMIT, InfoCode.SSN_MUST_BE_FILLED, InfoCode.BIRTH_DATE_MUST_BE_FILLED, InfoCode.SSN_BDATE_MUST_BE_FILLED -> BaseWarningStatusItem(
                    text = text,
                    textAppearance = textAppearance
                )
                else -> NeutralStatusItem(
                    text = text,
                    textAppearance = textAppearance
                )
            }
        }
    }
}
