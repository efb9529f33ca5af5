/*
 * Shows the tracker's shared bigImage full screen over a transparent window with no title bar,
 * with click listeners on both the image and the root layout. It reports its lifecycle to
 * BugTracker, which treats it as one of its own screens and so records no user step.
 */
package seldalia.com.bugtrackerlibrary.BugTracker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.BaseActivity;
import unnamed.BigImageClickListener;
import unnamed.BigImageRootClickListener;
import com.renbefen.pegasus.R;

public class UIBigImageActivity extends BaseActivity {
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Feature 1 is the no-title window feature. It must be requested before the content view
		// is set.
		requestWindowFeature(1);
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		setContentView(R.layout.activity_big_image);
		// -1, -1 makes the window fill the screen in both directions.
		getWindow().setLayout(-1, -1);
		this.imageView = (ImageView) findViewById(R.id.activityBitImageIV);
		this.imageView.setImageBitmap(BugTracker.getInstance().bigImage);
		findViewById(R.id.rootRL).setOnClickListener(new BigImageRootClickListener(this));
		this.imageView.setOnClickListener(new BigImageClickListener(this));
		BugTracker.onActivityCreated(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BugTracker.onActivityResumed(this);
	}
}
