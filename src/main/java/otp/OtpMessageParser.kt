package otp

import app.giftcard.otp.GiftCardOtpFragment
import app.localization.LocalizationHelper

class OtpMessageParser {

    private val excludedPresenters = setOf(GiftCardOtpFragment::class.java.name)

    fun extractOtpCode(message: String): String {
        val messageTypes = setOf(
            "doğrulama kodu",
            "verification code",
            "aktivasyon kodunuz",
            "activation code is"
        );
        val supportedLocales = LocalizationHelper.getSupportedLocales()
        // The first phrase matched in any supported locale wins. Locale-aware lowercasing keeps
        // Turkish dotted and dotless i consistent.
        messageTypes.forEach { messageType ->
            supportedLocales.forEach {
                val lowCaseMessageText = message.map { c ->
                    c.toString().lowercase(it).singleOrNull() ?: c
                }.joinToString("")
                val lowCaseMessageType = messageType.lowercase(it)

                // Indices found in the lowercased text are applied to the original message; each
                // character is lowercased alone and kept as is if it would grow, so length holds.
                if (lowCaseMessageText.contains(lowCaseMessageType)) {
                    // The code is the second space-separated part after the key phrase
                    val verificationCodeStartIndex = message.substring(
                        lowCaseMessageText.indexOf(lowCaseMessageType) + lowCaseMessageType.length,
                        message.length
                    ).split(' ')

                    // E.g. "activation code is 123456" leaves " 123456", which splits to ["",
                    // "123456"].
                    return if (verificationCodeStartIndex.size > 1) {
                        verificationCodeStartIndex[1]
                    } else {
                        ""
                    }
                }
            }
        }
        return ""
    }

    /**
     * Matched by exact runtime class name, so subclasses are not excluded.
     */
    fun isPresenterAllowed(presenter: SmsOtpPresenter) =
        !excludedPresenters.contains(presenter::class.java.name)

    companion object
}
