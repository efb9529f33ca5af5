package app.util4

import android.os.Bundle
import android.view.AbsSavedState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BundleUtilsTest {

    @Test
    fun aViewGetsBackTheParentStateItSaved() {
        val parentState = AbsSavedState.EMPTY_STATE
        val bundle = Bundle().apply {
            putSuperState(parentState)
            putString("KEY_TEXT", "abc")
        }
        assertSame(parentState, BundleUtils.getSuperState(bundle))
        assertSame(parentState, bundle.superState)
        assertNull(BundleUtils.getSuperState(Bundle()))
    }

    @Test
    fun optionalStringsLeaveNullValuesOut() {
        val bundle = Bundle()
        BundleUtils.putStringIfNotNull(bundle, "item_id", null)
        bundle.putNullableString("item_name", null)
        assertFalse(bundle.containsKey("item_id"))
        assertFalse(bundle.containsKey("item_name"))

        bundle.putStringIfAvailable("eventLabel", "")
        bundle.putStringIfAvailable("eventAction", "Click")
        assertFalse(bundle.containsKey("eventLabel"))
        assertEquals("Click", bundle.getString("eventAction"))
    }
}
