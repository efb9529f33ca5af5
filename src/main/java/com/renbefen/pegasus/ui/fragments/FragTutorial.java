/*
 * Shows one page of a three-page tutorial. newInstance stores the page position in the arguments,
 * and initViews turns it into a TutorialOrder constant by ordinal. That constant sets the
 * background, the description texts and colors, and whether a skip button or a continue button
 * appears. Either button calls the host activity's TutorialListener.onTutorialFinished, so the
 * host must implement that interface and decide what finishing means.
 */
package com.renbefen.pegasus.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbefen.pegasus.R;

import unnamed.ActionBarHelper;
import unnamed.ResourceHelper;
import unnamed.TutorialBaseFragment;

public class FragTutorial extends TutorialBaseFragment implements View.OnClickListener {

	public static final String TAG = FragTutorial.class.getSimpleName();
	private static final String KEY_POSITION = "keyPosition";
	private TutorialListener listener;
	private LinearLayout container;
	private TextView skipButton;
	private TextView descriptionTitle;
	private TextView descriptionContent;
	private TextView continueButton;

	/**
	 * Implemented by the host activity; onAttach fails if it is missing.
	 */
	public interface TutorialListener {
		void onTutorialFinished();
	}

	public static FragTutorial newInstance(int position) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_POSITION, position);
		FragTutorial fragment = new FragTutorial();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// The listener comes from getActivity() rather than the passed context. A failed cast
			// is rethrown as a RuntimeException naming the activity class.
			listener = (TutorialListener) getActivity();
		} catch (ClassCastException e) {
			throw new RuntimeException(getActivity().getClass().getSimpleName() + " must implement TutorialListener");
		}

	}

	@Override
	public final int getLayoutId() {
		return R.layout.frag_tutorial;
	}

	@Override
	public final void initViews(View view) {
		container = (LinearLayout) view.findViewById(R.id.frag_tutorial_linearlayout_container);
		skipButton = (TextView) view.findViewById(R.id.frag_tutorial_textview_skip_tutorial);
		skipButton.setOnClickListener(this);
		descriptionTitle = (TextView) view.findViewById(R.id.frag_tutorial_textview_description_title);
		descriptionContent = (TextView) view.findViewById(R.id.frag_tutorial_textview_description_content);
		continueButton = (TextView) view.findViewById(R.id.frag_tutorial_textviewbutton_continue);
		continueButton.setOnClickListener(this);
		// The position must be a valid TutorialOrder ordinal, 0 to 2, or values()[position]
		// throws; for example, 1 selects SECOND.
		int position = getArguments().getInt(KEY_POSITION);

		TutorialOrder tutorialOrder = TutorialOrder.values()[position];
		container.setBackgroundResource(tutorialOrder.backgroundRes);
		// Skippable pages show the tinted skip text with its arrow and hide continue; the last
		// page does the reverse. INVISIBLE keeps each hidden button's layout space.
		if (tutorialOrder.skipAllowed) {
			skipButton.setVisibility(View.VISIBLE);
			skipButton.setTextColor(ResourceHelper.getColor(this.getContext(), tutorialOrder.skipTextColor));
			skipButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceHelper.getDrawable(this.getContext(), tutorialOrder.skipArrowRes), null);
			continueButton.setVisibility(View.INVISIBLE);
		} else {
			skipButton.setVisibility(View.INVISIBLE);
			continueButton.setVisibility(View.VISIBLE);
		}
		descriptionTitle.setText(tutorialOrder.descriptionHeader);
		descriptionTitle.setTextColor(ResourceHelper.getColor(this.getContext(), tutorialOrder.descriptionTextColor));
		descriptionContent.setText(tutorialOrder.descriptionContent);
		descriptionContent.setTextColor(ResourceHelper.getColor(this.getContext(), tutorialOrder.descriptionTextColor));
	}

	@Override
	public final void initData() {
		// no-op
	}

	@Override
	public final void setupActionBar(ActionBarHelper context) {
		// no-op
	}

	@Override
	public void onClick(View view) {
		listener.onTutorialFinished();
	}

	/**
	 * Declaration order is the page order, since the stored position is used as the ordinal.
	 * THIRD's zero skip color and arrow are never read, because its skipAllowed is false.
	 */
	public enum TutorialOrder {

		FIRST(R.drawable.android_tutorial_1, R.color.tutorial_skip_text_white, R.drawable.arrows_white_icon, true, R.string.tutorial_1_header, R.string.tutorial_1_info, R.color.white),

		SECOND(R.drawable.android_tutorial_2, R.color.tutorial_skip_text_yellow, R.drawable.arrows_yellow_icon, true, R.string.tutorial_2_header, R.string.tutorial_2_info, R.color.black),

		THIRD(R.drawable.android_tutorial_3, 0, 0, false, R.string.tutorial_3_header, R.string.tutorial_3_info, R.color.black);

		int backgroundRes;
		int skipTextColor;
		int skipArrowRes;
		boolean skipAllowed;
		int descriptionHeader;
		int descriptionContent;
		int descriptionTextColor;

		/**
		 * Arguments are background drawable, skip text color, skip arrow drawable, skip flag,
		 * header string, content string and description text color, all as resource ids except the
		 * flag.
		 */
		TutorialOrder(int backgroundRes, int skipTextColor, int skipArrowRes, boolean skipAllowed, int descriptionHeader, int descriptionContent, int descriptionTextColor) {
			this.backgroundRes = backgroundRes;
			this.skipTextColor = skipTextColor;
			this.skipArrowRes = skipArrowRes;
			this.skipAllowed = skipAllowed;
			this.descriptionHeader = descriptionHeader;
			this.descriptionContent = descriptionContent;
			this.descriptionTextColor = descriptionTextColor;
		}
	}
}
