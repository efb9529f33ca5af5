/*
 * Shows the swipeable tutorial only on first launch, which is tracked by the isFirstLaunch
 * preference. Any later launch goes straight to the home screen. Finishing the tutorial clears the
 * flag and opens home.
 */
package com.renbefen.pegasus.ui.activities;

import android.support.v4.view.ViewPager;

import com.renbefen.pegasus.R;
import com.renbefen.pegasus.ui.fragments.FragTutorial;
import com.viewpagerindicator.CirclePageIndicator;

import unnamed.BaseTutorialActivity;
import unnamed.TutorialPagerAdapter;
import unnamed.PrefsUtil;
import unnamed.ActionBarHelper;

public class ActTutorial extends BaseTutorialActivity implements FragTutorial.TutorialListener {

    private void finishTutorial() {
        // Clearing the flag before leaving makes every later launch skip the tutorial; this
        // activity is not finished here.
        PrefsUtil.putBoolean("isFirstLaunch", false);
        startActivity(ActHome.createIntent(ActTutorial.this));
    }

    @Override
    public final void onTutorialFinished() {
        finishTutorial();
    }

    @Override
    protected final void setupTutorial() {
        // Defaults to true, so the tutorial shows when the flag was never stored.
        final boolean isFirstLaunch = PrefsUtil.getBoolean("isFirstLaunch", true);
        if (isFirstLaunch) {
            super.setupTutorial();

            TutorialPagerAdapter pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());

            ViewPager vpTutorial = (ViewPager) findViewById(R.id.act_tutorial_viewpager);
            // The pager gets its adapter before the indicator is bound to it.
            vpTutorial.setAdapter(pagerAdapter);

            CirclePageIndicator indicator = (CirclePageIndicator) findViewById(
                    R.id.act_tutorial_circle_pager_indicator);
            indicator.setViewPager(vpTutorial);
        } else {
            // Not a first launch, so the tutorial is skipped.
            finishTutorial();
        }
    }

    @Override
    protected final void onTutorialEvent(ActionBarHelper helper) {

    }
}
