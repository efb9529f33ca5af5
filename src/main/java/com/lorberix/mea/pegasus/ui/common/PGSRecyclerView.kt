/*
 * Plain RecyclerView subclass; the secondary constructors pass null attributes and a zero default
 * style to the primary one.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class PGSRecyclerView(
    context: Context, attrs: AttributeSet?, defStyle: Int
) : RecyclerView(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

}
