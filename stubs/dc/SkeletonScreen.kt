// Stands in for com.ethanhua.skeleton.SkeletonScreen (Skeleton; no registry serves it), which the
// original build renamed into package dc: a placeholder layout shown in place of a view.
package dc

interface SkeletonScreen {
    fun show()

    fun hide()
}
