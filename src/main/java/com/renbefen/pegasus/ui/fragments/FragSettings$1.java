/*
 * A two-entry string list built at construction, holding the given settings fragment's firstOption
 * followed by its secondOption.
 */
package com.renbefen.pegasus.ui.fragments;

import java.util.ArrayList;

import unnamed.SettingsFragment;

public class FragSettings$1 extends ArrayList<String> {

	final SettingsFragment settingsFragment;

	public FragSettings$1(SettingsFragment settingsFragment) {
		super();
		this.settingsFragment = settingsFragment;
		add(settingsFragment.firstOption);
		add(settingsFragment.secondOption);
	}
}
