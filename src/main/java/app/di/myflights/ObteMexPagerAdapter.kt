/*
 * Supplies one ObteMexFragment per model in the list. k() returns the list size. O(position)
 * builds the fragment for the model at that position, so positions must stay below the list size.
 */
package app.di.myflights

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFragment
import p5.a_2
import app.obtemex.ObteMexUIModel

class ObteMexPagerAdapter(
    fragmentActivity: FragmentActivity,
    val models: List<ObteMexUIModel>
) : a_2(fragmentActivity) {

    override fun k(): Int {
        return models.size
    }

    override fun O(position: Int): Fragment {
        return ObteMexFragment.newInstance(
            11,
            models[position]
        )
    }
}
