package app.document

import com.ralnevio.documentreader.api.results.DocumentReaderResults

/**
 * Safely retrieves the text value of a document field.
 *
 * @param fieldType The type of the field to read.
 * @return The field value as a String, or null if not found or an error occurs.
 */
fun DocumentReaderResults.getTextField(fieldType: Int): String? {
    // Any exception from the lookup becomes null, so a failed read looks the same as an absent
    // field.
    return try {
        getTextFieldValueByType(fieldType)
    } catch (e: Exception) {
        null
    }
}
