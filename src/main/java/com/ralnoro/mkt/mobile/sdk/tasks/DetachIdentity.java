/*
 * Detaches the device's identity through the midtier services, optionally across channels. It may
 * then queue a new focus event that forces a new session, and it reports success or failure
 * through an optional callback.
 */
package com.ralnoro.mkt.mobile.sdk.tasks;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.SASCollector;
import com.ralnoro.mkt.mobile.sdk.SASCollectorEvent;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServices;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesFactory;

import java.util.List;

public class DetachIdentity extends BaseSASCollectorTask  {
	private final String TAG = DetachIdentity.class.getSimpleName();
	private SASCollector.DetachIdentityCallback callback;
	private boolean willSendNewFocusEvent;
	private String deviceId;
	private List<Integer> retryTimes;
	private boolean crossChannel;

	public DetachIdentity(String deviceId, boolean willSendNewFocusEvent, SASCollector.DetachIdentityCallback callback, boolean xChannel) {
		super();
		this.callback = callback;
		this.deviceId = deviceId;
		this.willSendNewFocusEvent = willSendNewFocusEvent;
        this.crossChannel = xChannel;
	}

	public void run() {
		MidtierServices services = MidtierServicesFactory.newMidtierServices();
		try {
			services.detachIdentity(deviceId, crossChannel);
			// The focus event is sent only when the caller asked for it and focus tracking is not
			// disabled. The session is marked as first before the event is added with
			// FORCE_NEW_SESSION.
			if (willSendNewFocusEvent && !InternalSingleton.get().isFocusTrackingDisabled()) {
				InternalSingleton.get().getSessionData().setFirstSession(true);
				SASCollectorEvent appEvent = new SASCollectorEvent(
						"focus", null);
				InternalSingleton.get().addAppEventInternal(appEvent, MobileEvent.SessionIndicator.FORCE_NEW_SESSION);
			}
			if (callback != null) {
				callback.onComplete(true);
			}
		} catch (Throwable e) {
			if (callback != null) {
				callback.onComplete(false);
			}
		}
	}

}
