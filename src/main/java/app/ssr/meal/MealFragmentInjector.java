package app.ssr.meal;

import com.lorberix.mea.pegasus.ui.ssr.meal.MealFragment;

/**
 * Sets the injected members of MealFragment. Hilt_MealFragment casts the app component to this
 * interface once it is attached.
 */
public interface MealFragmentInjector {
    void injectMealFragment(MealFragment mealFragment);
}
