package app.cards

import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SectionDividerDecorationTest {

    private class TypedAdapter(private val types: List<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int) = types[position]
        override fun getItemCount() = types.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    @Test
    fun onlyRowsOfAConfiguredTypeGetTheirDividersSpace() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val divider = ShapeDrawable().apply { intrinsicHeight = 4 }
        val decoration = SectionDividerDecoration(DividerConfig(viewType = 2, divider = divider))
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = TypedAdapter(listOf(2, 1))
            addItemDecoration(decoration)
            measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            layout(0, 0, 100, 100)
        }
        val offsets = (0 until list.childCount).map { index ->
            Rect().also { decoration.getItemOffsets(it, list.getChildAt(index), list, RecyclerView.State()) }.bottom
        }
        assertEquals(listOf(4, 0), offsets)
    }
}
