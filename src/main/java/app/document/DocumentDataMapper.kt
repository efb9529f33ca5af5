/*
 * Maps text fields from a document reader scan onto passenger forms. applyDocumentFields fills
 * visa type, place and number on PassengerDetails, and applyPersonFields fills expiry, gender,
 * first name, nationality, ID number, birth date and document type on PassengerFormData. Both read
 * fields by numeric type through getTextField, which returns null when a field is missing or its
 * lookup throws. Country values go through normalizeCountryCode before the CountryManager lookup,
 * and dates go through parseDate. findDocumentType picks the document type from the class code,
 * the issuing country and the form's current document number.
 */
package app.document

import app.booking.model.PassengerDetails
import app.booking.model.StringPair
import app.checkin.passport.PassengerFormData
import app.date.DateFormatType
import app.date.DateWrapper
import app.model3.PassengerApisData
import app.model3.PassengerGender
import app.util4.isTrue
import app.util4.toLocalDate
import api.dto.DocumentType
import com.lorberix.mea.pegasus.api.model.VisaTypeEnum
import com.ralnevio.documentreader.api.results.DocumentReaderResults
import country.CountryManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Locale

/**
 * Utility class for mapping document data from Regula document reader.
 */
object DocumentDataMapper {

    /**
     * Finds a document type by its code value.
     */
    fun findDocumentTypeByCode(documentTypeList: List<DocumentType>?, value: String) =
        documentTypeList?.find { it.value == value }

    /**
     * Finds a document type by its name.
     */
    fun findDocumentTypeByName(documentTypeList: List<DocumentType>?, name: String) =
        documentTypeList?.find { it.name == name }

    /**
     * Document class codes compared against field 0 in findDocumentType. Matching is exact, so "P"
     * and "PD" are separate cases.
     */
    private const val TYPE_PASSPORT = "P"
    private const val TYPE_IDENTITY_CARD = "I"
    private const val TYPE_NATIONAL_ID = "ID"
    private const val TYPE_DIPLOMATIC_PASSPORT = "PD"
    private const val TYPE_OFFICIAL_PASSPORT = "PO"
    /**
     * Issuing-country value that enables the passport subtypes in findDocumentType. It is compared
     * with the raw field, without normalizeCountryCode.
     */
    private const val TURKEY_COUNTRY_CODE = "TUR"

    /**
     * Applies document fields from Regula to PassengerDetails.
     */
    fun applyDocumentFields(
        apisDetailedData: PassengerApisData?,
        data: PassengerDetails,
        results: DocumentReaderResults
    ) {
        val dt = results.getTextField(0)
        // Field 0 picks the visa type: a prefix of "AR" or "IR" gives RESIDENCE_PERMIT, any other
        // value starting with "V" gives VISA, and anything else gives none. For example, "VS"
        // gives VISA, "IR" gives RESIDENCE_PERMIT and "P" gives none.
        val visaType = if (dt?.startsWith("V").isTrue() || dt?.startsWith("AR").isTrue() || dt?.startsWith("IR").isTrue()) {
            if (dt?.startsWith("AR").isTrue() || dt?.startsWith("IR").isTrue()) VisaTypeEnum.RESIDENCE_PERMIT else VisaTypeEnum.VISA
        } else {
            null
        }

        if (visaType != null) {
            // The selected visa type changes only when the APIS data offers an entry with the same
            // value; otherwise the form keeps its previous selection.
            apisDetailedData?.visaTypeList?.firstOrNull { it.value == visaType }?.let {
                data.setSelectedVisaType(it)
            }
        }

        // Unlike the visa number, the visa place is set every time, from field 1 after code
        // normalization.
        data.setVisaPlace(CountryManager.findCountryByName(normalizeCountryCode(results.getTextField(1))))
        // Falls back to the next field only when the previous one is empty
        val visaNumber = results.getTextField(2).orEmpty().ifEmpty {
            results.getTextField(29).orEmpty().ifEmpty {
                results.getTextField(196)
            }
        }
        // The last fallback, field 196, may be null, so the number is written only when some field
        // gave non-empty text; otherwise the earlier value stays on data.
        if (!visaNumber.isNullOrEmpty()) {
            data.setVisaNumber(visaNumber)
        }
    }

