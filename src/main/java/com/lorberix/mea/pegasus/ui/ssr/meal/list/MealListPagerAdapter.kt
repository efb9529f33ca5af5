/*
 * Turns each catering group of a MealUiModel into one MealListFragment page, titled with the group
 * name's label. For each page, buildItems splits the group's meals into free and paid and places
 * header items before them. The step flag, the presence of a free meal, the meal-required setting
 * and the segment's completion decide which headers and meals appear.
 */
package com.lorberix.mea.pegasus.ui.ssr.meal.list

import androidx.fragment.app.FragmentManager
import app.cards.BasePagerAdapter
import app.meal.list.HeaderItemUIModel
import app.meal.list.HeaderType
import app.meal.list.MealListItem
import app.meal.list.MealListUIModel
import app.reservation.SsrFlowManager
import app.ssr.meal.MealUiModel
import renvanex.RenvaNexStore

class MealListPagerAdapter(fragmentManager: FragmentManager, private val uiModel: MealUiModel) :
    BasePagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return uiModel.cateringGroup.size
    }

    override fun getItem(position: Int): MealListFragment {
        return MealListFragment.create(MealListUIModel(buildItems(position)))
    }

    fun buildItems(position: Int): ArrayList<MealListItem> {
        val items: ArrayList<MealListItem> = ArrayList<MealListItem>()
        val (freeMalItems, paidMealItems) = uiModel.cateringGroup[position].mealList
            .partition { it.catering.isFreeMeal }

        // In this step, only the FREE_INFO header and the free meals are listed, and paid meals
        // are left out.
        if (SsrFlowManager.isStepTwentyOne()) {
            items.add(HeaderItemUIModel(HeaderType.FREE_INFO, true))
            items.addAll(freeMalItems)
        } else {
            // Example: a group with a free meal, meal required and segment incomplete gives
            // FREE_INFO(true), the free meals, PAID_WARNING(true), then the paid meals.
            if (hasFreeItems(position) && uiModel.isMealRequired) {
                items.add(HeaderItemUIModel(HeaderType.FREE_INFO, true))
                items.addAll(freeMalItems)
                items.add(
                    HeaderItemUIModel(
                        HeaderType.PAID_WARNING,
                        !RenvaNexStore.isSegmentComplete(uiModel.segmentId)
                    )
                )
                items.addAll(paidMealItems)
            } else {
                // With no free meal, or when a meal is not required, the page lists only the paid
                // meals and has no header.
                items.addAll(paidMealItems)
            }
        }

        return items
    }

    override fun getPageTitle(position: Int): String {
        return uiModel.cateringGroup[position].groupName.label
    }

    fun hasFreeItems(position: Int): Boolean {
        return uiModel.cateringGroup[position].mealList.any { it.catering.isFreeMeal }
    }
}
