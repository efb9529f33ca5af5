/*
 * Keeps one shared tracker that follows the foreground activity and shows a fading banner when the
 * current screen has known issues. Activities call onActivityCreated and onActivityResumed from
 * their lifecycle. Both store the activity in currentActivity, and unless it is one of the
 * tracker's own four screens, they record a user step and pass it to ActivityWatcher.watch. A
 * resume also re-registers the shake listener, removes any leftover banner and restarts the
 * warning timer. The two show methods put a banner into the current activity's content view and
 * schedule its removal five seconds later.
 */
package seldalia.com.bugtrackerlibrary.BugTracker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import seldalia.com.bugtrackerlibrary.BugTracker.Model.MDLScreenIssuesModel;

import unnamed.ActivityWatcher;
import unnamed.ImageDownloadTask;
import unnamed.MultiIssueClickListener;
import unnamed.MultiWarningRemover;
import com.renbefen.pegasus.R;
import unnamed.ShakeDetector;
import unnamed.SharedPrefs;
import unnamed.SingleIssueClickListener;
import unnamed.SingleWarningRemover;
import unnamed.TrackerUtils;
import unnamed.WarningImageCallback;
import unnamed.WarningTimer;
import unnamed.WarningTouchListener;

public final class BugTracker {
    private static boolean enabled = true;
    private static boolean sending = false;
    /**
     * The only instance, since the constructor is private; getDefault and getInstance both return
     * it.
     */
    public static BugTracker instance = new BugTracker();
    /**
     * The last activity reported through the lifecycle hooks. The banner methods and
     * isInBugTrackerScreen read it, so a hook must have run before a banner is shown.
     */
    public Activity currentActivity;
    private TRACKEVENT trackEvent = TRACKEVENT.SHAKE;
    private int shakeCount = 0;
    private int volumeCount = 0;
    private long startTime;
    private String trackerName = "SHAKER";
    private static ShakeDetector shakeDetector;
    private final String crashHandlerPackage = "cat.ereza.customactivityoncrash";
    private final String internalOsPackage = "com.android.internal.os";
    private int state = 0;
    public Context context;
    /**
     * Shared bitmaps that the edit and big-image screens read when they are created, so these must
     * be set before those screens start.
     */
    public Bitmap screenshot;
    public Bitmap bigImage;
    /**
     * Timer started by the last resume. The next resume cancels it, so only the newest one is left
     * running.
     */
    private CountDownTimer warningTimer;

    public enum TRACKEVENT {
        SHAKE,
        TWO_FINGER_SWIPE,
        VOLUME_UP,
        VOLUME_DOWN
    }

    private BugTracker() {
    }

    public static Context getContext(BugTracker tracker) {
        return tracker.context;
    }

    public static Activity getActivity(BugTracker tracker) {
        return tracker.currentActivity;
    }

    /**
     * Shows a warning banner for a page that has a single known issue.
     */
    public static void showSingleIssueWarning(BugTracker tracker, MDLScreenIssuesModel model) {
        // Requires currentActivity to be non-null. If a banner with id bugtracker_info_ll is
        // already in the content view, it is reused instead of adding a second one.
        ViewGroup viewGroup = (ViewGroup) tracker.currentActivity.findViewById(android.R.id.content);
        View warningView = viewGroup.findViewById(R.id.bugtracker_info_ll);
        if (warningView == null) {
            warningView = tracker.currentActivity.getLayoutInflater().inflate(R.layout.single_item_page_warning_view, null);
            viewGroup.addView(warningView);
        }
        // Removal is posted on a Handler bound to the calling thread's looper, 5000 ms from now;
        // every call schedules its own removal.
        new Handler().postDelayed(new SingleWarningRemover(tracker, viewGroup, warningView), 5000L);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the banner spans the full width and is as
        // tall as its content.
        warningView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        tracker.setWarningTouchListener(warningView, model);
        ImageView screenshotView = (ImageView) warningView.findViewById(R.id.ssIV);
        // Only the first issue fills this banner, so issues must hold at least one entry. The
        // image download starts only when the URL is non-empty, and it runs asynchronously with
        // WarningImageCallback holding the image view.
        if (!TextUtils.isEmpty(model.issues.get(0).image_url)) {
            new ImageDownloadTask(model.issues.get(0).image_url, new WarningImageCallback(tracker, screenshotView)).execute(new Void[0]);
        }
        ((TextView) warningView.findViewById(R.id.issueTitle)).setText(model.issues.get(0).title);
        ((TextView) warningView.findViewById(R.id.issueDesc)).setText(model.issues.get(0).summary);
        warningView.setOnClickListener(new SingleIssueClickListener(tracker));
        // A zero-length fade to transparent, followed by a 1000 ms fade from 0 to 1, makes the
        // banner appear out of nothing whether it is new or reused.
        AlphaAnimation hideAnimation = new AlphaAnimation(1.0F, 0.0F);
        hideAnimation.setDuration(0L);
        hideAnimation.setStartOffset(0L);
        warningView.startAnimation(hideAnimation);
        Animation fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
        fadeInAnimation.setDuration(1000L);
        fadeInAnimation.setStartOffset(0L);
        warningView.startAnimation(fadeInAnimation);
    }

