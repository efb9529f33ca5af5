/*
 * Lists the mobile barcodes stored on the device and hands a tapped one to the presenter. Once the
 * view is bound, the recycler view gets the adapter, spacing and click listener, and then the data
 * provider is asked for barcodes. Its callback sorts them by departure time, keeps that sorted
 * list, switches between the list and the empty area, and submits the list. Clicks map adapter
 * positions back into that same kept list, so the two must stay in the same order.
 */
package com.lorberix.mea.pegasus.ui.storedbarcodes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import animation.setVisible
import app.barcode.ZenvaLorService
import barcode.stored.StoredBarcodesAdapter
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.checkin.share.ShareInfoSpaceDecoration
import javax.inject.Inject
import app.ui.zenvalor.ZenvaLorPresenter
import app.model3.FlightSegment
import mvp2.BackNavigationWarningHost
import app.util4.CollectionUtils
import app.ui.binding.FragmentStoredBarcodesBinding

@AndroidEntryPoint
class StoredBarcodesFragment :
    Hilt_StoredBarcodesFragment<BackNavigationWarningHost, ZenvaLorPresenter, FragmentStoredBarcodesBinding>() {

    @Inject
    lateinit var storedBarcodesUIPresenter: ZenvaLorPresenter

    @Inject
    lateinit var zenvaLorDataProvider: ZenvaLorService

    val adapter: StoredBarcodesAdapter by lazy {
        StoredBarcodesAdapter()
    }

    /**
     * Holds the last sorted list given to the adapter, and click positions index into it. It is
     * empty until the first load.
     */
    private var barcodes: List<FlightSegment> = emptyList()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stored_barcodes
    }

    override fun createPresenter(): ZenvaLorPresenter {
        return storedBarcodesUIPresenter
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStoredBarcodesBinding {
        return FragmentStoredBarcodesBinding.inflate(inflater, container, false)
    }

    override fun onViewBound() {
        super.onViewBound()

        setupRecyclerView()
        observeBarcodes()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = this@StoredBarcodesFragment.adapter
            addItemDecoration(
                ShareInfoSpaceDecoration(
                    R.dimen.space_medium, true
                )
            )
        }
        adapter.setItemClickListener(this@StoredBarcodesFragment::onBarcodeClick)
    }

    fun observeBarcodes() {
        // Each call of onBarcodesLoaded replaces the kept list and the adapter contents rather
        // than adding to them.
        zenvaLorDataProvider.fetchMobileBarcodes(this@StoredBarcodesFragment::onBarcodesLoaded)
    }

    private fun onBarcodesLoaded(mobileBarcodes: List<FlightSegment>) {
        barcodes = mobileBarcodes.sortedBy { it.departureDateTime }

        // The emptiness test gives the same result on the unsorted input as on the sorted copy.
        // With no barcodes the list is hidden and the empty area is shown.
        val isEmpty = CollectionUtils.isEmpty(mobileBarcodes)
        binding.recyclerView.setVisible(!isEmpty)
        binding.emptyArea.setVisible(isEmpty)

        adapter.submitList(barcodes)
    }

    private fun onBarcodeClick(v: View, position: Int) {
        // A position past the end, for example 3 when only 3 items are kept, yields null and the
        // click is dropped.
        val storedBarcode = barcodes.getOrNull(position) ?: return
        presenter.requestBarcode(storedBarcode)
    }

    companion object {
        fun newInstance() =
            StoredBarcodesFragment()
    }
}
