/*
 * Implements LazyMeasureScope over a SubcomposeMeasureScope. measureItem subcomposes an item's
 * content from the ItemContentFactory and measures each resulting child. Layout, density, font
 * scale, layout direction and every unit conversion are forwarded to the wrapped scope. Measured
 * placeables are cached per index for as long as this object lives.
 */
package app.lazylayout

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import java.util.HashMap

internal class LazyMeasureScopeImpl(
    private val itemContentFactory: ItemContentFactory,
    private val subcomposeMeasureScope: SubcomposeMeasureScope
) : LazyMeasureScope, MeasureScope by subcomposeMeasureScope {

    private val itemProvider: ItemProvider = itemContentFactory.itemProvider()
    /**
     * Keyed by index alone: a second measureItem call for the same index returns the cached list,
     * even if its constraints differ.
     */
    private val placeablesCache = HashMap<Int, List<Placeable>>()

    override fun measureItem(index: Int, constraints: Constraints): List<Placeable> {
        return placeablesCache.getOrPut(index) {
            // The item's key becomes the subcompose slot id, so items with equal keys share a
            // slot. The content type is passed to getContent together with the key.
            val content = itemProvider.getKey(index)
            val nodeKey = itemProvider.getContentType(index)

            val itemContent = itemContentFactory.getContent(index, content, nodeKey)
            val placeables: List<Measurable> = subcomposeMeasureScope.subcompose(content, itemContent)

            // An item that emits several root nodes yields several placeables, all measured with
            // the same constraints.
            placeables.map { it.measure(constraints) }
        }
    }

    override fun layout(
        width: Int,
        height: Int,
        alignmentLines: Map<AlignmentLine, Int>,
        placementBlock: Placeable.PlacementScope.() -> Unit
    ): MeasureResult {
        return subcomposeMeasureScope.layout(width, height, alignmentLines, placementBlock)
    }

    override val isLookingAhead: Boolean get() = subcomposeMeasureScope.isLookingAhead
    /**
     * These explicit overrides send every conversion to the wrapped scope. The interface's own
     * Int.toSp and Int.toDp formulas are therefore not used here.
     */
    override fun Int.toSp(): TextUnit = with(subcomposeMeasureScope) { this@toSp.toSp() }
    override fun DpSize.toSize(): Size = with(subcomposeMeasureScope) { this@toSize.toSize() }
    override fun Size.toDpSize(): DpSize = with(subcomposeMeasureScope) { this@toDpSize.toDpSize() }
    override fun Float.toSp(): TextUnit = with(subcomposeMeasureScope) { this@toSp.toSp() }
    override fun Dp.toSp(): TextUnit = with(subcomposeMeasureScope) { this@toSp.toSp() }
    override fun TextUnit.toPx(): Float = with(subcomposeMeasureScope) { this@toPx.toPx() }
    override fun TextUnit.toDp(): Dp = with(subcomposeMeasureScope) { this@toDp.toDp() }
    override fun Float.toDp(): Dp = with(subcomposeMeasureScope) { this@toDp.toDp() }
    override fun Dp.toPx(): Float = with(subcomposeMeasureScope) { this@toPx.toPx() }
    override val fontScale: Float get() = subcomposeMeasureScope.fontScale
    override fun Int.toDp(): Dp = with(subcomposeMeasureScope) { this@toDp.toDp() }
    override fun Dp.roundToPx(): Int = with(subcomposeMeasureScope) { this@roundToPx.roundToPx() }
    override fun TextUnit.roundToPx(): Int = with(subcomposeMeasureScope) { this@roundToPx.roundToPx() }
    override val density: Float get() = subcomposeMeasureScope.density
    override val layoutDirection: LayoutDirection get() = subcomposeMeasureScope.layoutDirection

}
