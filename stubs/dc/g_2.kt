// Stands in for com.ethanhua.skeleton.SkeletonScreen (Skeleton; no registry serves it) under its
// obfuscated name dc.g_2: a = show, b = hide.
package dc

interface g_2 : SkeletonScreen {
    fun a() = show()

    fun b() = hide()
}
