/*
 * Card that exposes an image view, a linear layout, and title and information text views as
 * lateinit fields. ButterKnife fills them from the listed ids. This class neither inflates a
 * layout nor binds the fields, so reading a field before binding runs throws
 * UninitializedPropertyAccessException.
 */
package com.lorberix.mea.pegasus.ui.common.covidinformation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class CovidInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {
    @field:BindView(R.id.layout_covid_information_image_view)
    lateinit var imageView: PGSImageView

    @field:BindView(R.id.layout_covid_information_linearlayout)
    lateinit var linearLayout: LinearLayout

    @field:BindView(R.id.layout_covid_information_text_view_info)
    lateinit var textViewInformation: PGSTextView

    @field:BindView(R.id.layout_covid_information_text_view_title)
    lateinit var textViewTitle: PGSTextView
}
