/*
 * Shows a full-screen, transparent chooser that offers reporting a bug or cancelling, each handled
 * by its own click listener. It tells BugTracker when it is created and when it resumes.
 */
package seldalia.com.bugtrackerlibrary.BugTracker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import unnamed.ReportBugClickListener;
import unnamed.SelectorCancelClickListener;
import com.renbefen.pegasus.R;
import unnamed.BaseActivity;

public class UISendBugTypeSelectorActivity extends BaseActivity {

    TextView reportBugView;
    TextView sendFeedbackView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title window feature must be requested before super.onCreate and before any
        // content is set, or Android rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // A fully transparent background and a match-parent window let the chooser layout sit on
        // top of the previous screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        setContentView(R.layout.activity_send_bug_type_selector);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        reportBugView = findViewById(R.id.reportABugTV);
        sendFeedbackView = findViewById(R.id.sendFeedbackTV);

        reportBugView.setOnClickListener(new ReportBugClickListener(this));
        findViewById(R.id.cancelTV).setOnClickListener(new SelectorCancelClickListener(this));

        BugTracker.onActivityCreated(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BugTracker.onActivityResumed(this);
    }
}
