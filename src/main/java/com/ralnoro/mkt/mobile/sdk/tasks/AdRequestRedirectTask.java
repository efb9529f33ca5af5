/*
 * Looks up an ad redirect URL for one spot through the midtier services and reports the outcome to
 * a ResultHandler. run gathers the device ID, application ID and current session ID, then requests
 * the redirect. It stores either the redirect URL or an exception in fields. The finally block
 * then calls one handler method: handleError when an exception was stored, handleResult otherwise.
 */
package com.ralnoro.mkt.mobile.sdk.tasks;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.SASCollector;
import com.ralnoro.mkt.mobile.sdk.domain.AdRequestRedirect;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServices;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesException;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesFactory;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

public class AdRequestRedirectTask extends BaseSASCollectorTask {
	public static final String TAG = AdRequestRedirectTask.class.getSimpleName();
	private static final long SESSION_WAIT_TIMEOUT = 10000;
	private static final long SESSION_WAIT_SLEEP = 500;
	private String spotId;
	private ResultHandler handler;
	private MidtierServicesException exception = null;
	private String redirectUrl = null;
	
	public interface ResultHandler {
		public void handleResult(String redirectUrl);
		public void handleError(MidtierServicesException e);
	}
	
	public AdRequestRedirectTask(String spotId, ResultHandler handler){
		super();
		this.spotId  = spotId;
		this.handler = handler;
	}

	public void run(){
		MidtierServices services = MidtierServicesFactory.newMidtierServices();
		try {
			final SASCollector collector = SASCollector.getInstance();
			final String deviceId = collector.getDeviceID();
			final String appId    = collector.getApplicationID();
			final String currentSessionId = InternalSingleton.get().getSessionData().getCurrentSessionId();
			final AdRequestRedirect adRedirect = services.getAdRequestRedirect(spotId, deviceId, appId, currentSessionId);

			// A null response is only logged and not treated as an error, so handleResult still
			// runs, with a null URL.
			if (adRedirect != null) {
				redirectUrl = adRedirect.getUrl();
			} else {
				SLog.e(TAG, "Invalid response for ad redirect.");
			}
		} catch (MidtierServicesException mse) {
			// A 404 code is logged as an unknown spot ID; other codes log the exception message.
			if (mse.getErrorData().getCode() == 404) {
				SLog.e(TAG, "404 Spot ID %s not found.", spotId);
			} else {
				SLog.e(TAG, "Error getting Ad redirect: " + mse.getLocalizedMessage());			
			}
			this.exception = mse;
		} catch (Throwable t) {
			// Any other failure, including runtime errors, is wrapped so the handler receives a
			// MidtierServicesException.
			this.exception = new MidtierServicesException(t);
		} finally {
			if( handler != null ) {
				if( this.exception != null ) {
					handler.handleError( this.exception );
				} else {
					handler.handleResult( this.redirectUrl );
				}
			}
		}
	}

}
