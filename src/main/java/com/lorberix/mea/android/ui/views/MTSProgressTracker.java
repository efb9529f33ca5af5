package com.lorberix.mea.android.ui.views;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import java.util.List;

import unnamed.DrawableLoader;
import unnamed.StepClickListener;

public final class MTSProgressTracker extends MTSLinearLayout {

	public interface ProgressTrackerListener {
	}

	/**
	 * Used to save view states
	 */
	public static class SavedState extends BaseSavedState {

		int step;

		SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);
			// Must read in the same order writeToParcel writes: super state first, then step.
			step = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(step);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}

	private float textSize;

	/**
	 * Member Variables
	 */
	private int disabledSeparatorDrawableRes;
	private int stepDrawableRes;

	private ColorStateList textColor;
	private int textSizeState;
	private Typeface typeface;

	private int currentStep;
	private List<MTSTextView> stepViews;
	private List<ImageView> separatorViews;

	private ProgressTrackerListener listener;

	protected MTSProgressTracker() {
		super(null);
	}

	// Accessors used by the step click listener
	public static ProgressTrackerListener getListener(MTSProgressTracker tracker) {
		return tracker.listener;
	}

	public static int getCurrentStep(MTSProgressTracker tracker) {
		return tracker.currentStep;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		savedState.step = currentStep;
		return savedState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// begin boilerplate code so parent classes can restore state
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		// end

		currentStep = savedState.step;
		// Rebuilds all step and separator states from the restored step. This also sets
		// currentStep again.
		setProgressTrackerStep(currentStep);
	}

	/**
	 * Goes to specified step number
	 * 
	 * @param step
	 *            Step to go
	 */
	public void setProgressTrackerStep(int step) {

		// set disabled steps before
		for (int i = stepViews.size(); i != 0;) {
			// Resets every step and separator to disabled, unselected and unclickable. Separator
			// selectedStep - 1 sits before step selectedStep, so step 0 has no separator.
			final int selectedStep = --i;

			final MTSTextView tv = stepViews.get(selectedStep);
			tv.setBackgroundResource(stepDrawableRes);
			tv.setTextColor(textColor);
			tv.setEnabled(false);
			tv.setSelected(false);
			tv.setOnClickListener(null);

			if (selectedStep > 0) {
				// IMAGE
				final ImageView iv = separatorViews.get(selectedStep - 1);
				iv.setBackgroundDrawable(DrawableLoader.getDrawable(getContext(),
						disabledSeparatorDrawableRes));
				iv.setEnabled(false);
				iv.setSelected(false);
			}
		}

		// set enabled steps and current step after
		boolean isThisCurrentStep = true;
		// Walks from the requested step down to 0, so step must be between 0 and stepViews.size()
		// - 1, or get throws. With 4 steps and step 2, step 2 is selected, steps 0 and 1 and
		// separators 0 and 1 become enabled and clickable, and step 3 and separator 2 keep the
		// disabled state from the first loop.
		for (int i = step; ; i--) {
			// TEXT
			final MTSTextView tv = stepViews.get(i);
			tv.setBackgroundResource(stepDrawableRes);
			tv.setTextColor(textColor);

			// Only the first pass, the requested step, becomes current. It is selected but stays
			// disabled and gets no click listener.
			if (isThisCurrentStep) {
				currentStep = i;
				tv.setSelected(true);
				isThisCurrentStep = false;
			} else {
				tv.setEnabled(true);
				tv.setSelected(false);
				// Each earlier step gets its own listener holding its index, so tapping it can go
				// back to that step.
				tv.setOnClickListener(new StepClickListener(this, i));
			}

			// Step 0 has no separator before it, and this is the loop's only exit.
			if (i <= 0) {
				return;
			}

			// IMAGE
			final ImageView iv = separatorViews.get(i - 1);
			iv.setBackgroundResource(disabledSeparatorDrawableRes);
			iv.setEnabled(true);
			iv.setSelected(false);
		}
	}

	/**
	 * Sets progress tracker listener
	 * 
	 * @param listener
	 *            Progress tracker listener
	 */
	public void setProgressTrackerListener(ProgressTrackerListener listener) {
		this.listener = listener;
	}

	/**
	 * @return the disabledSeparatorDrawableRes
	 */
	public int getDisabledSeparatorDrawableRes() {
		return disabledSeparatorDrawableRes;
	}

	/**
	 * @param disabledSeparatorDrawableRes
	 *            the disabledSeparatorDrawableRes to set
	 */
	public void setDisabledSeparatorDrawableRes(int disabledSeparatorDrawableRes) {
		this.disabledSeparatorDrawableRes = disabledSeparatorDrawableRes;
	}

	/**
	 * @return the stepDrawableRes
	 */
	public int getStepDrawableRes() {
		return stepDrawableRes;
	}

	/**
	 * @param stepDrawableRes
	 *            the stepDrawableRes to set
	 */
	public void setStepDrawableRes(int stepDrawableRes) {
		this.stepDrawableRes = stepDrawableRes;
	}

	/**
	 * 
	 * @return the textColor
	 */
	public ColorStateList getTextColor() {
		return textColor;
	}

	/**
	 * @param textColor
	 *            the textColor to set
	 */
	public void setTextColor(ColorStateList textColor) {
		this.textColor = textColor;
	}

	/**
	 * 
	 * @return the textSize
	 */
	public float getTextSize() {
		return textSize;
	}

	/**
	 * @param textSize
	 *            the textSize to set
	 */
	public void setTextSize(float textSize) {
		this.textSize = textSize;
		this.textSizeState = 0;
	}

	/**
	 * 
	 * @return the typeface
	 */
	public Typeface getTypeface() {
		return typeface;
	}

	/**
	 * @param typeface
	 *            the typeface to set
	 */
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

}
