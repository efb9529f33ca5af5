/*
 * Shows a bottom sheet listing related PNR items, each shown as a key/value row. newInstance
 * stores the list in the arguments, and onViewCreated reads it back to fill the list. The parent
 * fragment must implement RelatedPnrListener. It is captured in onAttach and cleared in onDetach.
 * Tapping a row reports that item to the listener and closes the dialog. Any dismissal asks the
 * listener to reset its related-PNR icon.
 */
package com.lorberix.mea.pegasus.ui.torrenor.main.relatedpnr

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import animation.setVisible
import butterknife.BindView
import com.lorberix.mea.pegasus.core.dialog.BaseBottomDialogFragment
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import com.lorberix.mea.pegasus.ui.torrenor.main.relatedpnr.RelatedPnrItem as RelatedPnr

class RelatedPnrBottomDialogFragment : BaseBottomDialogFragment() {

    @BindView(R.id.fragment_dialog_bottom_related_pnr_recycler_view)
    lateinit var recyclerView: PGSRecyclerView

    @BindView(R.id.fragment_dialog_bottom_related_pnr_text_view_title)
    lateinit var textViewTitle: PGSTextView

    private var listener: RelatedPnrListener? = null

    private fun setupRelatedPnrs() {
        // The !! throws if no list was stored, so build the fragment through newInstance, which
        // writes the same key.
        val pnrs = arguments?.getParcelableArrayList<RelatedPnr>("keyRelatedPnrList")!!
        // The title is only shown when there is more than one related PNR
        setVisible(textViewTitle, pnrs.size > 1)
        RelatedPnrAdapter(pnrs)
            .also { it.setOnItemClickListener { _, index -> onPnrClicked(pnrs, index) } }
            .also { recyclerView.setAdapter(it) }
        recyclerView.setLayoutManager(LinearLayoutManager(context))
    }

    private fun onPnrClicked(pnrs: ArrayList<RelatedPnr>, index: Int) {
        // The listener hears about the selection before dismiss(), so the reset in onDismiss comes
        // after it.
        listener?.onRelatedPnrSelected(pnrs[index])
        dismiss()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_dialog_bottom_related_pnr

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if there is no parent fragment or it does not implement
        // RelatedPnrListener.
        listener = parentFragment as RelatedPnrListener
    }

    override fun onDetach() {
        // This is cleared before super so no callback reaches a parent the dialog has left; the ?.
        // calls then do nothing.
        listener = null
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        listener?.resetRelatedPnrIcon()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRelatedPnrs()
    }

    companion object {

        fun newInstance(pnrList: ArrayList<RelatedPnr>): RelatedPnrBottomDialogFragment = RelatedPnrBottomDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("keyRelatedPnrList", pnrList)
            }
        }
    }
}
