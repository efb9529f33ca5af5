package com.lorberix.mea.pegasus.ui.widgets

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextProvider
import com.lorberix.mea.pegasus.ui.widgets.torrenor.TorreNorWidget
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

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

    /** A widget two rows tall across the screen of a phone of three pixels a dp: its height, given in dp, is weighed in pixels. */
    @Test
    @Config(qualifiers = "xxhdpi")
    fun aTwoRowWidgetAcrossTheScreenGetsTheLargeLayout() {
        val manager = AppWidgetManager.getInstance(application)
        shadowOf(manager).bindAppWidgetId(1, ComponentName(application, TorreNorWidget::class.java))
        manager.updateAppWidgetOptions(1, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, application.resources.configuration.screenWidthDp)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 110)
        })
        assertEquals(WidgetSize.LARGE, app.widget.WidgetSize(application, manager, 1).resolveSize())
    }
}
