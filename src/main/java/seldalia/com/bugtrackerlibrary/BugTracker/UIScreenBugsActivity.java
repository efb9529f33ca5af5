/*
 * Shows the issues recorded for one screen in a pager, one fragment per issue, under a title that
 * gives the position. The issues arrive serialized in the launching intent. The pager is built in
 * code and added to a container. A page change listener reads the issues and the title view back
 * through the static accessors.
 */
package seldalia.com.bugtrackerlibrary.BugTracker;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import seldalia.com.bugtrackerlibrary.BugTracker.Model.MDLScreenIssueModel;
import seldalia.com.bugtrackerlibrary.BugTracker.Model.MDLScreenIssuesModel;

import unnamed.ScreenIssueFragment;
import unnamed.IssuePageChangeListener;
import unnamed.CommonUtils;
import com.renbefen.pegasus.R;
import unnamed.BaseActivity;

public class UIScreenBugsActivity extends BaseActivity {

    private TextView titleView;
    public MDLScreenIssuesModel screenIssues;

    public LinearLayout viewPagerContainer;
    public ViewPager.e pageChangeListener = new IssuePageChangeListener(this);

    // Accessors used by the page change listener.
    public static MDLScreenIssuesModel getScreenIssues(UIScreenBugsActivity activity) {
        return activity.screenIssues;
    }

    public static TextView getTitleView(UIScreenBugsActivity activity) {
        return activity.titleView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_bugs);

        // The extra must exist and contain a non-null issues list, because the adapter and the
        // title both use that list directly.
        screenIssues = (MDLScreenIssuesModel) getIntent().getSerializableExtra("ScreenBugsActivity_SCREEN_ISSUES");

        viewPagerContainer = findViewById(R.id.viewPagerContainer);
        titleView = findViewById(R.id.titleTV);

        ViewPager viewPager = new ViewPager(this);

        // A pager created in code needs an id so the fragment manager can attach its pages.
        // View.generateViewId exists only from API 17, so older devices use the helper.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            viewPager.setId(CommonUtils.generateViewId());
        } else {
            viewPager.setId(View.generateViewId());
        }

        viewPagerContainer.addView(viewPager);

        BugsPagerAdapter mAdapter = new BugsPagerAdapter(getSupportFragmentManager(), screenIssues.issues);
        viewPager.setAdapter(mAdapter);

        // The title starts on the first page; for example, three issues give "Issues - 1/3".
        titleView.setText("Issues - 1/" + screenIssues.issues.size());
        viewPager.a(pageChangeListener);
    }

    /**
     * Creates each page's fragment from the issue at that position. The list passed in is kept as
     * is, not copied.
     */
    public static final class BugsPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<MDLScreenIssueModel> issues;

        public BugsPagerAdapter(FragmentManager fm, ArrayList<MDLScreenIssueModel> bugs) {
            super(fm);
            issues = bugs;
        }

        @Override
        public int getCount() {
            return issues.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ScreenIssueFragment.newInstance(issues.get(position));
        }
    }
}
