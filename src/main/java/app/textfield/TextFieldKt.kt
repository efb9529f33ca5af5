/*
 * Renders a form text field whose text and error live in a TextFieldState holder and whose
 * behaviour comes from a PgsTextFieldModel. Each edit runs through sanitizeInput before setText
 * stores it, and the composable reads text and error back through collectAsState, so only
 * sanitized text is ever shown. Focus changes first call the model's callback, then, when the
 * holder has a validator, clear the error on focus or empty text and validate on blur. A trailing
 * clear button empties the text and clears the error together. DecoratedTextField wraps
 * BasicTextField in Material3's DecorationBox with transparent containers and palette indicator
 * colors.
 */
package app.textfield

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.isSpecified

import app.theme.ColorPalette
import app.theme.Dimens

import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions

import app.localization.localizedString

/**
 * The regex matches any whitespace run, including tabs and newlines, so with the flag set "a \t\n
 * b" becomes "a b" and a multi-line field also loses its line breaks.
 */
fun PgsTextFieldModel.collapseWhitespace(input: String): String {
    return if (disableMultipleSpaces) {
        input.replace(Regex("\\s+"), " ")
    } else {
        input
    }
}

/**
 * Starts from the Material3 default colors and makes the container transparent in the focused,
 * unfocused and error states, so only the indicator line and icons carry palette colors.
 */
@Composable
private fun defaultTextStyle(): TextFieldColors = TextFieldDefaults.colors().copy(
    errorTrailingIconColor = ColorPalette.red,
    focusedIndicatorColor = ColorPalette.accent,
    unfocusedIndicatorColor = ColorPalette.outline,
    errorIndicatorColor = ColorPalette.red,
    focusedContainerColor = ColorPalette.transparent,
    unfocusedContainerColor = ColorPalette.transparent,
    errorContainerColor = ColorPalette.transparent,
)

private fun handleFocusChange(
    model: PgsTextFieldModel,
    fieldStateHolder: TextFieldState,
    focusState: FocusState
) {
    // The model callback fires on every focus change, whether or not the holder has a validator.
    model.onFocusChanged?.invoke(focusState.isFocused)
    if (fieldStateHolder.hasValidator) {
        val valueCurrentText = fieldStateHolder.text.value

        // Gaining focus or emptying the field clears any shown error, so an empty field never
        // shows a validation message.
        if (focusState.isFocused || valueCurrentText.isEmpty()) {
            fieldStateHolder.clearError()
            return
        }
        // Reached only when the field is unfocused and holds text, so validation runs on blur.
        if (!focusState.isFocused && valueCurrentText.isNotEmpty()) {
            fieldStateHolder.validate()
        }
    }
}

/**
 * Order matters: whitespace is collapsed before truncation, so the length limit counts collapsed
 * text. With maxLength 3 and disableMultipleSpaces, "a   b" becomes "a b" and is kept whole,
 * whereas truncating first would give "a " and drop the b.
 */
fun sanitizeInput(input: String, model: PgsTextFieldModel): String {
    val allowed = model.keepAllowedChars(input)
    val filtered = model.removeDisallowedChars(allowed)
    val normalized = model.collapseWhitespace(filtered)
    return model.truncateToMaxLength(normalized)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DecoratedTextField(
    text: String,
    onFilterValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    enabled: Boolean = true,
    maxLines: Int = 1,
    textStyle: TextStyle,
    contentPadding: PaddingValues = PaddingValues(Dimens.space0),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    backgroundColor: Color = Color.Black,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null
) {
    // singleLine is derived from maxLines == 1 and passed to both the field and the decoration box
    // so they agree; the cursor is painted with backgroundColor, which TextFieldContent fills from
    // model.cursorColor.
    BasicTextField(
        value = text,
        onValueChange = onFilterValueChanged,
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        enabled = enabled,
        singleLine = maxLines == 1,
        maxLines = maxLines,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(backgroundColor),
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = text,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = maxLines == 1,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = isError,
                label = label,
                placeholder = placeholder,
                trailingIcon = trailingIcon,
                colors = defaultTextStyle(),
                contentPadding = contentPadding,
            )
        })
}

