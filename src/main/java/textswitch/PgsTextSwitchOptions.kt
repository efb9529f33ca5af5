/*
 * Holds the appearance and behavior settings for the text switch: item labels, frame size, colors,
 * border, padding, enabled flag, animation duration and nested inner options, each with a default
 * except items. equals, hashCode and toString are written out over all eleven constructor
 * properties, giving the value semantics the switch relies on when it uses an options instance as
 * a remember key.
 */
package textswitch

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * The order of items sets the cell order from left to right, and an empty list makes the switch
 * draw only its frame.
 */
class PgsTextSwitchOptions(
    val items: List<String>,
    val height: Dp = Dimens.space54,
    val cornerRadius: Dp = Dimens.space16,
    val elevation: Dp = Dimens.space4,
    val backgroundColor: Color = ColorPalette.cream,
    val borderColor: Color = ColorPalette.ivory,
    val borderSize: Dp = Dimens.space1,
    val switchPadding: Dp = Dimens.space4,
    val enabled : Boolean = true,
    val animationDurationInMillis : Int = 250,
    val innerOptions: TextSwitchInnerOptions = TextSwitchInnerOptions()
) {
    /**
     * Two instances are equal when every property matches; items compares list contents, and
     * innerOptions uses that type's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PgsTextSwitchOptions) return false

        if (items != other.items) return false
        if (height != other.height) return false
        if (cornerRadius != other.cornerRadius) return false
        if (elevation != other.elevation) return false
        if (backgroundColor != other.backgroundColor) return false
        if (borderColor != other.borderColor) return false
        if (borderSize != other.borderSize) return false
        if (switchPadding != other.switchPadding) return false
        if (enabled != other.enabled) return false
        if (animationDurationInMillis != other.animationDurationInMillis) return false
        if (innerOptions != other.innerOptions) return false

        return true
    }

    /**
     * Folds the same properties in the same order as equals with the multiplier 31, so equal
     * instances produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + elevation.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + borderSize.hashCode()
        result = 31 * result + switchPadding.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + animationDurationInMillis.hashCode()
        result = 31 * result + innerOptions.hashCode()
        return result
    }

    /**
     * Lists every property as name=value in constructor order.
     */
    override fun toString(): String {
        return "PgsTextSwitchOptions(items=$items, height=$height, cornerRadius=$cornerRadius, elevation=$elevation, backgroundColor=$backgroundColor, borderColor=$borderColor, borderSize=$borderSize, switchPadding=$switchPadding, enabled=$enabled, animationDurationInMillis=$animationDurationInMillis, innerOptions=$innerOptions)"
    }

}
