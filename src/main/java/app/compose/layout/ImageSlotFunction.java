/*
 * Captures everything a text layout needs as a one-argument function. The constructor stores the
 * box scope, annotated text, style, width, line limit, layout direction, wrapping flag, density,
 * font family resolver and text state. invoke forwards all of them, plus its argument, to
 * ImageSlotKt.imageSlot.
 */
package app.compose.layout;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;

import font.Fonts;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.text.AnnotatedString;
import text.TextState;
import androidx.compose.ui.text.TextStyle;

import units.Density;
import units.ErrorReporter;
import units.LayoutDirection;

public final class ImageSlotFunction implements Function1 {
    public final AnnotatedString source;
    public final Density sizeSpec;
    public final TextState state;
    public final float width;
    public final boolean softWrap;
    public final Fonts.FontFamilyResolver callbacks;
    public final BoxWithConstraintsScope layout;
    public final TextStyle owner;
    public final LayoutDirection alignment;
    public final int maxLines;

    public ImageSlotFunction(BoxWithConstraintsScope div, AnnotatedString infoText, TextStyle textStyle2, float width, int maxLines, LayoutDirection layoutDirection, boolean softWrap, Density density, Fonts.FontFamilyResolver fontFamilyResolver, TextState textState) {
        this.layout = div;
        this.source = infoText;
        // Field names do not match their contents: owner holds the text style, alignment the
        // layout direction, sizeSpec the density and callbacks the font family resolver.
        this.owner = textStyle2;
        this.width = width;
        this.maxLines = maxLines;
        this.alignment = layoutDirection;
        this.softWrap = softWrap;
        this.sizeSpec = density;
        this.callbacks = fontFamilyResolver;
        this.state = textState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to ErrorReporter, so any other non-null type throws
        // ClassCastException, while null passes the cast.
        return ImageSlotKt.imageSlot(this.layout, this.source, this.owner, this.width, this.maxLines, this.alignment, this.softWrap, this.sizeSpec, this.callbacks, this.state, (ErrorReporter) obj);
    }
}
