/*
 * Turns a ComposeFragmentConfig into a Compose VectorPainter and keeps that painter across
 * recompositions. rememberVectorPainter checks whether its keys changed. On a rebuild,
 * copyGroupTree converts the node tree from h() into GroupComponent and PathComponent objects, and
 * createVectorPainter adds the pixel size, the viewport, the tint filter and the mirroring flag.
 */
package app.compose.vector

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.GroupComponent
import androidx.compose.ui.graphics.vector.PathComponent
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Mutates the given painter in place and returns that same instance, so the call can be passed
 * straight as a return value.
 */
fun configurePainter(painter: VectorPainter, defaultSize: Long, viewportSize: Long, name: String, intrinsicColorFilter: ColorFilter?, autoMirror: Boolean): VectorPainter {
    painter.size = defaultSize
    painter.autoMirror = autoMirror
    painter.intrinsicColorFilter = intrinsicColorFilter
    painter.viewportSize = viewportSize
    painter.name = name
    return painter
}

/**
 * Returns null when tintColor equals Color.Unspecified. In that case no tint filter reaches
 * configurePainter.
 */
fun createTintFilter(tintColor: Long, tintBlendMode: Int): ColorFilter? = if (tintColor != Color.Unspecified.value.toLong()) {
    // The Long is reinterpreted as ULong to rebuild the packed Color bits, and the Int is wrapped
    // as a BlendMode value without any range check.
    ColorFilter.tint(Color(tintColor.toULong()), BlendMode(tintBlendMode))
} else {
    null
}

/**
 * Walks the node tree depth first. Each PathNode2 becomes a PathComponent with every property
 * copied, and each nested AutomatedCheckinUIModel becomes a GroupComponent whose own children are
 * converted recursively. Nodes of any other type are skipped. The same groupComponent passed in is
 * returned, now filled.
 */
fun copyGroupTree(groupComponent: GroupComponent, automatedCheckinUIModel: AutomatedCheckinUIModel): GroupComponent {
    for (index in 0 until automatedCheckinUIModel.o()) {
        val vectorNode = automatedCheckinUIModel.c(index)
        if (vectorNode is PathNode2) {
            val pathComponent = PathComponent()
            pathComponent.pathData = vectorNode.pathData
            pathComponent.pathFillType = vectorNode.pathFillType
            pathComponent.name = vectorNode.name
            pathComponent.fill = vectorNode.fill
            pathComponent.fillAlpha = vectorNode.fillAlpha
            pathComponent.stroke = vectorNode.stroke
            pathComponent.strokeAlpha = vectorNode.strokeAlpha
            pathComponent.strokeLineWidth = vectorNode.strokeLineWidth
            pathComponent.strokeLineCap = vectorNode.strokeLineCap
            pathComponent.strokeLineJoin = vectorNode.strokeLineJoin
            pathComponent.strokeLineMiter = vectorNode.strokeLineMiter
            pathComponent.trimPathStart = vectorNode.trimPathStart
            pathComponent.trimPathEnd = vectorNode.trimPathEnd
            pathComponent.trimPathOffset = vectorNode.trimPathOffset
            // The component is inserted at the same index the node had in the source, using the
            // loop counter.
            groupComponent.insertAt(index, pathComponent)
        } else if (vectorNode is AutomatedCheckinUIModel) {
            val groupComponent2 = GroupComponent()
            groupComponent2.name = vectorNode.f()
            groupComponent2.rotation = vectorNode.l()
            groupComponent2.scaleX = vectorNode.m()
            groupComponent2.scaleY = vectorNode.n()
            groupComponent2.translationX = vectorNode.p()
            groupComponent2.translationY = vectorNode.q()
            groupComponent2.pivotX = vectorNode.i()
            groupComponent2.pivotY = vectorNode.k()
            groupComponent2.clipPathData = vectorNode.d()
            // The child group's subtree is filled before the group is attached to its parent.
            copyGroupTree(groupComponent2, vectorNode)
            groupComponent.insertAt(index, groupComponent2)
        }
    }
    return groupComponent
}

fun createVectorPainter(density: androidx.compose.ui.unit.Density, composeFragmentConfig: ComposeFragmentConfig, groupComponent: GroupComponent): VectorPainter {
    // Takes e() and d() as dp values and converts them to pixels, then feeds the result to
    // resolveViewport as the fallback when a viewport dimension is NaN.
    val defaultSize = toSizePx(density, composeFragmentConfig.e(), composeFragmentConfig.d())
    val viewportSize = resolveViewport(defaultSize, composeFragmentConfig.l(), composeFragmentConfig.k())
    return configurePainter(
        painter = VectorPainter(groupComponent),
        defaultSize = defaultSize,
        viewportSize = viewportSize,
        name = composeFragmentConfig.g(),
        intrinsicColorFilter = createTintFilter(composeFragmentConfig.j(), composeFragmentConfig.i()),
        autoMirror = composeFragmentConfig.c(),
    )
}

/**
 * Each dimension is multiplied by the density factor through Dp.toPx. For example, 24 at density
 * 2.0 gives 48 px. The two pixel values are then combined by d1.m_2.a.
 */
fun toSizePx(density: androidx.compose.ui.unit.Density, defaultWidth: Float, defaultHeight: Float): Long = d1.m_2.a(with(density) { defaultWidth.dp.toPx() }, with(density) { defaultHeight.dp.toPx() })

/**
 * A NaN viewport width or height is replaced by a value taken from defaultSize through d1.l_2.i or
 * d1.l_2.g. Any non-NaN value passes through unchanged.
 */
fun resolveViewport(defaultSize: Long, viewportWidth: Float, viewportHeight: Float): Long = d1.m_2.a(if (viewportWidth.isNaN()) d1.l_2.i(defaultSize) else viewportWidth, if (viewportHeight.isNaN()) d1.l_2.g(defaultSize) else viewportHeight)

public fun rememberVectorPainter(composeFragmentConfig: ComposeFragmentConfig, composer: Composer, changed: Int): VectorPainter {
    // This outer group must be closed by the endReplaceableGroup call at the end of the function.
    // The inner group opened below closes first, so the start and end calls stay nested.
    composer.startReplaceableGroup(1413834416)
    if (androidx.compose.runtime.b_2.I()) {
        androidx.compose.runtime.b_2.U(1413834416, changed, -1, "androidx.compose.ui.graphics.vector.rememberVectorPainter (VectorPainter.kt:168)")
    }
    val density = composer.consume(LocalDensity) as androidx.compose.ui.unit.Density
    composer.startReplaceableGroup(511388516)
    // Uses the non-short-circuit or, so both changed calls run and record their values on every
    // composition. Only f() and the density are compared, so a change elsewhere in
    // composeFragmentConfig reuses the cached painter.
    val invalid = composer.changed(composeFragmentConfig.f()) or composer.changed(density)
    var cached = composer.rememberedValue()
    // Rebuild when the inputs changed or nothing has been remembered yet
    if (invalid || cached == Composer.Empty) {
        val groupComponent = GroupComponent()
        copyGroupTree(groupComponent, composeFragmentConfig.h())
        cached = createVectorPainter(density, composeFragmentConfig, groupComponent)
        composer.updateRememberedValue(cached)
    }
    composer.endReplaceableGroup()
    // The cast holds because the only value ever stored in this slot is a painter from
    // createVectorPainter.
    val vectorPainter = cached as VectorPainter
    if (androidx.compose.runtime.b_2.I()) {
        androidx.compose.runtime.b_2.T()
    }
    composer.endReplaceableGroup()
    return vectorPainter
}