    /**
     * Applies person fields from Regula to PassengerFormData.
     */
    fun applyPersonFields(data: PassengerFormData, documentTypeList: List<DocumentType>?, results: DocumentReaderResults) {
        // A missing field 5 sets the expiry to null, but text that neither date format can parse
        // still yields a DateWrapper around null.
        data.setDocumentExpireDate(results.getTextField(5)
            ?.let { DateWrapper(parseDate(it)) })
        // Only an exact "M" gives male; any other value, including a missing field, gives "F".
        data.setGender(if (results.getTextField(12) == "M") {
            PassengerGender("M")
        } else {
            PassengerGender("F")
        })

        // Document place comes from field 26, the same field that is passed raw to
        // findDocumentType as the issuing country below.
        data.setDocumentPlace(CountryManager.findCountryByName(normalizeCountryCode(results.getTextField(26))))
        // Falls back to field 36 and then field 291 only when the previous field is null. An empty
        // string from field 7 is kept, unlike in the visa number fallback.
        data.setFirstName(results.getTextField(7)
            ?: results.getTextField(36)
            ?: results.getTextField(291))
        data.setNationality(CountryManager.findCountryByName(normalizeCountryCode(results.getTextField(1))))
        // A missing field 2 becomes an empty string rather than null.
        data.setNationalIdNumber(results.getTextField(2).orEmpty())
        data.setBirthDate(results.getTextField(3)?.let { DateWrapper(parseDate(it)) })

        // Reads the document number already stored on data, not from results, so it must be set
        // before this call for the "S" and "Z" passport prefixes to take effect.
        val passportType = findDocumentType(
            nationalityCode = results.getTextField(26),
            documentClassCode = results.getTextField(0),
            documentNumber = data.getDocumentNumber().orEmpty(),
            documentTypeList = documentTypeList
        )
        // When no type matches, the form gets an empty pair rather than null.
        data.setDocumentType(passportType?.let { StringPair(it.name.orEmpty(), it.value.orEmpty()) } ?: StringPair("", ""))
    }

    /**
     * Attempts to parse a date string using two predefined formats.
     *
     * @param readerDate The date string to parse.
     * @return The parsed [LocalDate] or null if parsing fails.
     */
    fun parseDate(readerDate: String): LocalDate? =
        try {
            // The DOC_READER format is tried first, and only a ParseException moves on to
            // DOC_READER_2; any other exception reaches the caller.
            SimpleDateFormat(DateFormatType.DOC_READER.value, Locale.getDefault())
                .parse(readerDate)
                .toLocalDate()
        } catch (e: ParseException) {
            try {
                SimpleDateFormat(DateFormatType.DOC_READER_2.value, Locale.getDefault())
                    .parse(readerDate)
                    .toLocalDate()
            } catch (e: ParseException) {
                // Both formats failed, so the caller receives null.
                null
            }
        }

    /**
     * Normalizes non-standard country codes.
     */
    fun normalizeCountryCode(countryCode: String?) =
        when (countryCode) {
            "D" -> "DEU"
            else -> countryCode
        }

    /**
     * Determines the most appropriate document type.
     */
    fun findDocumentType(
        nationalityCode: String?,
        documentClassCode: String?,
        documentNumber: String,
        documentTypeList: List<DocumentType>?
    ): DocumentType? {
        // Passport subtypes are resolved only for a Turkish issuing country. For any other country
        // only "I" and "ID" map to a type, so class "P" from "DEU" returns null.
        return if (nationalityCode == TURKEY_COUNTRY_CODE) {
            when (documentClassCode) {
                TYPE_PASSPORT -> {
                    when {
                        // The number's prefix picks the subtype: "S123" gives SpecialPassport,
                        // "Z123" gives ServicePassport, and "U123" or an empty number gives
                        // passport.
                        documentNumber.startsWith("S") -> {
                            findDocumentTypeByCode(documentTypeList, "SpecialPassport")
                        }

                        documentNumber.startsWith("Z") -> {
                            findDocumentTypeByCode(documentTypeList, "ServicePassport")
                        }

                        else -> {
                            findDocumentTypeByCode(documentTypeList, "passport")
                        }
                    }
                }

                TYPE_IDENTITY_CARD -> {
                    // Identity cards are looked up by name and passports by code value. Each
                    // lookup returns the first exact, case-sensitive match, or null when nothing
                    // matches or the list is null.
                    findDocumentTypeByName(documentTypeList, "Turkish Identity Card")
                }

                TYPE_NATIONAL_ID -> {
                    findDocumentTypeByName(documentTypeList, "National ID Card")
                }

                TYPE_DIPLOMATIC_PASSPORT -> {
                    findDocumentTypeByCode(documentTypeList, "Diplomaticpassport")
                }

                TYPE_OFFICIAL_PASSPORT -> {
                    findDocumentTypeByCode(documentTypeList, "OfficialPassport")
                }

                else -> {
                    null
                }
            }
        } else {
            when (documentClassCode) {
                TYPE_IDENTITY_CARD -> {
                    findDocumentTypeByName(documentTypeList, "Turkish Identity Card")
                }

                TYPE_NATIONAL_ID -> {
                    findDocumentTypeByName(documentTypeList, "National ID Card")
                }

                else -> {
                    null
                }
            }
        }
    }
}
