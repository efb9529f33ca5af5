/*
 * Renders a VectorPainter into an ARGB_8888 Bitmap outside composition, and computes a hash of
 * what the painter would draw. Both paths use ReflectionUtils to read the painter's non-public
 * vector tree, alpha and colour filter, so they depend on those field and method names. To render,
 * it sizes the bitmap from the viewport scaled by the root group's scale. It then fills a
 * DrawCache by calling its drawing method reflectively with a lambda that draws the root group.
 * Last, it draws that cache onto a canvas backed by the bitmap, using the painter's alpha and
 * filter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanvotro.instrument.internal

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.DrawCache
import androidx.compose.ui.graphics.vector.GroupComponent
import androidx.compose.ui.graphics.vector.PathComponent
import androidx.compose.ui.graphics.vector.VectorComponent
import androidx.compose.ui.graphics.vector.VNode
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Objects

@SuppressLint("UnsafeOptInUsageError")
class VectorPainterRenderer {
    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        @Throws(InvocationTargetException::class, IllegalAccessException::class)
        fun renderPainterToBitmap(
            density: Density,
            layoutDirection: LayoutDirection,
            painter: VectorPainter
        ): Bitmap {
            // The root group is used twice: its scaleX and scaleY size the bitmap, and it is the
            // node drawn into the cache.
            val vecComp: GroupComponent = ReflectionUtils.get(painter, "vector", "root") as GroupComponent
            val vector: VectorComponent = ReflectionUtils.get(painter, "vector") as VectorComponent

            var bitmapWidth: Float
            var bitmapHeight: Float
            // First tries a viewport-size getter whose name is any seven characters from the set
            // followed by the literal $ui_release. When no such method exists, it uses separate
            // width and height getters, and the !! calls there throw if those are missing too.
            val getViewportSizeMethod = ReflectionUtils.findMethod(
                "getViewportSize-[-_a-zA-Z0-9]{7}\\\$ui_release",
                VectorComponent::class.java
            )
            if (getViewportSizeMethod != null) {
                // The viewport size is packed as the bits of two floats, the width in the upper half
                val sizeVal = getViewportSizeMethod.invoke(vector) as Long
                // Example: for a 24 by 24 viewport, the upper and lower 32 bits each hold the bits
                // of 24f. Shifting right by 32 and then calling toInt recovers the width bits,
                // while toInt alone keeps the lower half for the height.
                bitmapWidth = Float.fromBits((sizeVal shr 32).toInt())
                bitmapHeight = Float.fromBits(sizeVal.toInt())
            } else {
                val getViewportWidthMethod =
                    ReflectionUtils.findMethod("getViewportWidth", VectorComponent::class.java)
                bitmapWidth = getViewportWidthMethod!!.invoke(vector) as Float
                val getViewportHeightMethod =
                    ReflectionUtils.findMethod("getViewportHeight", VectorComponent::class.java)
                bitmapHeight = getViewportHeightMethod!!.invoke(vector) as Float
            }
            // Rounds to whole pixels after scaling. A width of 24 with scaleX 1.5 gives 36, and
            // 10.5 rounds up to 11. A result of 0 makes createBitmap throw.
            bitmapWidth = Math.round(
                vecComp.scaleX * bitmapWidth
            ).toFloat()
            bitmapHeight = Math.round(
                vecComp.scaleY * bitmapHeight
            ).toFloat()
            val scaledSides = BitmapSize(bitmapWidth.toInt(), bitmapHeight.toInt())
            // Read here but used only at the final draw, where !! throws if the field held null.
            val currentAlpha = ReflectionUtils.get(painter, "currentAlpha") as Float?
            val bitmap = Bitmap.createBitmap(
                scaledSides.width, scaledSides.height, Bitmap.Config.ARGB_8888
            )
            // The Compose canvas wraps the same Bitmap that is returned, so anything drawn through
            // drawScope lands in the result.
            val androidImageBitmap = AndroidImageBitmap(bitmap)
            val drawScope = CanvasDrawScope().apply {
                drawContext.canvas = Canvas(androidImageBitmap)
            }
            val cachedImage = DrawCache()
            // requireNonNull turns a missing method into a NullPointerException here rather than a
            // failure at invoke.
            val drawCachedImageMethod = Objects.requireNonNull<Method>(
                ReflectionUtils.findMethod(
                    "drawCachedImage-[-_a-zA-Z0-9]{7}",
                    DrawCache::class.java
                )
            )
            // Arguments go into a list so an optional leading argument can be inserted before
            // spreading. The size is passed as IntSize's packed Long to fit the reflective
            // signature.
            val methodArgs: MutableList<Any> = ArrayList()
            methodArgs.add(
                IntSize(
                    scaledSides.width,
                    scaledSides.height
                ).packedValue
            )
            methodArgs.add(density)
            methodArgs.add(layoutDirection)
            methodArgs.add { topLevelCanvasDrawScope: DrawScope -> drawGroup(vecComp, topLevelCanvasDrawScope) }
            // Some versions of the method take an extra leading argument
            if (drawCachedImageMethod.parameterCount == 5) {
                // This is add(index, element): it inserts the value 0 at position 0 and shifts
                // size, density, direction and lambda to positions 1 to 4.
                methodArgs.add(0, 0)
            }
            drawCachedImageMethod.invoke(cachedImage, *methodArgs.toTypedArray())

            // The painter's current filter takes precedence, and the intrinsic filter is used only
            // when it is null.
            var colorFilter = ReflectionUtils.get(painter, "currentColorFilter") as ColorFilter?
            if (colorFilter == null) {
                colorFilter = painter.intrinsicColorFilter
            }
            // Alpha and the filter are applied at this step, when the filled cache is copied into
            // the bitmap, not while the cache was being filled.
            cachedImage.drawInto(drawScope, currentAlpha!!, colorFilter)
            return bitmap
        }

        /**
         * Calls the group's DrawScope extension draw() with the supplied scope as receiver, so the
         * whole tree renders into the cache's scope.
         */
        private fun drawGroup(vectorRoot: GroupComponent, topLevelCanvasDrawScope: DrawScope) {
            with(vectorRoot) { topLevelCanvasDrawScope.draw() }
        }
    }

    class BitmapSize(val width: Int, val height: Int)

    /**
     * Walks the children depth-first in order and folds each PathComponent's pathData hash into
     * the running value, recursing into nested groups and skipping other node kinds. Order matters
     * because Objects.hash(h, x) equals 31*(31+h)+x, so swapping two paths changes the result.
     */
    private fun hashChildren(vectorComponent: GroupComponent, hash: Int): Int {
        var h = hash
        val children: List<VNode> = ReflectionUtils.get(vectorComponent, "children") as List<VNode>
        for (child in children) {
            if (child is PathComponent) {
                h = Objects.hash(h, child.pathData.hashCode())
            } else if (child is GroupComponent) {
                h = hashChildren(child, h)
            }
        }
        return h
    }

    /**
     * Any throwable during the reflective reads yields 0. A zero from hashChildren, as with a tree
     * holding no paths, skips mixing in the filter and alpha, so the result is 0 then as well.
     */
    fun hashPainter(painter: VectorPainter): Int {
        return try {
            val vecComp: GroupComponent = ReflectionUtils.get(painter, "vector", "root") as GroupComponent
            val currentAlpha = ReflectionUtils.get(painter, "currentAlpha") as Float?
            var hashCode = hashChildren(vecComp, 0)
            var colorFilter = ReflectionUtils.get(painter, "currentColorFilter") as ColorFilter?
            if (colorFilter == null) {
                colorFilter = painter.intrinsicColorFilter
            }
            // A null filter contributes 0 to Objects.hash rather than failing.
            val m_colorFilter = colorFilter?.nativeColorFilter
            if (hashCode != 0) {
                hashCode = Objects.hash(hashCode, m_colorFilter, currentAlpha)
            }
            hashCode
        } catch (e: Throwable) {
            0
        }
    }
}
