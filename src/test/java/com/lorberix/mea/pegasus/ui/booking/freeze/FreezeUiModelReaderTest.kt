package com.lorberix.mea.pegasus.ui.booking.freeze

import android.os.Bundle
import androidx.fragment.app.Fragment
import jaltelix.JalteLixUiModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The freeze options screen reads its options from its arguments.
 */
@RunWith(RobolectricTestRunner::class)
class FreezeUiModelReaderTest {

    @Test
    fun readsTheOptionsStoredUnderTheKey() {
        val model = JalteLixUiModel(arrayListOf())
        val fragment = Fragment().apply { arguments = Bundle().apply { putParcelable("keyUiModel", model) } }

        assertEquals(model, FreezeUiModelReader(fragment, "keyUiModel").invoke(fragment, FreezeUiModelReaderTest::fragmentProperty))
    }

    @Test(expected = NullPointerException::class)
    fun missingOptionsThrow() {
        val fragment = Fragment().apply { arguments = Bundle() }

        FreezeUiModelReader(fragment, "keyUiModel").invoke(fragment, FreezeUiModelReaderTest::fragmentProperty)
    }

    private val fragmentProperty: Fragment? = null
}
