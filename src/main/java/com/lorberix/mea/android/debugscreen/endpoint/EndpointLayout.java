/*
 * Debug screen for choosing a backend endpoint and a proxy host and port, with choices kept in
 * preferences under the PREFERENCE_TAG keys. initUserInterface finds the views, fills the remember
 * box and text fields from stored values, and wires the clicks. setEndpoints must come after it,
 * since it sets its adapter on the ListView found there. When the screen goes invisible, the
 * selected endpoint is stored if remember is ticked. The reset button wipes all preferences and
 * starts the app's launch activity.
 */
package com.lorberix.mea.android.debugscreen.endpoint;

import app.resources.LayoutIds;
import app.resources.OverlayButtonControls;
import app.resources.PrefsHelper;
import app.resources.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;
import com.lorberix.mea.android.debugscreen.views.DebugScreenBaseLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EndpointLayout
        extends DebugScreenBaseLayout
        implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Preference keys; the same strings are read back in initUserInterface and
	 * createEndpointItems, so renaming one loses values stored under the old name.
	 */
	public static final String PREFERENCE_TAG_USE_INPUT = "useInput";
	public static final String PREFERENCE_TAG_REMEMBER = "remember";
	public static final String PREFERENCE_TAG_ENDPOINT = "endpoint";
	public static final String PREFERENCE_TAG_INPUT_ENDPOINT = "inputEndpoint";
	public static final String PREFERENCE_TAG_PROXY_HOST = "proxyHost";
	public static final String PREFERENCE_TAG_PROXY_PORT = "proxyPort";
	public static final String PREFERENCE_TAG_USE_PROXY = "useProxy";
	public static final String ENDPOINT_KEY_CUSTOM_URL = "CustomURL";

	private EndpointAdapter adapter;
	private CheckBox checkBoxRemember;
	private EditText editTextEndpoint;
	private EditText editTextProxyHost;
	private EditText editTextProxyPort;
	/**
	 * Name of the remembered endpoint, loaded only when remember was stored as true;
	 * saveEndpointIfRequired writes it back.
	 */
	private String selectedEndpoint;
	private Button buttonUseProxy;
	private Button buttonNoProxy;
	private OverlayButtonControls.OverlayListener listener;
	private ListView listViewEndpoint;

    public EndpointLayout(Context context) {
        super(context);
    }

    @Override
    public int getDebugScreenLayout() {
        return LayoutIds.layout_endpoint_chooser;
    }

    @Override
    public void initUserInterface() {

		checkBoxRemember = (CheckBox) findViewById(ViewIds.checkbox_remember);
		setRememberChecked(PrefsHelper.getBoolean2(getContext(), PREFERENCE_TAG_REMEMBER));

		editTextEndpoint = (EditText) findViewById(ViewIds.edittext_endpoint);
		editTextEndpoint.setText(PrefsHelper.getString2(getContext(), PREFERENCE_TAG_INPUT_ENDPOINT));

		editTextProxyHost = (EditText) findViewById(ViewIds.edittext_proxyhost);
		editTextProxyHost.setText(PrefsHelper.getString2(getContext(), PREFERENCE_TAG_PROXY_HOST));

		editTextProxyPort = (EditText) findViewById(ViewIds.edittext_proxyport);
		editTextProxyPort.setText(PrefsHelper.getString2(getContext(), PREFERENCE_TAG_PROXY_PORT));

		listViewEndpoint = (ListView) findViewById(ViewIds.listview_endpoint);

        boolean enabled = OverlayButtonControls.enabled;
		buttonUseProxy = (Button) findViewById(ViewIds.button_use_proxy);
		buttonNoProxy = (Button) findViewById(ViewIds.button_no_proxy);
		buttonUseProxy.setOnClickListener(this);
		buttonNoProxy.setOnClickListener(this);
		findViewById(ViewIds.button_reset).setOnClickListener(this);
		findViewById(ViewIds.button_use).setOnClickListener(this);
		listViewEndpoint.setOnItemClickListener(this);
    }

    @Override
    public void onDebugScreenInvisible() {
        saveEndpointIfRequired();
    }

	private void getPreferences() {
		if (PrefsHelper.getBoolean2(getContext(), PREFERENCE_TAG_USE_INPUT)) {
			PrefsHelper.getString2(getContext(), PREFERENCE_TAG_INPUT_ENDPOINT);
			boolean enabled = OverlayButtonControls.enabled;
			// Always fails with a NullPointerException
			throw null;
		}
		if (PrefsHelper.getBoolean2(getContext(), PREFERENCE_TAG_REMEMBER)) {
			PrefsHelper.getString2(getContext(), PREFERENCE_TAG_ENDPOINT);
			boolean enabled = OverlayButtonControls.enabled;
			// Always fails with a NullPointerException
			throw null;
		}
		PrefsHelper.getBoolean2(getContext(), PREFERENCE_TAG_USE_PROXY);
	}

	/**
	 * Builds one item per map entry in the map's iteration order, with the key as name and the
	 * value as URL. An entry is marked selected when its key equals the remembered endpoint name.
	 */
	private List<EndpointItem> createEndpointItems(Map<String, String> endpoints) {
		int size = endpoints.size();
		List<EndpointItem> items = new ArrayList<EndpointItem>(size);

		boolean remember = PrefsHelper.getBoolean2(getContext(), PREFERENCE_TAG_REMEMBER);

		// When remember is off the field keeps its earlier value, null on a new layout, so with
		// null only an item with a null name would match.
		if (remember) {
            selectedEndpoint = PrefsHelper.getString2(getContext(), PREFERENCE_TAG_ENDPOINT);
		}

		for (Map.Entry<String, String> endpoint : endpoints.entrySet()) {
			EndpointItem.EndpointItemBuilder builder = new EndpointItem.EndpointItemBuilder(endpoint.getKey(), endpoint.getValue());
			builder.markSelected(selectedEndpoint);

			items.add(builder.build());
		}

		return items;
	}

	public void saveEndpoint(String endpoint, boolean remember) {
		PrefsHelper.putBoolean2(getContext(), PREFERENCE_TAG_REMEMBER, remember);
		PrefsHelper.putString2(getContext(), PREFERENCE_TAG_ENDPOINT, endpoint);
	}

	public void saveEndpointIfRequired() {
		// Stores only a non-empty selection and only while the box is ticked; an unticked box
		// leaves the stored remember flag and endpoint as they were.
		if (!TextUtils.isEmpty(selectedEndpoint) && isRememberChecked()) {
			saveEndpoint(selectedEndpoint, true);
		}
	}

	/**
	 * The boolean parameter shadows the field of the same name and is stored as the use-input
	 * flag. The call then clears the remembered list choice by writing an empty endpoint with
	 * remember set to false.
	 */
	public void saveInputEndpoint(String endpoint, boolean selectedEndpoint) {
		PrefsHelper.putBoolean2(getContext(), PREFERENCE_TAG_USE_INPUT, selectedEndpoint);
		PrefsHelper.putString2(getContext(), PREFERENCE_TAG_INPUT_ENDPOINT, endpoint);

		saveEndpoint("", false);
	}

	public void saveProxy(String proxyHost, String proxyPort) {
		PrefsHelper.putString2(getContext(), PREFERENCE_TAG_PROXY_HOST, proxyHost);
		PrefsHelper.putString2(getContext(), PREFERENCE_TAG_PROXY_PORT, proxyPort);
		// Saving a proxy also turns proxy use on; turning it off goes through updateProxy, which
		// writes false without touching the stored host or port.
		PrefsHelper.putBoolean2(getContext(), PREFERENCE_TAG_USE_PROXY, true);
	}

	public void setEndpoints(Map<String, String> endpoints) {
		if (endpoints == null || endpoints.isEmpty()) {
			return;
		}

		List<EndpointItem> items = createEndpointItems(endpoints);

		adapter = new EndpointAdapter(getContext(), items);

		for (EndpointItem item : items) {
			if(!TextUtils.isEmpty(item.getUrl())) {
				boolean enabled = OverlayButtonControls.enabled;
			}
		}

		listViewEndpoint.setAdapter(adapter);
	}

	public void setRememberChecked(boolean remember) {
		checkBoxRemember.setChecked(remember);
	}

	public boolean isRememberChecked() {
		return checkBoxRemember.isChecked();
	}

	@Override
	public void onClick(View view) {
        // Reports the click through AppConnectInternal, then opens a Dynatrace callback block that
        // the finally clause closes even if a branch throws.
        AppConnectInternal.collectButtonClickEvent(view);
        Callback.onClick_enter(view);
        try {
            if (view.getId() == ViewIds.button_reset) {
                PrefsHelper.clearAll(getContext());
                // Clears every stored choice, then starts the launch activity with
                // FLAG_ACTIVITY_CLEAR_TOP, which ends activities above it in the task if it is
                // already running.
                Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getContext().startActivity(launchIntent);
            } else if (view.getId() == ViewIds.button_use) {
                String endpoint = editTextEndpoint.getText().toString();
                saveInputEndpoint(endpoint, true);
            } else if (view.getId() == ViewIds.button_use_proxy) {
                updateProxy(true);
            } else if (view.getId() == ViewIds.button_no_proxy) {
                updateProxy(false);
            }
        } finally {
            Callback.onClick_exit();
        }
    }

	private void turnOnProxy(String proxyHost, String proxyPort) {

	}

	private void turnOffProxy() {

	}

	/**
	 * Selects exactly one of the two proxy buttons to mirror the chosen state. It then either
	 * stores host and port as typed, empty strings included, or just clears the use flag.
	 */
	private void updateProxy(boolean checked) {
		buttonUseProxy.setSelected(checked);
		buttonNoProxy.setSelected(!checked);

		if (checked) {
			String host = editTextProxyHost.getText().toString();
			String port = editTextProxyPort.getText().toString();
			turnOnProxy(host, port);

			saveProxy(host, port);
		} else {
			turnOffProxy();
			PrefsHelper.putBoolean2(getContext(), PREFERENCE_TAG_USE_PROXY, false);
		}
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Callback.onItemClick_enter(view, position);
        try {
            boolean enabled = OverlayButtonControls.enabled;
            // A list tap does not store the tapped item; while the overlay flag is off it stores
            // the typed endpoint with use-input false, which also clears the remembered selection.
            if (!enabled) {
                String endpoint = editTextEndpoint.getText().toString();
                saveInputEndpoint(endpoint, false);
            }
        } finally {
            Callback.onItemClick_exit();
        }
    }
}
