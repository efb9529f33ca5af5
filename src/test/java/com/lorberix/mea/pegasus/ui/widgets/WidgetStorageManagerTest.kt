package com.lorberix.mea.pegasus.ui.widgets

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetStorageManagerTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        AppContextProvider.init(application)
    }

    @Test
    fun eachWidgetKindKeepsItsOwnSize() {
        WidgetStorageManager.setBestDealsWidgetSize(WidgetSize.LARGE)
        WidgetStorageManager.setTorreNorWidgetSize(WidgetSize.MEDIUM)

        assertEquals(WidgetSize.LARGE, WidgetStorageManager.getBestDealsWidgetSize())
        assertEquals(WidgetSize.MEDIUM, WidgetStorageManager.getTorreNorWidgetSize())
    }

    @Test
    fun onlyAKnownStoredSizeIsReadBackAndTheDefaultIsTheSmallLayout() {
        WidgetSize.entries.forEach { assertEquals(it, WidgetSize.fromStorageValue(it.storageValue())) }
        assertEquals(null, WidgetSize.fromStorageValue("HUGE"))
        assertEquals(null, WidgetSize.fromStorageValue(null))
        assertEquals(WidgetSize.SMALL, WidgetStorageManager.getDefaultWidgetSize())
    }
}
