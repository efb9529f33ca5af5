package com.ralnoro.mkt.mobile.sdk.domain;

import java.util.ArrayList;

/**
 * The events posted to the server in one request.
 */
public class EventList extends ArrayList<MobileEvent> {
}
