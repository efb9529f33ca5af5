// Stands in for com.ethanhua.skeleton.Skeleton (Skeleton; no registry serves it), renamed dc.e_2 by
// the original build: b = bind(View).
package dc

import android.view.View

object e_2 {
    @JvmStatic
    fun b(view: View) = ViewSkeletonScreen.Builder(view)
}
