/*
 * Pages one check-in form fragment per passenger, with the page count fixed at construction. Each
 * page gets a fresh PassengerInfoModel built from its position, so page 0 shows the first
 * passenger.
 */
package checkin4

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import checkin.passenger.PassengerInfoModel
import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.CheckinPassengerInfoFormFragment

class PassengerPagerAdapter(
    fragmentManager: FragmentManager,
    private val passengerCount: Int
) : FragmentPagerAdapter(fragmentManager, passengerCount) {
    override fun getCount(): Int {
        return passengerCount
    }

    override fun getItem(position: Int): Fragment {
        val model = PassengerInfoModel(position)

        return CheckinPassengerInfoFormFragment.newInstance(model)
    }
}
