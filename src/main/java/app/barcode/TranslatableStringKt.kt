/*
 * Copies key and values into the model3 DTO form.
 */
package app.barcode

fun TranslatableString.toTranslatableStringDto(): app.model3.TranslatableString =
    app.model3.TranslatableString(
        key = key,
        values = values,
    )
