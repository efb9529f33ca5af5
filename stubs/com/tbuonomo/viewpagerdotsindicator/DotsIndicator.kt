// Stands in for DotsIndicator's DotsIndicator view (com.tbuonomo: no version Maven can resolve).
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.util.AttributeSet

class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : a_2(context, attrs, defStyleAttr)
