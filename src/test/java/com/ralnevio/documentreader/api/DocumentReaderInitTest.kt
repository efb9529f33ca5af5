package com.ralnevio.documentreader.api

import androidx.test.core.app.ApplicationProvider
import com.ralnevio.documentreader.api.errors.DocumentReaderException
import com.ralnevio.documentreader.api.params.DocReaderConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DocumentReaderInitTest {

    // The licence is checked by the core: one it refuses ends initialization with an error to the
    // app's callback, and the reader does not become ready.
    @Test
    fun initialization_with_a_refused_licence_reports_the_error_to_the_callback() {
        val results = mutableListOf<Pair<Boolean, DocumentReaderException?>>()
        DocumentReader.Instance().initializeReader(
            ApplicationProvider.getApplicationContext(),
            DocReaderConfig("not a licence".toByteArray())
        ) { success, error -> results.add(success to error) }

        val deadline = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertEquals(1, results.size)
        assertFalse(results[0].first)
        assertNotNull(results[0].second)
        assertFalse(DocumentReader.Instance().isReady)
    }
}
