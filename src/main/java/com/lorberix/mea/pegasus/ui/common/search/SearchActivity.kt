/*
 * Shows a list of SearchItem entries passed in through the launch bundle, lets the user filter it
 * by typed text, and returns the tapped item as an activity result. Callers build the launch event
 * with createIntent and read the result with getSelectedItem, and both use the same bundle keys.
 * Each text change is saved in the view state, then sent to the presenter along with the full
 * starting list. showItems refreshes the adapter and, when updateState is true, also stores the
 * list in the view state.
 */
package com.lorberix.mea.pegasus.ui.common.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.BindView

import animation.setVisible

import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import app.common.search.SearchBaseActivity
import app.common.search.SearchItem
import app.common.search.SearchAdapter
import app.common.search.SearchPresenter
import app.common.search.SearchView
import app.common.search.SearchState
import app.flow2.ResourceUtils
import app.flow2.SimpleTextWatcher
import app.navigation5.ActivityNavigationEvent

import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.renbefen.pegasus.R

class SearchActivity : SearchBaseActivity<SearchView, SearchPresenter>(), SearchView {

    companion object {
        private const val LIST = "KEY_LIST"
        private const val TITLE = "KEY_TITLE"
        private const val SEARCH_VISIBLE = "KEY_SEARCH_VISIBLE"
        private const val SEARCH_ITEM = "KEY_SEARCH_ITEM"

        /**
         * Packs the list, the toolbar title and whether the search input is shown. searchVisible
         * defaults to true, the same default onCreate uses when reading it.
         */
        fun createIntent(itemList: ArrayList<SearchItem>, title: String, searchVisible: Boolean = true): ActivityNavigationEvent {
            return ActivityNavigationEvent(
                SearchActivity::class.java, Bundle().apply {
                    putParcelableArrayList(LIST, itemList)
                    putString(TITLE, title)
                    putBoolean(SEARCH_VISIBLE, searchVisible)
                })
        }

        /**
         * Returns null when the result Intent has no item under SEARCH_ITEM, as after close.
         */
        fun getSelectedItem(data: Intent): SearchItem? {
            return data.getParcelableExtra(SEARCH_ITEM)
        }
    }

    @BindView(R.id.activity_search_input_view)
    lateinit var inputView: PGSInputView

    @BindView(R.id.activity_search_recycler_view)
    lateinit var recyclerView: PGSRecyclerView

    /**
     * Holds the full list from the launch bundle. Every filter call receives this list, never the
     * previously filtered one.
     */
    private var items: List<SearchItem> = mutableListOf()

    /**
     * Row taps are routed to onSearchItemSelected.
     */
    private val adapter = SearchAdapter(searchItemClickListener = ::onSearchItemSelected)

    override fun createViewStateHolder(): SearchState {
        return SearchState()
    }

    /**
     * Despite its name, this returns the view state cast to SearchState, or null if the holder is
     * some other type.
     */
    fun getListPresenter(): SearchState? {
        return viewState as? SearchState
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_search
    }

    override fun createPresenter(): SearchPresenter {
        return SearchPresenter()
    }

    override fun showItems(itemList: List<SearchItem>, updateState: Boolean) {
        // Storing the list requires itemList to really be an ArrayList, since the cast is checked
        // at runtime.
        if (updateState) getListPresenter()?.resultList = itemList as ArrayList<SearchItem>
        adapter.updateItems(itemList)
    }

    private fun onSearchItemSelected(itemView: View, searchItem: SearchItem) {
        val data = Intent()
        data.putExtra(SEARCH_ITEM, searchItem)
        // Puts the chosen item under SEARCH_ITEM, the key getSelectedItem reads.
        finishWithResult(RESULT_OK, data)
    }

    /**
     * Finishes with RESULT_CANCELED and no data Intent.
     */
    override fun close() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar.setToolbarVisibleState(false)
        toolbar.setImageAction(R.drawable.ic_close_323233, { presenter.closeView() })
        // Uses an empty title when the extras or the title are missing.
        toolbar.setTitle2(intent.extras?.getString(TITLE) ?: "")

        // A missing list becomes an empty list, so the adapter starts with no rows.
        items = intent.extras?.getParcelableArrayList(LIST) ?: emptyList()
        // The input is hidden only when SEARCH_VISIBLE is false; an absent key keeps it visible.
        inputView.setVisible(intent.extras?.getBoolean(SEARCH_VISIBLE, true) as Boolean)
        adapter.updateItems(items)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SectionDividerDecoration(DividerConfig(ResourceUtils.getDrawable(R.drawable.divider_1dp_grey600_60_horizontal))))

        inputView.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as empty text, which is then both stored and filtered on.
                val text = s?.toString() ?: ""
                getListPresenter()?.searchText = text
                presenter.filterItems(text, items)
            }
        })
    }

    override fun getScreenData(): Nothing? {
        return null
    }
}
