/*
 * Hosts the settings fragment and applies picks made in its lists. Here index selects the list and
 * position the entry. For index 0, the language label is shown and the app language changes only
 * when the label is English or Turkish and differs from the current code. For index 1, the chosen
 * debug URL index is stored both in the app instance and in preferences, and its URL is shown.
 */
package com.renbefen.pegasus.ui.activities;

import com.renbefen.pegasus.R;
import com.renbefen.pegasus.core.Pegasus;

import unnamed.BaseActivity;
import unnamed.SettingsFragment;
import unnamed.ActionCallbacks;
import unnamed.PrefsUtil;

public class ActSettings extends BaseActivity implements ActionCallbacks.SettingsListener {

    @Override
    public final void setupContent() {
        setFragment(new SettingsFragment(), SettingsFragment.TAG, false, false);
    }

    @Override
    public final void onSettingsItemSelected(int position, int index) {
        SettingsFragment settingsFragment = (SettingsFragment) getSupportFragmentManager()
                .findFragmentByTag(SettingsFragment.TAG);

        // The fragment is found by the tag given in setupContent; if it is absent, the pick is
        // ignored.
        if (settingsFragment != null) {
            if (index == 0) {
                Pegasus pegasus = Pegasus.getInstance();
                settingsFragment.languageText.setText(settingsFragment.languages.get(position));

                // Matches the displayed label against the localized names; any other label updates
                // the text only.
                if (settingsFragment.languages.get(position).equals(settingsFragment.getString(R.string.english))) {
                    if (!pegasus.language.equals(settingsFragment.englishCode)) {
                        pegasus.changeLanguage(settingsFragment.getActivity(),
                                settingsFragment.englishCode);
                    }
                } else if (settingsFragment.languages.get(position).
                        equals(settingsFragment.getString(R.string.turkish))) {
                    if (!pegasus.language.equals(settingsFragment.turkishCode)) {
                        pegasus.changeLanguage(settingsFragment.getActivity(),
                                settingsFragment.turkishCode);
                    }
                }
            } else if (index == 1) {
                Pegasus pegasus = Pegasus.getInstance();
                // Sets both the index and a changed flag on the shared instance, besides
                // persisting it below.
                pegasus.debugUrlIndex = position;
                pegasus.debugUrlChanged = true;

                // store the selected url index
                PrefsUtil.putInt("debug_url_index", position);

                // position must be a valid index into debugUrls.
                settingsFragment.debugUrlText.setText(settingsFragment.debugUrls[position]);
            }
        }
    }
}
