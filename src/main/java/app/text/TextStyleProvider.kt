package app.text

import androidx.compose.foundation.text.v_2

interface TextStyleProvider {
    /**
     * The default returns null, so implementers override this only when they have a style.
     */
    fun getTextStyle(): v_2? = null
}
