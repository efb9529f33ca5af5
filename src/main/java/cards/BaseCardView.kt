package cards

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The container the home page's cards are built on; each card inflates its content into it and
 * sets its own background and elevation.
 */
open class BaseCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