@Composable
fun TextFieldContent(
    fieldStateHolder: TextFieldState,
    modifier: Modifier = Modifier,
    model: PgsTextFieldModel = PgsTextFieldModel()
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // collectAsState recomposes this field whenever the holder's text or error flow emits.
    val text by fieldStateHolder.text.collectAsState()
    val error by fieldStateHolder.error.collectAsState()

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        model.label?.let { label ->
            Text(
                text = label,
                modifier = Modifier.align(Alignment.Start),
                style = model.labelStyle
            )
        }

        // The raw IME value is never displayed directly; only the sanitized string stored in the
        // holder flows back as text.
        DecoratedTextField(
            text = text,
            onFilterValueChanged = { newValue ->
                fieldStateHolder.setText(sanitizeInput(newValue, model))
            },
            isError = error != null,
            maxLines = model.maxLines,
            textStyle = model.textStyle,
            keyboardOptions = model.keyboardOptions,
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                },
            ),
            backgroundColor = model.cursorColor,
            modifier = Modifier
                .fillMaxWidth()
                .applyMaxLines(model.maxLines)
                .focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    handleFocusChange(
                        model = model,
                        fieldStateHolder = fieldStateHolder,
                        focusState = focusState
                    )
                },
            placeholder = {
                model.placeholderResId?.let { resId ->
                    Text(
                        text = localizedString(resId),
                        style = model.placeholderStyle
                    )
                }
            },
            trailingIcon = {
                if (text.isNotEmpty() && model.trailingIconResId != null) {
                    drawClearButton(
                        icon = model.trailingIconResId,
                        fieldStateHolder = fieldStateHolder,
                        size = model.trailingIconSizeDp,
                        options = model.trailingIconOptions
                    )
                }
            }
        )
        // A non-null error adds a gap and the message below the field; the same non-null check
        // drives isError on the field.
        error?.let {
            Spacer(modifier = Modifier.height(Dimens.space4))
            Text(
                text = localizedString(it),
                style = model.errorTextStyle
            )
        }
    }
}

@Composable
private fun drawClearButton(
    icon: Int,
    fieldStateHolder: TextFieldState,
    options: PgsIconOptions? = null,
    modifier: Modifier = Modifier,
    size: Dp = Dp.Unspecified
) {
    // The tap target is fixed at space48 whatever the icon size, with the icon aligned to its end.
    val clickableModifier = modifier
        .size(Dimens.space48)
        .clickable {
            // Text and error are reset together so a message from an earlier blur validation does
            // not stay on an empty field.
            fieldStateHolder.setText("")
            fieldStateHolder.clearError()
        }
    Box(modifier = clickableModifier, contentAlignment = Alignment.CenterEnd) {
        PgsIcon(
            iconId = icon,
            modifier = if (size.isSpecified) Modifier.size(size) else Modifier,
            contentDescription = "Clear all text",
            options = options ?: PgsIconOptions()
        )
    }
}

private fun PgsTextFieldModel.keepAllowedChars(input: String): String {
    // An empty allowedChars means no whitelist and all input passes; otherwise only listed
    // characters survive, e.g. with only digits allowed "12a3" becomes "123".
    return if (allowedChars.isNotEmpty()) {
        buildString {
            input.forEach { char ->
                if (char in allowedChars) append(char)
            }
        }
    } else {
        input
    }
}

private fun PgsTextFieldModel.removeDisallowedChars(input: String): String {
    // The blacklist step runs after the whitelist, so a character in both sets is removed; an
    // empty filteredChars leaves input unchanged.
    return if (filteredChars.isNotEmpty()) {
        buildString {
            input.forEach { char ->
                if (char !in filteredChars) append(char)
            }
        }
    } else {
        input
    }
}

private fun PgsTextFieldModel.truncateToMaxLength(input: String): String {
    return if (maxLength != null) {
        // take returns the whole string when it is shorter than maxLength and throws
        // IllegalArgumentException for a negative maxLength.
        input.take(maxLength)
    } else {
        input
    }
}

// Single-line fields get a fixed height, others wrap their content.
private fun Modifier.applyMaxLines(maxLines: Int): Modifier {
    return this.then(
        when (maxLines) {
            // space54 fixes the single-line height, while any other maxLines value lets the field
            // grow with its wrapped text.
            1 -> this.height(Dimens.space54)
            else -> this.wrapContentHeight()
        }
    )
}
