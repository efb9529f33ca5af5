package com.lorberix.mea.pegasus.core.dialog

import androidx.fragment.app.FragmentActivity
import app.context.AppContextProvider
import app.dialog.InformationDialogUIModel
import com.renbefen.pegasus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class InformationDialogTest {

    @Test
    fun anOpenInformationDialogComesBackWithItsTitleAfterARotation() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        AppContextProvider.init(controller.get().application)
        InformationDialog(InformationDialogUIModel("Wrong code", R.string.general_ok_button))
            .show(controller.get().supportFragmentManager, "TAG_DIALOG_INFORMATION")
        ShadowLooper.idleMainLooper()

        controller.recreate()
        ShadowLooper.idleMainLooper()

        val dialog = controller.get().supportFragmentManager.findFragmentByTag("TAG_DIALOG_INFORMATION") as InformationDialog
        assertEquals("Wrong code", dialog.textViewTitle.text.toString())
    }
}
