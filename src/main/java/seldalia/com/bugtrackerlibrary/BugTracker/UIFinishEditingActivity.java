/*
 * Lets the user finish a bug report by filling in a title, a summary and a reporter, with a
 * screenshot preview, and passes the actual sending to listener and task classes. onCreate reads
 * from preferences a stored authentication response, a default reporter name and key, and the last
 * unsent title and summary, then puts them into the views. The static accessors give those outside
 * classes the private views, the parsed auth response and a retry counter; this activity instance
 * is the state they all share. Pressing back saves the current title and summary so that the next
 * onCreate can restore them.
 */
package seldalia.com.bugtrackerlibrary.BugTracker;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import seldalia.com.bugtrackerlibrary.BugTracker.Model.MDLUserModel;

import unnamed.AuthResponse;
import unnamed.BugReport;
import unnamed.AvatarDownloadTask;
import unnamed.SendReportTask;
import unnamed.AvatarDownloadListener;
import unnamed.ReporterClickListener;
import unnamed.PreviewClickListener;
import unnamed.SendClickListener;
import unnamed.SendReportListener;
import unnamed.ReporterDialogCancelListener;
import unnamed.ReporterSelectedListener;
import unnamed.PreferenceUtils;
import unnamed.CommonUtils;
import com.renbefen.pegasus.R;
import unnamed.BaseActivity;

public class UIFinishEditingActivity extends BaseActivity {

	private TextView reporterNameView, remainingView;
	private LinearLayout reporterLayout, sendLayout;
	private EditText titleInput, summaryInput;
	private ImageView previewImage, reporterImage;

	private AuthResponse authResponse;
	/**
	 * Retry counter for sending, read and changed only through the static helpers below. It starts
	 * at zero for each new activity instance.
	 */
	private int retryCount = 0;

	// Accessors used by the listener and task classes.
	public static ImageView getReporterImage(UIFinishEditingActivity activity) {
		return activity.reporterImage;
	}

	/**
	 * The same report object goes to both the task and its listener, so the listener works with
	 * exactly the report the task sent.
	 */
	public static void sendReport(UIFinishEditingActivity activity, BugReport report) {
		new SendReportTask(activity, report, new SendReportListener(activity, report)).execute();
	}

