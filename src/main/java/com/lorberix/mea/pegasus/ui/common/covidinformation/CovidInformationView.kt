package com.lorberix.mea.pegasus.ui.common.covidinformation

import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView

/**
 * The fields are lateinit; reading one before a ButterKnife bind has filled it throws.
 */
class CovidInformationView protected constructor() : CardView(null, null) {
    @field:BindView
    lateinit var imageView: PGSImageView

    @field:BindView
    lateinit var linearLayout: LinearLayout

    @field:BindView
    lateinit var textViewInformation: PGSTextView

    @field:BindView
    lateinit var textViewTitle: PGSTextView
}
