package app.meal.list;

import com.lorberix.mea.pegasus.ui.ssr.meal.list.MealListFragment;

/**
 * Sets the injected members of MealListFragment. Hilt_MealListFragment casts the app component to
 * this interface once it is attached.
 */
public interface MealListFragmentInjector {
    void injectMealListFragment(MealListFragment mealListFragment);
}
