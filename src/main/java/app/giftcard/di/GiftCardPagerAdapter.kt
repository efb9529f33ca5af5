/*
 * Supplies the three pages of the gift card flow to a pager: customization at 0, contact at 1 and
 * preview at 2. Each getItem call creates a new fragment, and any other position throws.
 */
package app.giftcard.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cards.BasePagerAdapter
import com.lorberix.mea.pegasus.ui.giftcard.selection.contact.GiftCardContactFragment
import com.lorberix.mea.pegasus.ui.giftcard.selection.customization.GiftCardCustomizationFragment
import com.lorberix.mea.pegasus.ui.giftcard.selection.preview.CalbeTorFragment

public class GiftCardPagerAdapter(fragmentManager: FragmentManager) : BasePagerAdapter(fragmentManager) {

	override fun getCount(): Int {
		return 3
	}

	override fun getItem(position: Int): Fragment {
		return when (position) {
			0 -> GiftCardCustomizationFragment.create()
			1 -> GiftCardContactFragment.newInstance()
			2 -> CalbeTorFragment.newInstance()
			else -> throw IllegalArgumentException("Invalid gift card pager adapter position!")
		}
	}
}
