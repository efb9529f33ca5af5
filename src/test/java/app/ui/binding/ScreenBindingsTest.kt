package app.ui.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.renbefen.pegasus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenBindingsTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val inflater = LayoutInflater.from(context)

    @Test
    fun aScreenBindingInflatesItsLayoutAndHoldsItsViews() {
        val binding = PersonalizedOfferBinding.inflate(inflater, null, false)

        assertSame(binding.root, binding.layoutView.parent)
        assertEquals(R.id.fragmentSouvenirTicketLayout, binding.layoutView.id)
        assertEquals(R.id.fragmentSouvenirTicketTopBar, binding.topBarView.id)
    }

    @Test
    fun attachingAddsTheInflatedRootToTheParent() {
        val parent = FrameLayout(context)

        val detached = PersonalizedOfferBinding.inflate(inflater, parent, false)
        val attached = PersonalizedOfferBinding.inflate(inflater, parent, true)

        assertEquals(1, parent.childCount)
        assertSame(attached.root, parent.getChildAt(0))
        assertEquals(null, detached.root.parent)
    }

    @Test
    fun bindNamesTheFirstViewMissingFromTheLayout() {
        val error = assertThrows(NullPointerException::class.java) {
            PersonalizedOfferBinding.bind(FrameLayout(context))
        }

        assertTrue(error.message, error.message!!.endsWith("id/fragmentSouvenirTicketLayout"))
    }
}
