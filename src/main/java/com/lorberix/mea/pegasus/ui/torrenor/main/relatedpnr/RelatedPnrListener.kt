package com.lorberix.mea.pegasus.ui.torrenor.main.relatedpnr

/** The related PNR sheet's host: told of the picked row, and of the sheet closing. */
interface RelatedPnrListener {
    fun onRelatedPnrSelected(relatedPnrItem: RelatedPnrItem)

    fun resetRelatedPnrIcon()
}
