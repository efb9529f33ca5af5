/*
 * Declares a Drawee image view that adds nothing to DraweeBaseView beyond the usual view
 * constructors.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import drawee.DraweeBaseView

class PGSDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DraweeBaseView(context, attrs, defStyleAttr)
