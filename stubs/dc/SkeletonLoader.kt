// Stands in for com.ethanhua.skeleton.Skeleton (Skeleton; no registry serves it) under the names the
// original build gave it in package dc: on = bind(View), and on the builder layout = load,
// build = show.
package dc

import android.view.View

object SkeletonLoader {
    @JvmStatic
    fun on(view: View) = Builder(ViewSkeletonScreen.Builder(view))

    class Builder internal constructor(private val builder: ViewSkeletonScreen.Builder) {
        fun layout(layoutRes: Int) = apply { builder.load(layoutRes) }

        fun build(): SkeletonScreen = builder.show()
    }
}
