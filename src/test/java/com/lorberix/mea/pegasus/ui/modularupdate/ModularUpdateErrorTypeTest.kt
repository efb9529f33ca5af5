package com.lorberix.mea.pegasus.ui.modularupdate

import app.flags.ModularUpdateStatus
import com.lorberix.mea.pegasus.ui.modularupdate.ModularUpdateErrorType.Companion.toErrorState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ModularUpdateErrorTypeTest {

    @Test
    fun eachForcedUpdateCodeNamesWhatStaysAvailable() {
        assertEquals(ModularUpdateStatus.BARCODE_AVAILABLE, ModularUpdateErrorType("mw00145", null).toErrorState())
        assertEquals(ModularUpdateStatus.CHECKIN_AVAILABLE, ModularUpdateErrorType("mw00146", null).toErrorState())
        assertEquals(ModularUpdateStatus.BARCODE_CHECKIN_AVAILABLE, ModularUpdateErrorType("mw00150", "store").toErrorState())
    }

    @Test
    fun anUnsupportedCodeIsRejected() {
        assertThrows(IllegalStateException::class.java) { ModularUpdateErrorType("mw00001", null).toErrorState() }
    }
}
