package app.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * A snapshot list. Children added or removed later are not reflected.
 */
val ViewGroup.children: List<View>
    get() = (0 until childCount).map { getChildAt(it) }

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

fun View.updateHeight(height: Int) {
    updateSize(height = height)
}

fun View.applyPadding(padding: Int, vararg positions: PaddingPosition = arrayOf(PaddingPosition.ALL)) {
    // An explicitly empty vararg is rejected. The default is ALL.
    require(positions.isNotEmpty()) { "At least one position parameter should be given." }
    // ALL overrides any other positions that are given.
    val all = positions.contains(PaddingPosition.ALL)
    setPadding(
        if (positions.contains(PaddingPosition.LEFT) or all) padding else paddingLeft,
        if (positions.contains(PaddingPosition.TOP) or all) padding else paddingTop,
        if (positions.contains(PaddingPosition.RIGHT) or all) padding else paddingRight,
        if (positions.contains(PaddingPosition.BOTTOM) or all) padding else paddingBottom
    )
}

//보이지 않을 때 자리를 유지하면 INVISIBLE, 아니면 GONE
fun View.updateVisibility(visible: Boolean, keepBoundsIfNotShown: Boolean = false) {
    visibility = if (visible) View.VISIBLE else if (keepBoundsIfNotShown) View.INVISIBLE else View.GONE
}

/** VISIBLE, or INVISIBLE when keepBoundsIfNotShown, else GONE. */
fun View.setVisibility(visible: Boolean, keepBoundsIfNotShown: Boolean = false) = updateVisibility(visible, keepBoundsIfNotShown)

/** Empty or null text hides the view and keeps its previous text; any other text is set and shown. */
fun TextView.setTextOrHide(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}

fun View.updateWidth(width: Int) {
    updateSize(width = width)
}

//null로 넘긴 값은 현재 크기를 유지한다
fun View.updateSize(width: Int? = null, height: Int? = null) {
    // Throws NullPointerException if the view has no layout params yet.
    val params: ViewGroup.LayoutParams = layoutParams
    params.width = width ?: layoutParams.width
    params.height = height ?: layoutParams.height
    // Reassigning the params makes the view request a new layout.
    layoutParams = params
}
