/*
 * Shows the loading row by starting the frame animation set as the image's background; the bound
 * model is not read.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight

import android.graphics.drawable.AnimationDrawable
import android.view.ViewGroup
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.renbefen.pegasus.R
import fo.LoadingUIModel
import jq.BaseViewHolder

class AvailabilityLoadingViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.list_item_availability_loading) {

    @BindView(R.id.list_item_availability_loading_image)
    lateinit var imageViewLoading: PGSImageView

    fun bindLoading(availabilityLoadingUIModel: LoadingUIModel) {
        // Posting delays the start until the view is processed by its message queue; the cast
        // fails unless the layout's background is an AnimationDrawable.
        imageViewLoading.post {
            (imageViewLoading.background as AnimationDrawable).start()
        }
    }
}
