package app.theme

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppTypographyTest {

    @Test
    fun theNameGivesTheWeightAndTheSize() {
        assertEquals(FontWeight.Bold, AppTypography.body12Bold.fontWeight)
        assertEquals(12.sp, AppTypography.body12Bold.fontSize)
        assertEquals(FontWeight.SemiBold, AppTypography.SB1.fontWeight)
        assertTrue(AppTypography.title.fontSize.value > AppTypography.body.fontSize.value)
    }
}
