/*
 * Lays out the company branch of an invoice form as four text fields, in the order firm name, tax
 * office, tax number and billing address. Each field is bound to its own state holder on the
 * CompanyForm and gets a PgsTextFieldModel with a resource label, keyboard options and a length
 * cap. The first three fields ask for ImeAction.Next and the address asks for Done, so the address
 * has to stay last for the keyboard's action key to match the order on screen.
 */
package app.invoice2

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import app.invoice.CompanyForm
import app.textfield.PgsTextFieldModel
import app.textfield.TextFieldContent
import com.renbefen.pegasus.R
import animation.formatWithPreviewFallback

@Composable
fun CompanyFormContent(
    companyForm: CompanyForm,
    filteredCharsForAddress: String,
) {
    // Only the firm name sets disableMultipleSpaces. The tax office field, capped at 100, leaves
    // that setting at its default.
    TextFieldContent(
        fieldStateHolder = companyForm.companyNameState,
        model =
            PgsTextFieldModel(
                label = formatWithPreviewFallback(R.string.payment_invoiceArea_firmName_label),
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    ),
                disableMultipleSpaces = true,
                maxLength = 50,
            ),
    )

    TextFieldContent(
        fieldStateHolder = companyForm.taxOfficeState,
        model =
            PgsTextFieldModel(
                label = formatWithPreviewFallback(R.string.payment_invoiceArea_taxOffice_label),
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    ),
                maxLength = 100,
            ),
    )

    // The tax number uses a numeric keyboard with capitalization off and is capped at 10
    // characters. That cap is the only length limit in this file that is not a round size, so
    // change it only together with the form's own rules for this field.
    TextFieldContent(
        fieldStateHolder = companyForm.taxNumberState,
        model =
            PgsTextFieldModel(
                label = formatWithPreviewFallback(R.string.payment_invoiceArea_taxNumberOffice_label),
                keyboardOptions =
                    KeyboardOptions(
                        capitalization = KeyboardCapitalization.None,
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next,
                    ),
                maxLength = 10,
            ),
    )

    // The address field is the only multi-line field, with up to 5 lines and 200 characters. Its
    // filteredChars string comes from the caller, so the set of filtered characters is chosen
    // outside this file.
    TextFieldContent(
        fieldStateHolder = companyForm.billAddressState,
        model =
            PgsTextFieldModel(
                label = formatWithPreviewFallback(R.string.payment_invoiceArea_address_label),
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done,
                    ),
                maxLines = 5,
                maxLength = 200,
                filteredChars = filteredCharsForAddress,
            ),
    )
}
