package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class ExtraDelegateTest {

    private var reads = 0

    private val model: String by ExtraDelegate { _: ExtraDelegateTest, property ->
        reads++
        "model of ${property.name}"
    }

    @Test
    fun theExtraIsReadOnceAndKept() {
        assertEquals("model of model", model)
        assertEquals("model of model", model)
        assertEquals(1, reads)
    }
}
