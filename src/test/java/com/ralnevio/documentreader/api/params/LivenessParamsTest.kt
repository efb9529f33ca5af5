package com.ralnevio.documentreader.api.params

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LivenessParamsTest {

    @Test
    fun liveness_switches_read_from_the_core_json_go_back_unchanged() {
        val params = LivenessParams.fromJson(JSONObject("""{"checkOVI":true,"checkHolo":false,"checkED":"yes"}"""))!!

        assertEquals(true, params.checkOVI)
        assertEquals(false, params.checkHolo)
        // A missing switch and one of another type both stay unset.
        assertNull(params.checkMLI)
        assertNull(params.checkED)
        assertEquals("""{"checkOVI":true,"checkHolo":false}""", params.toJsonObject().toString())
    }

    @Test
    fun params_with_no_switch_set_write_no_object() {
        assertNull(LivenessParams.defaultParams().toJsonObject())
    }
}