    /**
     * Shows a warning banner for a page that has several known issues.
     */
    public static void showMultipleIssuesWarning(BugTracker tracker, MDLScreenIssuesModel model) {
        ViewGroup viewGroup = (ViewGroup) tracker.currentActivity.findViewById(android.R.id.content);
        View warningView = viewGroup.findViewById(R.id.bugtracker_info_ll);
        if (warningView == null) {
            warningView = tracker.currentActivity.getLayoutInflater().inflate(R.layout.multi_item_page_warning_view, null);
            viewGroup.addView(warningView);
        }
        new Handler().postDelayed(new MultiWarningRemover(tracker, viewGroup, warningView), 5000L);
        warningView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        tracker.setWarningTouchListener(warningView, model);
        ((TextView) warningView.findViewById(R.id.issueTitle)).setText("This page has " + model.issues.size() + " bugs:(");
        ((TextView) warningView.findViewById(R.id.issueCount)).setText(String.valueOf(model.issues.size()));
        warningView.setOnClickListener(new MultiIssueClickListener(tracker));
        AlphaAnimation hideAnimation = new AlphaAnimation(1.0F, 0.0F);
        hideAnimation.setDuration(0L);
        hideAnimation.setStartOffset(0L);
        warningView.startAnimation(hideAnimation);
        Animation fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
        fadeInAnimation.setDuration(1000L);
        fadeInAnimation.setStartOffset(0L);
        warningView.startAnimation(fadeInAnimation);
    }

    public static BugTracker getDefault() {
        return instance;
    }

    public static BugTracker getInstance() {
        return instance;
    }

    public static long getStartTime() {
        return getInstance().startTime;
    }

    public static Activity getCurrentActivity() {
        return getInstance().currentActivity;
    }

    public static void onActivityCreated(Activity activity) {
        // The activity is stored first because isInBugTrackerScreen reads it. The tracker's own
        // screens are not recorded as steps.
        getInstance().currentActivity = activity;
        if (!isInBugTrackerScreen()) {
            UTUserStepsUtils.recordStep(TrackerUtils.getTimestamp() + " " + getInstance().currentActivity.getClass().getName() + " was created");
            ActivityWatcher.watch(activity);
        }
    }

    public static void onActivityResumed(Activity activity) {
        getInstance().currentActivity = activity;
        // Cancelled before a new one is created below, so timers from earlier resumes don't pile
        // up.
        if (getInstance().warningTimer != null) {
            getInstance().warningTimer.cancel();
            getInstance().warningTimer = null;
        }
        if (!isInBugTrackerScreen()) {
            UTUserStepsUtils.recordStep(TrackerUtils.getTimestamp() + " " + getInstance().currentActivity.getClass().getName() + " was resumed");
            if (shakeDetector != null) {
                ShakeDetector shakeDetector = BugTracker.shakeDetector;
                // 2 is the SENSOR_DELAY_UI rate for SensorManager.registerListener.
                shakeDetector.sensorManager.registerListener(shakeDetector.listener, shakeDetector.sensor, 2);
            }
            ActivityWatcher.watch(activity);
            SharedPrefs.getString(activity.getApplicationContext(), "com.seldalia.shaker.DEFAULT_REPORTER_KEY");
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            // Clears a banner left in this activity's content view, so the new timer starts with
            // none on screen.
            if (viewGroup.findViewById(R.id.bugtracker_info_ll) != null) {
                viewGroup.removeView(viewGroup.findViewById(R.id.bugtracker_info_ll));
            }
            getInstance().warningTimer = new WarningTimer(getInstance());
            getInstance().warningTimer.start();
        }
    }

    public static boolean isInBugTrackerScreen() {
        // Returns false when currentActivity is null, because instanceof is false for null.
        return (getInstance().currentActivity instanceof UISendBugTypeSelectorActivity) || (getInstance().currentActivity instanceof UIFinishEditingActivity) || (getInstance().currentActivity instanceof UIEditScreenShotActivity) || (getInstance().currentActivity instanceof UIBigImageActivity);
    }

    public static TRACKEVENT getTrackEvent() {
        return getInstance().trackEvent;
    }

    private void setWarningTouchListener(View view, MDLScreenIssuesModel model) {
        view.setOnTouchListener(new WarningTouchListener(this, context, model));
    }
}
