/*
 * Draws a vector drawable as a Compose icon after rebuilding it node by node so that chosen paths
 * can be recolored. PgsIcon loads the vector and starts a builder that copies its name, size,
 * viewport, blend mode and mirroring. It then passes the root group to addGroupNodes, which
 * recurses through subgroups and sends each path to addPathNode to pick its fill. The rebuilt
 * vector is drawn with Color.Unspecified, so the Icon does not paint one tint over the per-path
 * colors.
 */
package app.expandable.options

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.renbefen.pegasus.R

@Composable
fun PgsIcon(
    @DrawableRes iconId: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    options: PgsIconOptions = PgsIconOptions()
) {
    val vectorResource = ImageVector.vectorResource(iconId)
    // The builder's default tint is drawableTint when it is set; otherwise it is the resource's
    // own tint color.
    val builder = ImageVector.Builder(
        vectorResource.name,
        vectorResource.defaultWidth,
        vectorResource.defaultHeight,
        vectorResource.viewportWidth,
        vectorResource.viewportHeight,
        options.drawableTint ?: vectorResource.tintColor,
        vectorResource.tintBlendMode,
        vectorResource.autoMirror
    )
    // With a backgroundColor, the icon gets a filled circle behind it; without one, the caller's
    // modifier is used unchanged.
    Icon(
        imageVector = builder.addGroupNodes(
            vectorResource.root, options
        ).build(),
        contentDescription = contentDescription,
        modifier = options.backgroundColor?.let { modifier.background(it, CircleShape) } ?: modifier,
        tint = Color.Unspecified
    )
}

/**
 * Copies one group's transform and clip path into the builder, then adds its children in their
 * original order. It must be composable because addPathNode reads string resources.
 */
@Composable
fun ImageVector.Builder.addGroupNodes(
    group: VectorGroup,
    options: PgsIconOptions
): ImageVector.Builder = apply {
    addGroup(group.name, group.rotation, group.pivotX, group.pivotY, group.scaleX, group.scaleY, group.translationX, group.translationY, group.clipPathData)
    group.forEach { node ->
        when (node) {
            is VectorGroup -> addGroupNodes(node, options)
            is VectorPath -> addPathNode(node, options)
        }
    }
    // Closes the group opened by addGroup above, so the nesting matches the source. Without this,
    // later sibling nodes would end up inside this group.
    clearGroup()
}

/**
 * Paths named as the outer or inner path take the matching tint of the options; other paths keep their own fill.
 */
@Composable
fun ImageVector.Builder.addPathNode(
    path: VectorPath,
    options: PgsIconOptions
): ImageVector.Builder {
    // Path names are compared with the resolved text of the string resources, so a path is tinted
    // only when its name equals that text exactly.
    val tint = when (path.name) {
        stringResource(id = R.string.vector_path_outer) -> options.outerTint
        stringResource(id = R.string.vector_path_inner) -> options.innerTint
        else -> null
    }
    // Fill and stroke alpha are set to 1f whatever alpha the source path had.
    return addPath(
        pathData = path.pathData,
        pathFillType = path.pathFillType,
        name = path.name,
        fill = tint?.let { SolidColor(it) } ?: path.fill,
        fillAlpha = 1f,
        stroke = path.stroke,
        strokeAlpha = 1f,
        strokeLineWidth = path.strokeLineWidth,
        strokeLineCap = path.strokeLineCap,
        strokeLineJoin = path.strokeLineJoin,
        strokeLineMiter = path.strokeLineMiter,
        trimPathStart = path.trimPathStart,
        trimPathEnd = path.trimPathEnd,
        trimPathOffset = path.trimPathOffset
    )
}
