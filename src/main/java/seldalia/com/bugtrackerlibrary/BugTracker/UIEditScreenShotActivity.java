/*
 * Lets the user draw on the tracker's shared screenshot in one of four colors before finishing.
 * onCreate puts a drawing view into the image container, restores the last color from shared
 * preferences, loads the stored auth response and connects the color, finish and delete listeners.
 * applyColor keeps the stored preference, selectedColor, the four check marks and the drawing
 * view's pen color in agreement. Static accessors give helper classes that hold this activity
 * access to its drawing view, container and color.
 */
package seldalia.com.bugtrackerlibrary.BugTracker;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import seldalia.com.bugtrackerlibrary.Components.CMPMyImageView;

import unnamed.AuthResponse;
import unnamed.BaseActivity;
import unnamed.ColorClickListener;
import unnamed.DeleteClickListener;
import unnamed.FinishEditingClickListener;
import com.renbefen.pegasus.R;
import unnamed.SharedPrefs;
import unnamed.TrackerUtils;

public class UIEditScreenShotActivity extends BaseActivity {
	private LinearLayout imageContainer;
	private CMPMyImageView drawingView;
	private int selectedColor;
	private ImageView color1Selected;
	private ImageView color2Selected;
	private ImageView color3Selected;
	private ImageView color4Selected;
	private AuthResponse authResponse;
	/**
	 * One listener instance, created with this activity, is shared by all four color swatches.
	 */
	private View.OnClickListener colorClickListener = new ColorClickListener(this);

	public static CMPMyImageView getDrawingView(UIEditScreenShotActivity activity) {
		return activity.drawingView;
	}

	public static CMPMyImageView setDrawingView(UIEditScreenShotActivity activity, CMPMyImageView drawingView) {
		activity.drawingView = drawingView;
		return drawingView;
	}

	/**
	 * Lets outside classes change the color, since applyColor is private.
	 */
	public static void selectColor(UIEditScreenShotActivity activity, int color) {
		activity.applyColor(color);
	}

	public static LinearLayout getImageContainer(UIEditScreenShotActivity activity) {
		return activity.imageContainer;
	}

	public static int getSelectedColor(UIEditScreenShotActivity activity) {
		return activity.selectedColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(1);
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		setContentView(R.layout.activity_edit_screen_shot);
		getWindow().setLayout(-1, -1);
		this.imageContainer = (LinearLayout) findViewById(R.id.imageContainerLL);
		this.color1Selected = (ImageView) findViewById(R.id.color1SelectedIV);
		this.color2Selected = (ImageView) findViewById(R.id.color2SelectedIV);
		this.color3Selected = (ImageView) findViewById(R.id.color3SelectedIV);
		this.color4Selected = (ImageView) findViewById(R.id.color4SelectedIV);
		findViewById(R.id.color1IV).setOnClickListener(this.colorClickListener);
		findViewById(R.id.color2IV).setOnClickListener(this.colorClickListener);
		findViewById(R.id.color3IV).setOnClickListener(this.colorClickListener);
		findViewById(R.id.color4IV).setOnClickListener(this.colorClickListener);
		// The drawing view must exist before applyColor runs below, because applyColor ends by
		// setting its color.
		this.drawingView = new CMPMyImageView(this);
		this.imageContainer.addView(this.drawingView);
		// applyColor stores the values "1" to "4"; a non-numeric value would make parseInt throw
		// NumberFormatException. If nothing is stored, color 1 is used.
		if (SharedPrefs.getString(this, "com.seldalia.shaker.SELECTED_COLOR") != null) {
			applyColor(Integer.parseInt(SharedPrefs.getString(this, "com.seldalia.shaker.SELECTED_COLOR")));
		} else {
			applyColor(1);
		}
		this.authResponse = TrackerUtils.parseAuthResponse(SharedPrefs.getString(this, "com.seldalia.shaker.AUTH_RESPONSE"));
		// Reads the screenshot held by the tracker, which must be set before this screen opens.
		this.drawingView.setImageBitmap(BugTracker.getInstance().screenshot);
		this.drawingView.setDrawingCacheEnabled(true);
		findViewById(R.id.activityEditSSFinishEditingTV).setOnClickListener(new FinishEditingClickListener(this));
		findViewById(R.id.deleteIV).setOnClickListener(new DeleteClickListener(this));
		BugTracker.onActivityCreated(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BugTracker.onActivityResumed(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 9999 with result -1 (RESULT_OK) closes this screen as well; any other result
		// leaves it open. Other request codes go to the base class.
		if (requestCode == 9999) {
			if (resultCode == -1) {
				finish();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Codes 1 to 4 each store the code, load the matching color resource and show only that
	 * swatch's check mark. Any other code changes nothing here, and the previous selectedColor is
	 * passed to the drawing view again; before any valid choice that value is 0.
	 */
	private void applyColor(int color) {
		switch (color) {
			case 1:
				SharedPrefs.putString(this, "com.seldalia.shaker.SELECTED_COLOR", "1");
				this.selectedColor = getResources().getColor(R.color.color1);
				this.color1Selected.setVisibility(View.VISIBLE);
				this.color2Selected.setVisibility(View.GONE);
				this.color3Selected.setVisibility(View.GONE);
				this.color4Selected.setVisibility(View.GONE);
				break;
			case 2:
				SharedPrefs.putString(this, "com.seldalia.shaker.SELECTED_COLOR", "2");
				this.selectedColor = getResources().getColor(R.color.color2);
				this.color1Selected.setVisibility(View.GONE);
				this.color2Selected.setVisibility(View.VISIBLE);
				this.color3Selected.setVisibility(View.GONE);
				this.color4Selected.setVisibility(View.GONE);
				break;
			case 3:
				SharedPrefs.putString(this, "com.seldalia.shaker.SELECTED_COLOR", "3");
				this.selectedColor = getResources().getColor(R.color.color3);
				this.color1Selected.setVisibility(View.GONE);
				this.color2Selected.setVisibility(View.GONE);
				this.color3Selected.setVisibility(View.VISIBLE);
				this.color4Selected.setVisibility(View.GONE);
				break;
			case 4:
				SharedPrefs.putString(this, "com.seldalia.shaker.SELECTED_COLOR", "4");
				this.selectedColor = getResources().getColor(R.color.color4);
				this.color1Selected.setVisibility(View.GONE);
				this.color2Selected.setVisibility(View.GONE);
				this.color3Selected.setVisibility(View.GONE);
				this.color4Selected.setVisibility(View.VISIBLE);
				break;
		}
		this.drawingView.setColor(this.selectedColor);
	}

	@Override
	protected void onDestroy() {
		// Frees the drawing view's bitmap before the base class tears the activity down.
		this.drawingView.recycleBitmap();
		super.onDestroy();
	}
}
