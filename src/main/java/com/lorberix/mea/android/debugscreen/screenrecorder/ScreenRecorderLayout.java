/*
 * Provides a debug-screen panel for setting up screen recording and listing past recordings.
 * initUserInterface binds the controls, fills the size spinner from a string array and the history
 * list from RecordSettings, and hides the countdown switch while the delay field is empty. The
 * overlay button saves the current choices through RecordSettings before going on.
 * onDebugScreenVisible appends the newest history entry unless it is already the last item shown,
 * so coming back after a recording adds it only once.
 */
package com.lorberix.mea.android.debugscreen.screenrecorder;

import app.resources.ArrayIds;
import app.resources.LayoutIds;
import app.resources.OverlayButtonControls;
import app.resources.ViewIds;
import app.history.HistoryAdapter;
import app.history.RecordSettings;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;
import com.lorberix.mea.android.debugscreen.views.DebugScreenBaseLayout;

public final class ScreenRecorderLayout extends DebugScreenBaseLayout {
    private Spinner videoSizePercentageSpinner;
    private Switch showTouchesSwitch;
    private Switch showCountdownSwitch;
    private Button recordingOverlayButton;
    private EditText startingDelayEditText;
    private ListView recordingHistoryListView;
    private HistoryAdapter recordHistoryAdapter;

    public ScreenRecorderLayout(Context context) {
        super(context);
    }

    @Override
    public int getDebugScreenLayout() {
        return LayoutIds.layout_screen_recorder;
    }

    @Override
    public void initUserInterface() {
        videoSizePercentageSpinner = (Spinner) findViewById(ViewIds.spinner_video_size_percentage);
        showTouchesSwitch = (Switch) findViewById(ViewIds.switch_show_touches);
        showCountdownSwitch = (Switch) findViewById(ViewIds.switch_show_countdown);
        recordingOverlayButton = (Button) findViewById(ViewIds.button_show_recording_overlay);
        startingDelayEditText = (EditText) findViewById(ViewIds.edittext_recording_delay);
        recordingHistoryListView = (ListView) findViewById(ViewIds.record_history_list_view);

        // The spinner shows the string array as it stands, and the click handler parses the
        // selected item with Integer.valueOf, so every entry must be a plain integer.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                getResources().getStringArray(ArrayIds.screen_recorder_percentages_array));
        videoSizePercentageSpinner.setAdapter(adapter);
        // The list starts with the stored history entries, each shown in a two-line item layout.
        recordHistoryAdapter = new HistoryAdapter(getContext(),
                android.R.layout.simple_list_item_2, RecordSettings.getHistoryEntries(getContext()));
        recordingHistoryListView.setAdapter(recordHistoryAdapter);

        startingDelayEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public void afterTextChanged(Editable s) {
                // An empty delay hides the countdown switch and unchecks it, so a hidden switch is
                // never saved as on.
                if (TextUtils.isEmpty(s)) {
                    showCountdownSwitch.setVisibility(View.GONE);
                    showCountdownSwitch.setChecked(false);
                } else {
                    showCountdownSwitch.setVisibility(View.VISIBLE);
                }
            }
        });

        recordingOverlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                Callback.onClick_enter(view);
                try {
                    // Arguments are touches, percentage, delay and countdown. An empty delay is
                    // saved as 0, and text that is not an integer makes Integer.valueOf throw.
                    RecordSettings.saveSettings(getContext(),
                            showTouchesSwitch.isChecked(),
                            Integer.valueOf(videoSizePercentageSpinner.getSelectedItem().toString()),
                            TextUtils.isEmpty(startingDelayEditText.getText()) ? 0 : Integer.valueOf(startingDelayEditText.getText().toString()),
                            showCountdownSwitch.isChecked());

                    boolean debugLogsEnabled = OverlayButtonControls.DISPLAY_DEBUG_LOGS;
                    throw null;
                } finally {
                    // In finally, so the monitoring exit call pairs with the enter call even when
                    // saving or the code after it throws.
                    Callback.onClick_exit();
                }
            }
        });
    }

    @Override
    public void onDebugScreenVisible() {
        String lastRecordEntry = RecordSettings.getLastHistoryEntry(getContext());
        if (!TextUtils.isEmpty(lastRecordEntry)) {
            // Compares with the last list item so that repeated visits without a new recording add
            // nothing. Example: after one recording, the first visit appends its entry and the
            // second visit returns here.
            if (!recordHistoryAdapter.items.isEmpty()
                    && TextUtils.equals(lastRecordEntry, recordHistoryAdapter.items.get(recordHistoryAdapter.items.size() - 1))) {
                return;
            } else {
                recordHistoryAdapter.add(lastRecordEntry);
                // The list view redraws only after the adapter reports the change.
                recordHistoryAdapter.notifyDataSetChanged();
            }
        }
    }
}
