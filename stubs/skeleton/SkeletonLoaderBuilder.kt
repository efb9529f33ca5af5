// Stands in for com.ethanhua.skeleton.RecyclerViewSkeletonScreen.Builder (Skeleton; no registry
// serves it), which the original build renamed to skeleton.SkeletonLoaderBuilder: create = bind,
// setAdapter = adapter, setLayout = load, setCount = count, build = show.
package skeleton

import androidx.recyclerview.widget.RecyclerView

class SkeletonLoaderBuilder private constructor(private val recyclerView: RecyclerView) {

    private var adapter: RecyclerView.Adapter<*>? = null
    private var layoutRes = 0
    private var count = 10

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) = apply { this.adapter = adapter }

    fun setLayout(layoutRes: Int) = apply { this.layoutRes = layoutRes }

    fun setCount(count: Int) = apply { this.count = count }

    fun build(): SkeletonLoader = SkeletonLoader(recyclerView, adapter, layoutRes, count).also { it.show() }

    companion object {
        @JvmStatic
        fun create(recyclerView: RecyclerView) = SkeletonLoaderBuilder(recyclerView)
    }
}
