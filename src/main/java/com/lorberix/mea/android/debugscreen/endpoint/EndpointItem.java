/*
 * Holds one debug endpoint entry: its fixed name, its URL, whether it is the chosen one, and a
 * connectivity status that starts as NEUTRAL. The nested builder sets selection by comparing
 * names.
 */
package com.lorberix.mea.android.debugscreen.endpoint;

import android.text.TextUtils;

public final class EndpointItem {

	public final String name;
	public ConnectivityStatus status = ConnectivityStatus.NEUTRAL;
	public boolean selected;
	public String url;

    public EndpointItem(String name, String url, boolean selected) {
		super();

		this.name = name;
		this.url = url;
		this.selected = selected;
	}

    public String getUrl() {
        return url;
    }

    public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public enum ConnectivityStatus {

		NEUTRAL, ONLINE, OFFLINE, TIMEOUT;
	}

    public static class EndpointItemBuilder{

        public String name;
        public String url;
        public boolean selected;

        public EndpointItemBuilder(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public EndpointItemBuilder markSelected(String selectedBaseURL) {
            // Selection is by name, not URL: with name "Staging" and selectedBaseURL "Staging" the
            // item is selected. TextUtils.equals also treats two nulls as equal.
            this.selected = TextUtils.equals(name, selectedBaseURL);
            return this;
        }

        public EndpointItem build() {
            return new EndpointItem(name, url, selected);
        }
    }
}
