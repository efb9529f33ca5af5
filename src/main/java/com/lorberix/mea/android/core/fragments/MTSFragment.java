/*
 * Base for screens that inflate a layout chosen by the subclass, hand the view to initViews, and
 * restyle the action bar title with a subclass-supplied typeface once the activity exists. Child
 * fragments are placed through the shared ComposeFragmentConfig from AppContextProvider. Each
 * placement uses this fragment's child FragmentManager and the id of the view group that holds
 * this fragment's view. addFragment always pushes onto the back stack, while addFragmentToStack
 * lets the caller choose.
 */
package com.lorberix.mea.android.core.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AppCompatActivity;
import navigation.AppContextProvider;
import navigation.ComposeFragmentConfig;
import app.spans.TypefaceSpan;

public abstract class MTSFragment extends Fragment {

	public abstract int getLayoutResId();
	public abstract void initViews(LayoutInflater inflater, View view);

	/**
	 * Does nothing when there is no action bar, no current title, or a null typeface, which is
	 * what getTypeface returns unless a subclass overrides it.
	 */
	public void setActionBarTypeface(ActionBar actionBar, Typeface typeface) {
		if (actionBar == null) {
			return;
		}
		CharSequence title = actionBar.getTitle();
		if (title != null && typeface != null) {
			actionBar.setTitle(createTypefaceTitle(title, typeface));
		}
	}

	public SpannableString createTypefaceTitle(CharSequence title, Typeface typeface) {
		SpannableString newTitle = new SpannableString(title);
		if (typeface == null) {
			return newTitle;
		}
		TypefaceSpan span = new TypefaceSpan(typeface);
		// The span covers the whole title from index 0 to its length, so a 5-character title gets
		// one span over 0 to 5.
		newTitle.setSpan(span, 0, newTitle.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return newTitle;
	}

	public Typeface getTypeface() {
		return null;
	}

	public int getContainerId() {
		// Valid only once the view exists and is attached: getView() and its parent must be
		// non-null, and the parent must be a ViewGroup or the cast fails.
		return ((ViewGroup) getView().getParent()).getId();
	}

	public ComposeFragmentConfig getNavigator() {
		return AppContextProvider.getComposeFragmentConfig();
	}

	public String getScreenName() {
		return getClass().getSimpleName();
	}

	public void addFragment(Fragment fragment, String key) {
		addFragmentToStack(fragment, key, true);
	}

	public void addFragmentToStack(Fragment fragment, String key, boolean addToStack) {
		ComposeFragmentConfig navigator = getNavigator();
		commitFragment(navigator, fragment, key, addToStack);
	}

	public void addFragmentNamed(MTSFragment fragment) {
		addFragment(fragment, fragment.getScreenName());
	}

	public void commitFragment(ComposeFragmentConfig navigator, Fragment fragment, String key, boolean addToStack) {
		FragmentManager fm = getChildFragmentManager();
		int containerId = getContainerId();

		navigator.commit(fm, fragment, key, containerId, addToStack);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host activity must be an AppCompatActivity, or this cast fails.
		setActionBarTypeface(((AppCompatActivity) getActivity()).getSupportActionBar(), getTypeface());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutResId(), container, false);
		initViews(inflater, view);
		return view;
	}
}
