/*
 * Builds a parameterized localized message from verification block details, choosing one of two
 * caller-supplied text resources by block reason. Every inserted variable uses the same bold text
 * style. The remaining block time is parsed as colon-separated hours and minutes, then converted
 * to minutes. Missing details or a missing reason give no message.
 */
package otp

import app.flow2.TimeUtils
import app.model3.VerificationBlockDetails
import com.lorberix.mea.pegasus.api.model.VerificationBlockReasonEnum
import com.renbefen.pegasus.R
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

class BlockReasonMessageFactory {
    /**
     * reasonInvalidCodeResId must hold two variables, the try count and the duration.
     * reasonLimitReachedResId must hold only the duration.
     */
    fun createBlockReasonMessage(
        blockDetails: VerificationBlockDetails?,
        reasonInvalidCodeResId: Int,
        reasonLimitReachedResId: Int
    ): ParametricLocalizedTextModel? =
        when (blockDetails?.reason) {
            // Fills two variables in order: the try count, then the block duration. remainingTime
            // is read as hours and minutes separated by a colon and converted to minutes.
            VerificationBlockReasonEnum.INVALID_CODE_LIMIT_REACHED -> ParametricLocalizedTextModel(
                mainTextId = reasonInvalidCodeResId,
                parametricPairList = listOf(
                    ParametricTextStylePair(
                        derivedText = blockDetails.lockCount?.toString(),
                        textStyle = R.style.PGSTextAppearance_RobotoBold_14_GreyBase
                    ),
                    ParametricTextStylePair(
                        derivedText = TimeUtils.toMinutes(
                            TimeUtils.parseHoursMinutesToSeconds(
                                blockDetails.remainingTime ?: "",
                                ":"
                            ),
                            true
                        ).toString(),
                        textStyle = R.style.PGSTextAppearance_RobotoBold_14_GreyBase
                    )
                )
            )

            // The send-limit case fills a single variable, the block duration. A null
            // remainingTime is passed to the parser as an empty string, as in the invalid-code
            // branch.
            VerificationBlockReasonEnum.CODE_SEND_LIMIT_REACHED -> ParametricLocalizedTextModel(
                mainTextId = reasonLimitReachedResId,
                parametricPairList = listOf(
                    ParametricTextStylePair(
                        derivedText = TimeUtils.toMinutes(
                            TimeUtils.parseHoursMinutesToSeconds(
                                blockDetails.remainingTime ?: "",
                                ":"
                            ),
                            true
                        ).toString(),
                        textStyle = R.style.PGSTextAppearance_RobotoBold_14_GreyBase
                    )
                )
            )

            // The when covers null and both reasons with no else branch, so any new reason value
            // needs its own branch before this compiles.
            null -> null

        }
}