	/**
	 * Lists user names in the order of the auth response's users list. The selection listener
	 * receives the adapter so it can map the chosen position back to a name. onCreate must already
	 * have set authResponse.
	 */
	public static void showReporterDialog(UIFinishEditingActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.a("Select One Name:-");
		ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice);
		for (MDLUserModel model : activity.authResponse.users) {
			adapter.add(model.name);
		}
		// Negative button text and listener
		String cancelText = activity.getString(R.string.cancel);
		ReporterDialogCancelListener cancelListener = new ReporterDialogCancelListener(activity);
		builder.a.k = cancelText;
		builder.a.l = cancelListener;
		// The selection listener handles a picked name; dismissing the dialog goes to the cancel
		// listener created above.
		builder.setAdapter(adapter, new ReporterSelectedListener(activity, adapter));
		builder.a().show();
	}

	public static TextView getReporterNameView(UIFinishEditingActivity activity) {
		return activity.reporterNameView;
	}

	public static EditText getTitleInput(UIFinishEditingActivity activity) {
		return activity.titleInput;
	}

	public static EditText getSummaryInput(UIFinishEditingActivity activity) {
		return activity.summaryInput;
	}

	public static int getRetryCount(UIFinishEditingActivity activity) {
		return activity.retryCount;
	}

	/**
	 * Returns the value before the increase, so on a fresh counter the first call returns 0 and
	 * leaves the counter at 1.
	 */
	public static int incrementRetryCount(UIFinishEditingActivity activity) {
		return activity.retryCount++;
	}

	public static int resetRetryCount(UIFinishEditingActivity activity) {
		activity.retryCount = 0;
		return 0;
	}

	public static AuthResponse getAuthResponse(UIFinishEditingActivity activity) {
		return activity.authResponse;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finish_editing);

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("");
		TextView titleTV = toolbar.findViewById(R.id.titleTV);
		titleTV.setText(R.string.send_report);
		getDelegate().setSupportActionBar(toolbar);
		getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		reporterLayout = findViewById(R.id.activityFinishEditingReporterLL);
		reporterNameView = findViewById(R.id.activityFinishEditingReporterNameTV);
		remainingView = findViewById(R.id.activityFinishEditingRemainingTV);
		titleInput = findViewById(R.id.activityFinishEditingTitleET);
		summaryInput = findViewById(R.id.activityFinishEditingSummaryET);
		previewImage = findViewById(R.id.activityFinishEditingPreviewIV);
		sendLayout = findViewById(R.id.activityFinishEditingSendLL);
		reporterImage = findViewById(R.id.activityFinishEditingReporterIV);

		final String authenticationResponse = PreferenceUtils.getString(this, "com.seldalia.shaker.AUTH_RESPONSE");
		final String defaultReporter = PreferenceUtils.getString(this, "com.seldalia.shaker.DEFAULT_REPORTER");
		final String defaultReporterKey = PreferenceUtils.getString(this, "com.seldalia.shaker.DEFAULT_REPORTER_KEY");

		// The lines below read remaining and users straight from the result, so the parser must
		// return an object with a non-null users list.
		authResponse = CommonUtils.parseAuthResponse(authenticationResponse);

		// A value such as 5 is shown as "(Remaining : 5)". A null or empty value hides the label
		// instead.
		if (!TextUtils.isEmpty(authResponse.remaining)) {
			remainingView.setText("(Remaining : " + authResponse.remaining + ")");
			remainingView.setVisibility(View.VISIBLE);
		} else
			remainingView.setVisibility(View.GONE);

		// The reporter key is stored as the name view's tag, so it stays attached to the displayed
		// name.
		if (defaultReporter != null) {
			reporterNameView.setText(defaultReporter);
			reporterNameView.setTag(defaultReporterKey);
			MDLUserModel current = null;
			// The first user whose name matches, ignoring case, is used. With no match the name is
			// still shown, but no avatar is downloaded.
			for (MDLUserModel model : authResponse.users) {
				if (model.name.equalsIgnoreCase(defaultReporter)) {
					current = model;
					break;
				}
			}
			if (current != null) {
				new AvatarDownloadTask(current.avatar_url, new AvatarDownloadListener(this))
						.execute();
			}
		}
		// Restores drafts saved by onBackPressed. If a preference is missing, that field keeps its
		// layout default.
		String lastTitle = PreferenceUtils.getString(this, "com.seldalia.shaker.LAST_TITLE");
		if (lastTitle != null)
			titleInput.setText(lastTitle);
		String lastSummary = PreferenceUtils.getString(this, "com.seldalia.shaker.LAST_MESSAGE");
		if (lastSummary != null)
			summaryInput.setText(lastSummary);

		reporterLayout.setOnClickListener(new ReporterClickListener(this));
		// Shows the screenshot held by the shared BugTracker instance.
		previewImage.setImageBitmap(BugTracker.getInstance().bigImage);
		previewImage.setOnClickListener(new PreviewClickListener(this));
		sendLayout.setOnClickListener(new SendClickListener(this));

		// BugTracker is notified only after every view and listener has been set up.
		BugTracker.onActivityCreated(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BugTracker.onActivityResumed(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Title and summary are stored even though the activity is finishing, so an unsent draft
		// carries over to the next visit.
		super.onBackPressed();

		PreferenceUtils.putString(this, "com.seldalia.shaker.LAST_TITLE", titleInput.getText().toString());
		PreferenceUtils.putString(this, "com.seldalia.shaker.LAST_MESSAGE", summaryInput.getText().toString());
	}
}
