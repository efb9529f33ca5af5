// Stands in for com.ethanhua.skeleton.RecyclerViewSkeletonScreen (Skeleton; no registry serves it),
// which the original build renamed to skeleton.SkeletonLoader: while shown, the list shows count rows
// of the placeholder layout; hide gives the list its own adapter back.
package skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SkeletonLoader internal constructor(
    private val recyclerView: RecyclerView,
    private val actualAdapter: RecyclerView.Adapter<*>?,
    private val layoutRes: Int,
    private val count: Int,
) {

    fun show() {
        recyclerView.adapter = PlaceholderAdapter(layoutRes, count)
    }

    fun hide() {
        recyclerView.adapter = actualAdapter
    }

    private class PlaceholderAdapter(private val layoutRes: Int, private val count: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

        override fun getItemCount() = count
    }
}
