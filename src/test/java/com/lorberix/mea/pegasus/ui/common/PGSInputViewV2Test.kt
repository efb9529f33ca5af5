package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.renbefen.pegasus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PGSInputViewV2Test {

    @Test
    fun anEmptyFieldShowsTheInactiveAppearanceItsLayoutSets() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.pinputv2_text_inactiveAppearance, "@style/PGSTextAppearance.BodyText.RobotoBold.GreyBase")
            .build()
        val field = PGSInputViewV2(context, attrs)
        val greyBase = ContextCompat.getColor(context, R.color.grey_base)
        assertEquals(greyBase, field.editText.currentTextColor)
        assertEquals(greyBase, field.editText.currentHintTextColor)
    }
}
