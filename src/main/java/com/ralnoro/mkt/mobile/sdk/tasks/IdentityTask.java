/*
 * Sends one identity value of a given type for a device to the midtier services. The result goes
 * to whichever of two callback styles the constructor received. run builds an IdentityData from
 * the value, type, application ID, current load ID and a device info map, then calls
 * services.identity. On failure it clears the last identity stored in session data before
 * notifying. Exceptions thrown by callbacks are swallowed on each path.
 */
package com.ralnoro.mkt.mobile.sdk.tasks;

import android.content.Context;

import com.ralnoro.mkt.mobile.sdk.DeviceAndApplicationInfoHelper;
import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.SASCollector;
import com.ralnoro.mkt.mobile.sdk.domain.IdentityData;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServices;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesException;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesFactory;

import java.util.Map;

/**
 * A task that sends identity data for a device to the backend.
 */
public class IdentityTask extends BaseSASCollectorTask {
	private final String TAG = IdentityTask.class.getSimpleName();
	private SASCollector.IdentityCallback callback;
	private Context context;
	private String value;
	private String deviceId;
	private String type;
	private SASCollector.IdentityCallbackWithMessage callbackWithMessage;

	/**
	 * Shared by both public constructors. Each of them sets one callback field and nulls the
	 * other.
	 */
	private IdentityTask(Context context, String value, String type, String deviceId) {
		super();
		this.context = context;
		this.value = value;
		this.type = type;
		this.deviceId = deviceId;
	}

	/**
	 * Construct an Identity task with a callback.
	 */
	public IdentityTask(Context context, String value, String type, String deviceId, SASCollector.IdentityCallback cb) {
		this(context, value, type, deviceId);
		this.callback = cb;
		this.callbackWithMessage = null;
	}

	/**
	 * Construct an Identity Task with an augmented callback.
	 */
	public IdentityTask(Context context, String value, String type, String deviceId, SASCollector.IdentityCallbackWithMessage cb) {
		this(context, value, type, deviceId);
		this.callbackWithMessage = cb;
		this.callback = null;
	}
	
	public void run() {
		MidtierServices services = MidtierServicesFactory.newMidtierServices();
		try {
			Map<String, String> deviceInfo = DeviceAndApplicationInfoHelper.buildDeviceInfo(context);
			
			IdentityData data = new IdentityData();
			data.setType(type);
			data.setValue(value);
			data.setAppId(SASCollector.getInstance().getApplicationID());
			data.setLoadId(InternalSingleton.get().getSessionData()
					.getCurrentLoadId());
			data.setVariables(deviceInfo);

			services.identity(deviceId, data);

			// Callback errors are caught here so that the outer catch blocks do not treat them as
			// a failed request, which would clear the stored identity.
			try {
				if (callback != null) {
					callback.onComplete(true);
				}

				if (callbackWithMessage != null) {
					callbackWithMessage.onComplete(true, "Remote request succeeded");
				}
			} catch (Exception e) {
				// callback failures are ignored
			}
		} catch (MidtierServicesException mte) {
			int errorCode              = mte.getErrorData().getCode();
			String callbackMsg         = mte.getLocalizedMessage();

			InternalSingleton.get().getSessionData().clearLastIdentity();
			try {
				if (callback != null) {
					callback.onComplete(false);
				}
				// The message is rebuilt from the error code. For example, code 500 with message
				// "timeout" gives "Remote request failed with error 500, timeout". The plain
				// callback receives no message.
				callbackMsg  = "Remote request failed with error " + errorCode;
				if( mte.getLocalizedMessage() != null ) {
					callbackMsg += ", "+mte.getLocalizedMessage();
				}
				if (callbackWithMessage != null) {
					callbackWithMessage.onComplete(false, callbackMsg );
				}
			} catch (Exception e) {
				// callback failures are ignored
			}
			
		} catch( Exception e ) {
			// Other exceptions carry no error code, so the message holds only the exception's
			// localized text.
			String callbackMsg = "Remote request failed with error " + e.getLocalizedMessage();
			InternalSingleton.get().getSessionData().clearLastIdentity();
			try {
				if (callback != null) {
					callback.onComplete(false);
				}
				if (callbackWithMessage != null) {
					callbackWithMessage.onComplete(false, callbackMsg);
				}
			} catch (Exception ee) {
				// callback failures are ignored
			}
		}
	}
}
