/*
 * Renders an invoice selection card: a header row with a title, a caption and an icon button,
 * then, when the model has input, a block of labelled invoice details. invoiceSelectionCard reads
 * model.hasInput() both for the header's toggled look and to decide whether the details appear, so
 * the two always agree. invoiceType then picks the individual passenger layout or the company
 * layout, and both build their rows from labeledValueRow. No state is held here: the caller must
 * update the model in onClick for the card to change on recomposition.
 */
package app.invoice2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import com.renbefen.pegasus.R

import app.invoice.InvoiceInfoUiModel
import app.invoice.InvoiceType
import app.ui.cards.PgsCard
import app.ui.cards.PgsCardOptions
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import animation.formatWithPreviewFallback

/**
 * The card itself takes no click handler; onClick is wired only to the icon button in the header
 * row.
 */
@Composable
fun invoiceSelectionCard(
    modifier: Modifier = Modifier,
    model: InvoiceInfoUiModel,
    onClick: () -> Unit,
) {
    PgsCard(
        modifier = modifier,
        options = PgsCardOptions(
            elevation = Dimens.space4,
            isMaxWidth = true,
        )
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = Dimens.space12,
                vertical = Dimens.space10,
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            invoiceToggleRow(
                isToggled = model.hasInput(),
                onClick = onClick,
            )

            if (model.hasInput()) {
                // Any invoiceType other than INDIVIDUAL, including any value added to the enum
                // later, falls through to the company layout.
                if (model.invoiceType == InvoiceType.INDIVIDUAL) {
                    passengerInvoiceInfo(model = model)
                } else {
                    invoiceCompanyInfo(model = model)
                }
            }
        }
    }
}

/**
 * With its default arguments the row draws the untoggled state, with a plus icon and no check
 * mark, and a tap does nothing.
 */
@Composable
private fun invoiceToggleRow(
    isToggled: Boolean = false,
    onClick: () -> Unit = {},
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(
            space = Dimens.space8,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The check mark is composed only when toggled. Because spacedBy puts gaps only between
        // children that are present, the untoggled title starts at the row's left edge with no
        // leading gap.
        if (isToggled) {
            app.expandable.options.PgsIcon(
                modifier = Modifier.size(size = Dimens.space16),
                iconId = R.drawable.ic_check_mark_green,
                options = PgsIconOptions(
                    drawableTint = ColorPalette.darkGreen,
                ),
            )
        }

        // Weight 1 gives this inner row all the width left after the optional icon and the button,
        // which keeps the button pinned to the right end.
        Row(
            modifier = Modifier.weight(weight = 1F),
        ) {
            Text(
                modifier = Modifier.wrapContentWidth(),
                text = formatWithPreviewFallback(R.string.payment_invoice_title),
                maxLines = 1,
                style = AppTypography.bodyBold(),
            )

            // The title keeps its natural width, and the caption takes whatever space remains. A
            // long caption is cut with an ellipsis rather than pushing the title or the button
            // aside.
            Text(
                modifier = Modifier.weight(weight = 1F),
                text = formatWithPreviewFallback(R.string.payment_invoice_label),
                maxLines = 1,
                style = AppTypography.invoiceCaptionRegular(),
                overflow = TextOverflow.Ellipsis,
            )
        }

        // The same onClick fires in both states. Only the icon changes, trash when toggled and
        // plus otherwise, so whether a tap adds or removes invoice data is decided by the caller.
        app.buttons.AppButtons.IconButton(
            model = app.buttons.PgsButtonModel.Icon(
                iconResId = if (isToggled) {
                    R.drawable.v2_ic_line_x_small_trash
                } else {
                    R.drawable.v2_ic_plus
                },
                iconOptions = PgsIconOptions(
                    drawableTint = ColorPalette.steel,
                ),
                backgroundColor = ColorPalette.lavender,
                iconPadding = PaddingValues(
                    all = if (isToggled) {
                        Dimens.space4
                    } else {
                        Dimens.space0
                    }
                ),
            ),
            onClick = onClick,
        )
    }
}

/**
 * Name, surname and citizenship rows are always drawn, even when their values are empty. The
 * citizen number row and the address row are optional.
 */
@Composable
private fun passengerInvoiceInfo(model: InvoiceInfoUiModel) {
    Column(
        modifier = Modifier
            .padding(horizontal = Dimens.space24),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(
            space = Dimens.space12,
        ),
    ) {
        labeledValueRow(
            title = formatWithPreviewFallback(R.string.payment_invoiceArea_name_label),
            value = model.name,
        )

        labeledValueRow(
            title = formatWithPreviewFallback(R.string.payment_invoiceArea_surname_label),
            value = model.surname,
        )

        labeledValueRow(
            title = formatWithPreviewFallback(R.string.passengerInformation_nationality_label),
            value = model.getCitizenshipLabel(),
        )

        // For example, with isTurkishCitizen false and an empty address, the column shows exactly
        // three rows.
        if (model.isTurkishCitizen) {
            labeledValueRow(
                title = formatWithPreviewFallback(R.string.passengerInformation_turkishCitizenNumber_label),
                value = model.turkishCitizenNumber,
            )
        }

        if (model.address.isNotEmpty()) {
            labeledValueRow(
                title = formatWithPreviewFallback(R.string.payment_invoiceArea_address_label),
                value = model.address,
            )
        }
    }
}

/**
 * Firm name, tax office and tax number rows are always drawn. The address row reads
 * companyAddress, not the passenger address field.
 */
@Composable
private fun invoiceCompanyInfo(model: InvoiceInfoUiModel) {
    Column(
        modifier = Modifier
            .padding(horizontal = Dimens.space24),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(
            space = Dimens.space12,
        ),
    ) {
        labeledValueRow(
            title = formatWithPreviewFallback(R.string.payment_invoiceArea_firmName_label),
            value = model.firmName,
        )
        labeledValueRow(
            title = formatWithPreviewFallback(R.string.payment_invoiceArea_taxOffice_label),
            value = model.taxOffice,
        )
        labeledValueRow(
            title = formatWithPreviewFallback(R.string.payment_invoiceArea_taxNumberOffice_label),
            value = model.taxNumber,
        )
        // This reuses the passenger address label text, so both layouts show the same heading over
        // different model fields.
        if (model.companyAddress.isNotEmpty()) {
            labeledValueRow(
                title = formatWithPreviewFallback(R.string.payment_invoiceArea_address_label),
                value = model.companyAddress,
            )
        }
    }
}

/**
 * Draws a bold title over a regular value with a Dimens.space4 gap. It does no empty-value check
 * of its own, so callers must leave out optional rows themselves, as both detail layouts do for
 * their address rows.
 */
@Composable
private fun labeledValueRow(
    title: String,
    value: String,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(
            space = Dimens.space4,
        ),
    ) {
        Text(
            text = title,
            style = AppTypography.bodyBold(),
        )

        Text(
            text = value,
            style = AppTypography.bodyRegular(),
        )
    }
}
