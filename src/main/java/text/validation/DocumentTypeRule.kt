package text.validation

import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

/**
 * Checks a document number against its document type. Both lambdas are read when validation runs,
 * so later changes to the place or the type are picked up. Numbers of documents issued in Turkey
 * have 9 characters (the check-in APIS rule); every number is letters and digits only.
 */
class DocumentTypeRule(
    private val isTurkishPlace: () -> Boolean,
    private val documentType: () -> DocumentType,
    private val errorText: String = LocalizedStrings.getString(R.string.passengerInformation_documentNumberValidation_invalidChar_errorMessage)
) : ValidationRule {

    enum class DocumentType {
        PASSPORT, ID_CARD, OTHER;

        companion object {
            /** The APIS document type codes: "passport" and "nationalidcard", in any case. */
            fun fromCode(code: String?): DocumentType = when (code?.lowercase()) {
                "passport" -> PASSPORT
                "nationalidcard" -> ID_CARD
                else -> OTHER
            }
        }
    }

    override fun isValid(input: String?): Boolean {
        if (input == null || !input.all { it.isLetterOrDigit() }) return false
        return when (documentType()) {
            DocumentType.PASSPORT, DocumentType.ID_CARD -> !isTurkishPlace() || input.length == TURKISH_DOCUMENT_LENGTH
            DocumentType.OTHER -> true
        }
    }

    override fun getErrorText() = errorText

    private companion object {
        const val TURKISH_DOCUMENT_LENGTH = 9
    }
}
