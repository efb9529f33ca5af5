// Stands in for com.ethanhua.skeleton.ViewSkeletonScreen (Skeleton; no registry serves it), which the
// original build renamed into package dc: show puts the placeholder layout in the view's place in its
// parent (same index and layout params), hide puts the view back.
package dc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ViewSkeletonScreen internal constructor(private val view: View, private val layoutRes: Int) : g_2 {

    private var placeholder: View? = null

    override fun show() {
        val parent = view.parent as? ViewGroup ?: return
        if (placeholder?.parent != null) return
        val skeleton = placeholder ?: LayoutInflater.from(view.context).inflate(layoutRes, parent, false)
            .also { placeholder = it }
        val index = parent.indexOfChild(view)
        // A view taken out mid-animation (a fragment's slide-in) would stay drawn in its parent
        // until that animation ends, over what the parent shows next.
        view.clearAnimation()
        parent.removeView(view)
        parent.addView(skeleton, index, view.layoutParams)
    }

    override fun hide() {
        val skeleton = placeholder ?: return
        val parent = skeleton.parent as? ViewGroup ?: return
        val index = parent.indexOfChild(skeleton)
        parent.removeView(skeleton)
        parent.addView(view, index, view.layoutParams)
    }

    /** ViewSkeletonScreen.Builder: load picks the placeholder layout, show shows it. */
    class Builder internal constructor(private val view: View) {
        private var layoutRes = 0

        fun load(layoutRes: Int) = apply { this.layoutRes = layoutRes }

        fun show(): ViewSkeletonScreen = ViewSkeletonScreen(view, layoutRes).also { it.show() }

        /** load, by its obfuscated name */
        fun g(layoutRes: Int) = load(layoutRes)

        /** show, by its obfuscated name */
        fun h(): g_2 = show()
    }
}
