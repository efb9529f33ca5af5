/*
 * A FrameLayout that shows a row of indicator item views, one per model, with a spacer between
 * neighbours. Subclasses supply each item view through createItemView, and the base class pushes
 * the model into it with accept. uiModelList and indicatorViewList are kept index-aligned:
 * setModels replaces the models and rebuilds every view, while refreshItemViews only re-sends the
 * models to the views that already exist. A click on an item reports the whole model list and that
 * item's position to the registered listener.
 */
package com.lorberix.mea.pegasus.ui.common.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import app.callback.IndicatorItemModel
import app.callback.ModelConsumer
import butterknife.BindView
import butterknife.ButterKnife
import com.renbefen.pegasus.R

abstract class IndicatorView<ItemModel : IndicatorItemModel, ItemView, >
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) where ItemView : View, ItemView : ModelConsumer<@UnsafeVariance ItemModel> {
    var uiModelList: ArrayList<ItemModel> = arrayListOf()
    var indicatorViewList: ArrayList<ItemView> = arrayListOf()
    /**
     * Starts as a no-op so clicks made before a listener is set are simply dropped.
     */
    private var indicatorSelectListener: ((models: ArrayList<ItemModel>, position: Int) -> Unit)? = { _, _ -> }

    @BindView(R.id.layout_passenger_indicator_linear_layout_container)
    lateinit var linearLayoutContainer: LinearLayout

    init {
        // The layout must be inflated before ButterKnife.bind, because binding looks up the
        // container inside the inflated views.
        View.inflate(getContext(), R.layout.layout_passenger_indicator, this@IndicatorView)

        ButterKnife.bind(this)
    }

    /**
     * Removes the views but keeps uiModelList, so rebuildItemViews can recreate the same items
     * afterwards.
     */
    fun clearViews() {
        linearLayoutContainer?.removeAllViews()
        indicatorViewList?.clear()
    }

    abstract fun createItemView(model: ItemModel): ItemView

    /**
     * A position outside indicatorViewList throws IndexOutOfBoundsException.
     */
    @Suppress("UNCHECKED_CAST")
    fun getItemViewAt(position: Int): ItemView {
        return indicatorViewList[position]
    }

    fun getItemViewByIndex(index: Int): ItemView {
        return indicatorViewList[index]
    }

    fun rebuildItemViews() {
        linearLayoutContainer.removeAllViews()
        indicatorViewList.clear()

        // With 3 models the container gets item, spacer, item, spacer, item, which is 5 children,
        // so container indexes differ from model indexes.
        for (index in 0 until uiModelList.size) {
            val newPassengerView: ItemView = createItemView(uiModelList[index])
            // accept is called even though createItemView already received the model, so every
            // view gets its model here.
            newPassengerView.accept(uiModelList[index])
            newPassengerView.setOnClickListener { handleItemClick(it) }
            indicatorViewList?.add(newPassengerView)
            linearLayoutContainer.addView(newPassengerView)
            // Spacers go between items only, not after the last one
            if (index != uiModelList.size - 1) {
                linearLayoutContainer.addView(createSpacer())
            }
        }
    }

    fun setModels(uiModelList: List<ItemModel>) {
        // The models are copied into the existing list rather than keeping the caller's list.
        this.uiModelList.clear()
        this.uiModelList.addAll(uiModelList)

        rebuildItemViews()
    }

    fun refreshItemViews() {
        // Views are reused and keep their click listeners; this assumes uiModelList has at least
        // as many entries as there are views.
        indicatorViewList.forEachIndexed { index, item ->
            item.accept(uiModelList.get(index))
        }
    }

    fun setIndicatorSelectListener(listener: (models: List<ItemModel>, position: Int) -> Unit) {
        indicatorSelectListener = listener
    }

    private fun dispatchItemClick(view: View?) {
        // indexOf gives -1 for a view that is no longer in indicatorViewList, such as a stale view
        // after clearViews.
        indicatorSelectListener?.invoke(uiModelList, indicatorViewList.indexOf(view))
    }

    private fun handleItemClick(view: View?) {
        dispatchItemClick(view)
    }

    fun createSpacer(): Space {
        return Space(context).apply {
            // The spacer has the width of space_x_large and a height of 0.
            setLayoutParams(ViewGroup.LayoutParams(context.resources.getDimensionPixelSize(R.dimen.space_x_large), 0))
        }
    }
}
