/*
 * Sends the SDK's REST calls to the configured tag server and turns the replies into domain
 * objects. Each public method builds a Uri from the tag server URL plus path segments (an endpoint
 * name, then the tenant ID, then further IDs). It passes that Uri, an optional body object and an
 * optional response class to executeHttp, which makes one attempt, or to executeHttpWithRetries,
 * which spaces attempts by the intervals from InternalSingleton. Both executors send cookies from
 * the WebView CookieManager, store returned Set-Cookie headers back into it, and copy the session
 * ID and timeouts from the _SI_M_SID cookie into SessionData. Both are synchronized on the
 * instance that get() returns, and a 422 status shuts the collector down.
 */
package com.ralnoro.mkt.mobile.sdk.server;

import android.net.Uri;
import android.text.format.DateUtils;
import android.webkit.CookieManager;

import com.dynatrace.android.callback.Callback;
import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.JsonHandler;
import com.ralnoro.mkt.mobile.sdk.SASCollector;
import com.ralnoro.mkt.mobile.sdk.domain.AdRequestRedirect;
import com.ralnoro.mkt.mobile.sdk.domain.ErrorData;
import com.ralnoro.mkt.mobile.sdk.domain.EventList;
import com.ralnoro.mkt.mobile.sdk.domain.GeofenceContainer;
import com.ralnoro.mkt.mobile.sdk.domain.IdentityData;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.domain.SessionData;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleGeofence;
import com.ralnoro.mkt.mobile.sdk.domain.TokenData;
import com.ralnoro.mkt.mobile.sdk.domain.VersionedAPIData;
import com.ralnoro.mkt.mobile.sdk.util.SLog;
import com.ralnoro.mkt.mobile.sdk.util.StringUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.SSLException;

public class MidtierServices {

	private static final String TAG = MidtierServices.class.getSimpleName();

	private static final String HTTP_DEFAULT_CONTENT_TYPE = "application/json";

	private static final String HTTP_HEADER_CONTENT_LENGTH = "Content-Length";

	private static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";

	private static final String HTTP_HEADER_DATE = "Date";

    private static final String HTTP_HEADER_ACCEPT = "Accept";

	private static final String HTTP_HEADER_COOKIE = "Cookie";
	private static final String HTTP_HEADER_SET_COOKIE = "Set-Cookie";

	private static final String HTTP_USER_AGENT = "SASCollector/Android/1.89.0";

	private static final String HTTP_HEADER_USER_AGENT = "User-Agent";

	/**
	 * Name of the cookie whose value holds three dot-separated pieces: session ID, idle timeout in
	 * minutes and maximum session length in minutes; both response parsers look for it in every
	 * Set-Cookie header.
	 */
	private static final String COOKIE_SI_M_SID = "_SI_M_SID";

	/**
	 * Path segments and query names appended after the tag server URL; in every built path the
	 * endpoint segment is followed directly by the tenant ID.
	 */
	private static final String REST_ENDPOINT_GEOFENCES = "geofences";
	private static final String REST_ENDPOINT_PARAM_LATITUDE = "latitude";
	private static final String REST_ENDPOINT_PARAM_LONGITUDE = "longitude";
	private static final String REST_ENDPOINT_EVENTS = "e";
	private static final String REST_ENDPOINT_SPOT = "spots";
	private static final String REST_ENDPOINT_PUSH_TOKEN = "tokens";
	private static final String REST_ENDPOINT_DEVICES = "device";

	/**
	 * Serializes request bodies and parses response bodies into the class the caller passes as
	 * expectedResponse.
	 */
	private JsonHandler jsonHandler = new JsonHandler();

	/**
	 * Created lazily on the first call to get() and reused afterwards.
	 */
	private static MidtierServices instance;

	/**
	 * Formats the Date request header with the default locale and time zone; in this code it is
	 * used only inside the two synchronized executors.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z");

	/**
	 * The constant name, upper-cased, is passed to setRequestMethod, so each name must match an
	 * HTTP verb exactly.
	 */
	public enum HttpMethod { GET, POST, PUT, DELETE }

	/**
	 * Builds spots/tenant/app/device/spot under the tag server and makes a single GET attempt. For
	 * example, IDs T, A, D and S give the path suffix spots/T/A/D/S, and the response body is
	 * parsed into AdRequestRedirect.
	 */
	public AdRequestRedirect getAdRequestRedirect(String spotId, String appId, String deviceId)
			throws MidtierServicesException {
		String tenantId = SASCollector.getInstance().getTenantID();

		Uri uri = getUriBuilder(REST_ENDPOINT_SPOT, tenantId, appId, deviceId, spotId).build();

		return executeHttp(HttpMethod.GET, uri, null, AdRequestRedirect.class);
	}

	/**
	 * <p>
	 * Retrieve the location of spot content for the provided spot ID, app ID and
	 * device ID, and mobile session ID.
	 * </p>
	 *
	 * @param spotId		the ID of the spot for which content is to be fetched.
	 * @param appId			the app ID associated with the app requesting content.
	 * @param deviceId		the device ID associated with the device that is requesting content.
	 * @param mSessionId	the session ID associated with an instance of an app that is executing on
	 * a device.
	 * @return				an {@link com.ralnoro.mkt.mobile.sdk.domain.AdRequestRedirect} object that
	 * provides the URL to retrieve content for the provided IDs.
	 * @throws MidtierServicesException
	 * Throws {@link com.ralnoro.mkt.mobile.sdk.server.MidtierServicesException} if a problem occurs
	 * fetching a location for the content associated with the parameters.
	 */
	public AdRequestRedirect getAdRequestRedirect(String spotId, String appId, String deviceId,
												  String mSessionId) throws MidtierServicesException {
		// Stays null only if the delegated call returns null, which happens when executeHttp gets
		// a 2xx with no parsed body.
		AdRequestRedirect adRequestRedirect = null;

		// A null session ID falls back to the three-argument variant, so no sessionId query
		// parameter is sent at all, rather than an empty one.
		if (mSessionId == null) {
			// noinspection RedundantCast
			adRequestRedirect = getAdRequestRedirect(spotId, appId, deviceId);
		} else {
			String tenantId = SASCollector.getInstance().getTenantID();

			// Same path as the three-argument variant plus a query such as ?sessionId=M for
			// session ID M.
			Uri uri = getUriBuilder(REST_ENDPOINT_SPOT, tenantId, appId, deviceId, spotId)
					.appendQueryParameter("sessionId", mSessionId).build();

			adRequestRedirect = executeHttp(HttpMethod.GET, uri, null, AdRequestRedirect.class);
		}

		return adRequestRedirect;
	}

/**
 * Wraps a bare HTTP status in ErrorData so callers can branch on getErrorData().getCode();
 * getGeofences turns 404 into an empty result, and the retry loop stops retrying on 422.
 */
private MidtierServicesException composeException(int statusCode, URL url) {
	ErrorData errorData = new ErrorData();
	errorData.setCode(statusCode);
	MidtierServicesException responseException = new MidtierServicesException(errorData);
	responseException.setUrl(url.toString());
	return responseException;
}

	/**
	 * Makes exactly one attempt. A 2xx returns the body parsed into expectedResponse, or null when
	 * expectedResponse is null. Any other status throws MidtierServicesException carrying that
	 * status. Transport failures are wrapped in the same exception type, and the connection is
	 * disconnected in finally on every path. The unchecked cast is needed because expectedResponse
	 * is Class<?> while the caller chooses T.
	 */
	@SuppressWarnings("unchecked")
	private synchronized <T> T executeHttp(HttpMethod method, Uri uri, Object fromData, Class<?> expectedResponse)
 throws MidtierServicesException {
		HttpURLConnection conn = null;

		try {
			SLog.d(TAG, "Outbound request: %s %s", method.toString().toUpperCase(), uri.toString());

			// Converting the Uri string here means a malformed URL surfaces as
			// MalformedURLException, which is caught and wrapped below.
			URL url = new URL(uri.toString());

			conn = HttpURLConnectionFactory.getInstance().open(url);
			
			conn.setRequestMethod(method.toString().toUpperCase());
			
			// Stays application/json unless the body's class carries a VersionedAPIData
			// annotation, whose contentType then replaces it.
			String contentType = HTTP_DEFAULT_CONTENT_TYPE;
			final OutputStream os;
			final byte[] content;
			
			if (fromData != null) {
				VersionedAPIData annotation = fromData.getClass().getAnnotation(VersionedAPIData.class);
				
				if (annotation != null) {
					contentType = annotation.contentType();
				}
				// The body is serialized twice: once to a string for the debug log and once into
				// the byte buffer that is actually sent.
				SLog.d(TAG, "JSON data for %s : %s", fromData.getClass().getName(), jsonHandler.toJson(fromData));
				
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// The writer uses the platform default charset and buffers internally, so the
				// flush is required before toByteArray or the buffer could be missing the tail of
				// the JSON.
				OutputStreamWriter sos = new OutputStreamWriter(bos);
				jsonHandler.toJson(fromData, sos);
				sos.flush();
				
				content = bos.toByteArray();
				
				// The length counts encoded bytes, not characters; a body serialized as {"a":1}
				// gives 7.
				int contentLength = (content == null) ? 0 : content.length;
				
				SLog.d(TAG, "Content-Length: %d", contentLength);
				if (contentLength == 0) {
					SLog.d(TAG, "Empty content");
				}
				
				conn.setRequestProperty(HTTP_HEADER_CONTENT_LENGTH, Integer.toString(contentLength));
				// Output must be enabled before the connection's output stream can be requested
				// for the body write further down.
				conn.setDoOutput(true);
			} else {
				content = null;
			}
			String responseContentType = null;
			// When the response class has a VersionedAPIData annotation, its contentType is sent
			// as the Accept header; otherwise no Accept header is set.
			if (expectedResponse != null) {
				VersionedAPIData annotation = expectedResponse.
						getAnnotation(VersionedAPIData.class);
				if (annotation != null) {
					responseContentType = annotation.contentType();
				}
				conn.setDoInput(true);
			}

			// Refusal to accept cookies is only logged; the request still goes out, so session
			// tracking may be lost without an error.
			if (CookieManager.getInstance().acceptCookie() == false) {
				SLog.w(TAG, "Unable to accept session cookie.");
			}
			
			// Sends whatever cookies the WebView CookieManager holds for this exact URL, which is
			// how the session cookie from earlier replies travels with later calls.
			conn.setRequestProperty(HTTP_HEADER_COOKIE, CookieManager.getInstance().getCookie(url.toString()));
			conn.setRequestProperty(HTTP_HEADER_CONTENT_TYPE, contentType);
            conn.setRequestProperty(HTTP_HEADER_USER_AGENT, HTTP_USER_AGENT);
            conn.setRequestProperty(HTTP_HEADER_DATE, sdf.format(new Date()));
        if ( null != responseContentType ) {
            conn.setRequestProperty(HTTP_HEADER_ACCEPT, responseContentType);
        }
			// The body has to be written before the response code is requested, because asking for
			// the response code completes the request.
			if (content != null) {
				os  = Callback.getOutputStream(conn);
				os.write(content);
			}
			
			// The status is read through the Callback wrapper instead of directly from the
			// connection.
			int statusCode = Callback.getResponseCode(conn);
			
			SLog.d(TAG, "Response Code: %d", statusCode);

			Map<String, List<String>> responseHeaders = conn.getHeaderFields();
			
			// The header name is compared case-sensitively with "Set-Cookie"; the status line's
			// null key never matches.
			for (Entry<String, List<String>> responseHeaderEntry : responseHeaders.entrySet()) {
				if (HTTP_HEADER_SET_COOKIE.equals(responseHeaderEntry.getKey())) {
					List<String> headers = responseHeaderEntry.getValue();
					
					for (String s : headers) {
						// Only headers mentioning _SI_M_SID are parsed for session data, but every
						// Set-Cookie header is stored in CookieManager after this block.
						if (s.indexOf(COOKIE_SI_M_SID) != -1) {
							// Attributes are split on ";" and each is split on "="; a part must
							// give exactly two pieces with the name exactly _SI_M_SID, so a part
							// with leading whitespace does not match.
							String[] parts = s.split(";");
							
							if (parts != null) {
								for (String part : parts) {
									SLog.d(TAG, "Part %s %d", part, part.split("=").length);
									
									String[] cvals = part.split("=");
									if (cvals.length == 2 && COOKIE_SI_M_SID.equals(cvals[0])) {
										SLog.d(TAG, "Subpart %s %d", cvals[1], cvals[1].split("\\.").length);

										// The value must split into exactly three dot-separated
										// pieces, otherwise no session data changes. For
										// "abc.30.240" the session ID becomes abc, the timeout 30
										// × 60000 = 1,800,000 ms and the maximum 240 × 60000 =
										// 14,400,000 ms.
										String [] scvals = cvals[1].split("\\.");
										if (scvals.length == 3) {
											try {
												InternalSingleton.get().getSessionData().setCurrentSessionId(scvals[0]);

												// Strip quotes around the timeout values
												if (scvals[1].endsWith("\"")) {
													scvals[1] = scvals[1].substring(0, scvals[1].length()-1);
												}
												if (scvals[1].startsWith("\"")) {
													scvals[1] = scvals[1].substring(1);
												}

												if (scvals[2].endsWith("\"")) {
													scvals[2] = scvals[2].substring(0, scvals[2].length()-1);
												}
												if (scvals[2].startsWith("\"")) {
													scvals[2] = scvals[2].substring(1);
												}
												// parseInt yields an int, but multiplying by the
												// long MINUTE_IN_MILLIS widens the product to long,
												// so large minute counts do not overflow int.
												long timeOutInMillis = Integer.parseInt(scvals[1]) * 
														DateUtils.MINUTE_IN_MILLIS;
												long maxInMillis = Integer.parseInt(scvals[2]) * 
														DateUtils.MINUTE_IN_MILLIS;
												
												SLog.d(TAG, "Timeout update session: %d max: %d", timeOutInMillis, maxInMillis);
												// These are static fields, so the new limits apply
												// to every SessionData at once.
												SessionData.sessionTimeout = timeOutInMillis;
												SessionData.sessionMax = maxInMillis;
											} catch (NumberFormatException e) {
												SLog.w(TAG, "Error parsing session timeouts: " + e.getMessage());
											}
										}
										// Stops scanning parts after the first _SI_M_SID part,
										// whether or not its value had three pieces.
										break;
									}
								}
							}
						}
						// Each Set-Cookie value is stored under the request URL, so the next
						// request to that URL sends it back.
						SLog.d(TAG, "Setting cookie %s %s", url.toString(), s);
						CookieManager.getInstance().setCookie(url.toString(), s);
					}
				}
			}
			// Integer division puts every status from 200 through 299 in this branch, such as 200
			// or 204.
			if ( statusCode / 100 == 2 ) {
				InputStreamReader is = new InputStreamReader(Callback.getInputStream(conn));
		
				if (expectedResponse != null) {
					try {
						return (T) jsonHandler.fromJson(is, expectedResponse);
					} finally {
						is.close();
					}
				}
				is.close();
			}
			else if (statusCode == 422) {
				// Global shutdown signaled.
				SLog.d(TAG, "Global shutdown signaled.");
				// The collector is shut down before the exception is thrown, so the caller sees
				// the failure after shutdown has already started.
				SASCollector.getInstance().shutdown();
				throw composeException(statusCode, url);
			} else if (statusCode == 404) {
				// Handled apart from other statuses only so that it is not logged as an error; the
				// thrown exception carries 404 either way.
				throw composeException(statusCode, url);
			} else {
				SLog.e(TAG, "Unexpected status code from server: " + statusCode);
				throw composeException(statusCode, url);
			}
		} catch (SSLException e) {
		    SLog.e(TAG, "SSLException (" + e + ")in HTTPS comms: " + e.getMessage());
		    SLog.fullException(TAG, "MidtierServices executeHttp SSLException", e);
			// A TLS failure also shuts the collector down, just like a 422 status.
			SASCollector.getInstance().shutdown();
			throw new MidtierServicesException(e);
		} catch (MalformedURLException e) {
			SLog.fullException(TAG, "MidtierServices executeHttp MalformedURLException", e);
			throw new MidtierServicesException(e);
		} catch (MidtierServicesException e) {
            SLog.fullException(TAG, "MidtierServices executeHttp MidtierServicesException", e);
			throw e;
		} catch (FileNotFoundException e) {
            SLog.fullException(TAG, "MidtierServices executeHttp FileNotFoundException", e);
            MidtierServicesException mse = new MidtierServicesException(e);
            mse.getErrorData().setCode(HttpURLConnection.HTTP_NOT_FOUND);
            throw mse;
		} catch (Exception e) {
			SLog.fullException(TAG, "MidtierServices executeHttp unknown exception", e);
			throw new MidtierServicesException(e);
		} finally {
			// Runs after a return as well as after a throw, so the connection is released on every
			// path.
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Exception e) {
					SLog.e(TAG, "Error closing HTTP connection: " + e.getMessage());
					SLog.fullException(TAG, "MidtierServices executeHttp closing HTTP connection error", e);
				}
			}
		}

		// Reached after a 2xx when no response class was requested.
		return null;
	}
	
	/**
	 * @param method			GET, POST, PUT, DELETE
	 * @param uri				Location
	 * @param fromData			Data being sent
	 * @param retryIntervals	Delays in milliseconds to wait before each retry
	 * @param expectedResponse	Class the response body is parsed into, or null to ignore it
	 * @return					The parsed response, or null
	 * @throws MidtierServicesException Thrown if the last attempt fails.
	 */
	@SuppressWarnings("unchecked")
	private synchronized <T> T executeHttpWithRetries(HttpMethod method, Uri uri, Object fromData,
										 List<Integer> retryIntervals, Class<?> expectedResponse) throws MidtierServicesException {
        SLog.d(TAG, "Outbound request: %s %s", method.toString().toUpperCase(), uri.toString());

		// n intervals give n + 1 attempts, and the first attempt has a delay of zero. For example,
		// [1000, 5000] gives three attempts, preceded by waits of 0, 1000 and 5000 ms.
		int retryCount = retryIntervals.size() + 1, currentCount = 1;
		ArrayList<Integer> wholeRetryIntevals = new ArrayList<Integer>();
		wholeRetryIntevals.add(0);
		wholeRetryIntevals.addAll(retryIntervals);
		
		while (currentCount <= retryCount) {
			HttpURLConnection conn = null;
			try {
				int currentInterval = wholeRetryIntevals.get(currentCount -1);
				if (currentInterval > 0) {
					// The sleep happens while the instance monitor is held, so other calls through
					// this instance wait too. An interrupt is caught by the generic Exception
					// handler and counts as a failed attempt.
					Thread.sleep(currentInterval);
				}

				URL url = new URL(uri.toString());

				conn = HttpURLConnectionFactory.getInstance().open(url);

				conn.setRequestMethod(method.toString().toUpperCase());

				String contentType = HTTP_DEFAULT_CONTENT_TYPE;
				final OutputStream os;
				final byte[] content;
				final int contentLength;
				String responseContentType = null;

				if (fromData != null) {
					VersionedAPIData annotation = fromData.getClass().getAnnotation(VersionedAPIData.class);

					if (annotation != null) {
						contentType = annotation.contentType();
					}
					SLog.d(TAG, "JSON data for %s : %s", fromData.getClass().getName(), jsonHandler.toJson(fromData));

					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					OutputStreamWriter sos = new OutputStreamWriter(bos);
					jsonHandler.toJson(fromData, sos);
					sos.flush();

					content = bos.toByteArray();

					contentLength = (content == null) ? 0 : content.length;

					SLog.d(TAG, "Content-Length: %d", contentLength);
					if (contentLength == 0) {
						SLog.d(TAG, "Empty content");
					}

					conn.setRequestProperty(HTTP_HEADER_CONTENT_LENGTH, Integer.toString(contentLength));
					conn.setDoOutput(true);
				} else {
					content = null;
				}
				if (expectedResponse != null) {
					VersionedAPIData annotation = expectedResponse.
							getAnnotation(VersionedAPIData.class);
					if (annotation != null) {
						responseContentType = annotation.contentType();
					}
					conn.setDoInput(true);
				}
				// Redirects (30x) are not followed automatically.
				conn.setInstanceFollowRedirects(false);

				if (CookieManager.getInstance().acceptCookie() == false) {
					SLog.w(TAG, "Unable to accept session cookie.");
				}

				conn.setRequestProperty(HTTP_HEADER_COOKIE, CookieManager.getInstance().getCookie(url.toString()));
				conn.setRequestProperty(HTTP_HEADER_CONTENT_TYPE, contentType);
                conn.setRequestProperty(HTTP_HEADER_USER_AGENT, HTTP_USER_AGENT);
                conn.setRequestProperty(HTTP_HEADER_DATE, sdf.format(new Date()));
                if ( null != responseContentType ) {
                    conn.setRequestProperty(HTTP_HEADER_ACCEPT, responseContentType);
                }
                if (content != null) {
					os = Callback.getOutputStream(conn);
					os.write(content);
				}

				int statusCode = Callback.getResponseCode(conn);

				SLog.d(TAG, "Response Code: %d", statusCode);

				// Every attempt except the last one lands here.
				if (currentCount < retryCount) {
					// Any MidtierServicesException thrown inside the try, including this one, is
					// caught by the handler below. That handler counts it as a failed attempt and
					// retries while attempts remain, except for this one, which it rethrows at once.
					if (statusCode == 422) {
						SLog.d(TAG, "Remote request failed with errorCode " + statusCode + ". Global shutdown signaled.");
						SASCollector.getInstance().shutdown();
						throw composeException(statusCode, url);
					}
					// Unlike executeHttp, cookies are stored only for 2xx replies on this path.
					if (statusCode / 100 == 2) {
						setCookies(url, conn);
						SLog.d(TAG, "Remote request succeeded with " + currentCount + ((currentCount > 1) ? " tries." : "try."));
						InputStreamReader is = new InputStreamReader(Callback.getInputStream(conn));

						if (expectedResponse != null) {
							try {
								return (T) jsonHandler.fromJson(is, expectedResponse);
							} finally {
								is.close();
							}
						}
						is.close();
						return null;
					} else {
						// A non-2xx status other than 422 on an early attempt throws nothing;
						// continue runs the finally block, which disconnects, and then the next
						// interval begins.
						SLog.d(TAG, "Retry remote request " + currentCount + ((currentCount > 1) ? " times." : " time."));
						currentCount++;
						continue;
					}
				} else {
					// On the final attempt a 2xx is handled as above, and any other status ends
					// with an exception.
					if (statusCode / 100 == 2) {
						setCookies(url, conn);
						SLog.d(TAG, "Remote request succeeded with " + currentCount + ((currentCount > 1) ? " tries." : " try."));
						InputStreamReader isr = new InputStreamReader(Callback.getInputStream(conn));

						if (expectedResponse != null) {
							try {
								return (T) jsonHandler.fromJson(isr, expectedResponse);
							} finally {
								isr.close();
							}
						}
						isr.close();
						return null;
					}
					// The error body is read only for the debug log and is not included in the
					// thrown exception.
					InputStream is = conn.getErrorStream();
					String rawErrorMessage = null;
					if (is != null) {
						StringBuilder sb = new StringBuilder();
						String line;
						BufferedReader br = new BufferedReader(new InputStreamReader(is));
						while ((line = br.readLine()) != null) {
							sb.append(line);
						}
						br.close();
						rawErrorMessage = sb.toString();
					}
					if (rawErrorMessage != null) {
						SLog.d(TAG, "Remote request failed with message " + rawErrorMessage);
					}
					// The thrown exception reaches the MidtierServicesException handler below,
					// which rethrows it because this is the final attempt.
					if (statusCode == 422) {
						SLog.d(TAG, "Global shutdown signaled.");
						SASCollector.getInstance().shutdown();
						throw composeException(statusCode, url);
					}
					if (statusCode == 404) {
						SLog.d(TAG, "Remote request failed with " + currentCount + ((currentCount > 1) ? " tries." : " try. ") + "Error code is 404");
						throw composeException(statusCode, url);
					} else {
						SLog.d(TAG, "Remote request failed with " + currentCount + ((currentCount > 1) ? " tries." : "try. ") + "Error code is " + statusCode);
						throw composeException(statusCode, url);
					}
				}
			} catch (SSLException e) {
				SLog.e(TAG, "SSLException (" + e + ")in HTTPS comms: " + e.getMessage());
				if (currentCount < retryCount) {
					SLog.d(TAG, "Retry remote request " + currentCount + ((currentCount > 1) ? " times." : " time."));
					currentCount++;
					SLog.fullException(TAG, "MidtierServices executeHttpWithRetries SSLException", e);
					continue;
				} else {
					SLog.d(TAG, "Remote request failed with " + currentCount + ((currentCount > 1) ? " tries." : " try. ") + "Error is " + e.getMessage());
					SASCollector.getInstance().shutdown();
					throw new MidtierServicesException(e);
				}
			} catch (MalformedURLException e) {
				if (currentCount < retryCount) {
					SLog.d(TAG, "Retry remote request " + currentCount + ((currentCount > 1) ? " times." : " time."));
					currentCount++;
					SLog.fullException(TAG, "MidtierServices executeHttpWithRetries MalformedURLException", e);
					continue;
				} else {
					String message = e.getMessage() != null?e.getMessage():"MalformedURLException";
					SLog.d(TAG, "Remote request failed with " + currentCount + ((currentCount > 1) ? " tries." : " try. ") + "Error is " + message);
					throw new MidtierServicesException(e);
				}
			} catch (MidtierServicesException e) {
				// 422 is never retried, even when attempts remain, so shutdown is not followed by
				// further requests from this call.
				if (currentCount < retryCount && e.getErrorData().getCode() != 422) {
					SLog.d(TAG, "Retry remote request " + currentCount + ((currentCount > 1) ? " times." : " time."),e);
					currentCount++;
					SLog.fullException(TAG, "MidtierServices executeHttpWithRetries MidtierServicesException", e);
					continue;
				} else {
					String message = e.getMessage() != null?e.getMessage():"MidtierServicesException";
					SLog.d(TAG, "Remote request failed with " + currentCount + ((currentCount > 1) ? " tries." : " try. ") + "Error is " + message);
					throw e;
				}
			} catch (FileNotFoundException e) {
				// On the final attempt this becomes an exception with code 404, which matches how
				// executeHttp reports it.
				if (currentCount < retryCount) {
					SLog.d(TAG, "Retry remote request " + currentCount + ((currentCount > 1) ? " times." : " time."));
					currentCount++;
					SLog.fullException(TAG, "MidtierServices executeHttpWithRetries FileNotFoundException", e);
					continue;
				} else {
					String message = e.getMessage() != null?e.getMessage():"FileNotFoundException";
					SLog.d(TAG, "Remote request failed with " + currentCount + ((currentCount > 1) ? " tries." : " try. ") + "Error is " + message);
                    MidtierServicesException mse = new MidtierServicesException(e);
                    mse.getErrorData().setCode(HttpURLConnection.HTTP_NOT_FOUND);
                    throw mse;
				}
			} catch (Exception e) {
				// Covers I/O errors, an interrupted sleep and parsing failures; each one uses up
				// an attempt.
				if (currentCount < retryCount) {
					SLog.d(TAG, "Retry remote request " + currentCount + ((currentCount > 1) ? " times." : " time."));
					currentCount++;
					SLog.fullException(TAG, "MidtierServices executeHttpWithRetries unknown exception", e);
					continue;
				} else {
					String message = e.getMessage() != null?e.getMessage():"unknown exception";
					SLog.d(TAG, "Remote request failed with " + currentCount + ((currentCount > 1) ? " tries." : " try. ") + "Error is " + message);
					throw new MidtierServicesException(e);
				}
			} finally {
				// Runs on continue too, so each attempt's connection is closed before the next
				// attempt opens a new one.
				if (conn != null) {
					try {
						conn.disconnect();
					} catch (Exception e) {
						SLog.e(TAG, "Error closing HTTP connection: " + e.getMessage());
						SLog.fullException(TAG, "MidtierServices executeHttpWithRetries closing HTTP connection error", e);
					}
				}
			}
		}
		// The loop ends only by return or throw, because every branch of the final attempt does
		// one or the other; Java still requires a return after the loop.
		return null;
	}
	
	/**
	 * Lazily creates the shared instance on the first call; later calls return the same object,
	 * whose synchronized executors serialize requests.
	 */
	public static MidtierServices get() {
		if (instance == null) {
			instance = new MidtierServices();
		}
		
		return instance;
	}
	
	public static void inject(MidtierServices instance) {
		// Injection is not supported.
	}
	
	/**
	 * Get the URL for the configured device data capture collector as a {@see URL}.
	 * 
	 * @return		a {@see URL} for the configured device data capture collector.
	 * @throws MidtierServicesException	Thrown if the URL fails for any reason.
	 */
	private URL getBaseServerURL() throws MidtierServicesException {
		// A null, empty or whitespace-only tag server such as "   " fails the trim check and is
		// reported with code -1 and the message "Invalid tag server URL".
		URL result = null;
		
		try {
			String tagServer = SASCollector.getInstance().getTagServer();

			if (tagServer != null && tagServer.trim().length() > 0) {
				SLog.d(TAG, "Using base server URL: " + tagServer);
				result = new URL(tagServer);
			} else {
				ErrorData errorData = new ErrorData();
				errorData.setCode(-1);
				errorData.setMessage("Invalid tag server URL");
				errorData.setDetailedMessage("Invalid tag server URL (" + tagServer + ")");
				throw new MidtierServicesException(errorData);
			}
			
		} catch (MalformedURLException e) {
			throw new MidtierServicesException(e);
		}
		return result;
	}

	/**
	 * Get the server host as a {@see String}.
	 * 
	 * @return		server host as {@see String}.
	 * @throws MidtierServicesException	Thrown if an exception is encountered while getting the URL.
	 */
	private String getServerHost() throws MidtierServicesException {
		// Returns only the host part, without scheme, port or path; a missing tag server fails
		// through getBaseServerURL.
		URL baseServer = getBaseServerURL();
		return baseServer.getHost();
	}

	/**
	 * Get a {@see Uri.Builder} for the a URI built on the base server URL and the specified URI
	 * path elements.
	 * 
	 * @param paths		A list of Strings representing URI elements that are to be appended as
	 * paths to the URL.
	 * @return			Returns a {@see Uri.Builder} for a URI built on the base server URL
	 * plus the specified URI path elements.
	 * @throws MidtierServicesException Thrown if an exception is encountered while getting the
	 * URI.
	 */
	private Uri.Builder getUriBuilder(String... paths) throws MidtierServicesException {
		// Does not go through getBaseServerURL, so a blank tag server is not reported here as code
		// -1. Any path already present in the tag server URL is kept, and each segment is appended
		// and percent-encoded by Uri.Builder, so a "/" inside an ID becomes %2F.
		Uri.Builder result = Uri.parse(SASCollector.getInstance().getTagServer()).buildUpon();
		
		if (paths != null) {
			for (String s : paths) {
				result.appendPath(s);
			}
		}
		return result;
	}

	/**
	 * Runs the same _SI_M_SID parsing and CookieManager storage as executeHttp; the retry loop
	 * calls it only after a 2xx reply.
	 */
	private void setCookies(URL url, HttpURLConnection conn) {
		Map<String, List<String>> responseHeaders = conn.getHeaderFields();
		
		for (Entry<String, List<String>> responseHeaderEntry : responseHeaders.entrySet()) {
			if (HTTP_HEADER_SET_COOKIE.equals(responseHeaderEntry.getKey())) {
				List<String> headers = responseHeaderEntry.getValue();
				
				for (String s : headers) {
					if (s.indexOf(COOKIE_SI_M_SID) != -1) {
						String[] parts = s.split(";");
						
						if (parts != null) {
							for (String part : parts) {
								SLog.d(TAG, "Part %s %d", part, part.split("=").length);
								
								String[] cvals = part.split("=");
								if (cvals.length == 2 && COOKIE_SI_M_SID.equals(cvals[0])) {
									SLog.d(TAG, "Subpart %s %d", cvals[1], cvals[1].split("\\.").length);

									// Same three-piece rule as in executeHttp: session ID, idle
									// minutes and maximum minutes, or no change to session data.
									String [] scvals = cvals[1].split("\\.");
									if (scvals.length == 3) {
										try {
											InternalSingleton.get().getSessionData().setCurrentSessionId(scvals[0]);

											// Strip quotes around the timeout values
											if (scvals[1].endsWith("\"")) {
												scvals[1] = scvals[1].substring(0, scvals[1].length()-1);
											}
											if (scvals[1].startsWith("\"")) {
												scvals[1] = scvals[1].substring(1);
					}

											if (scvals[2].endsWith("\"")) {
												scvals[2] = scvals[2].substring(0, scvals[2].length()-1);
											}
											if (scvals[2].startsWith("\"")) {
												scvals[2] = scvals[2].substring(1);
											}
											long timeOutInMillis = Integer.parseInt(scvals[1]) * 
													DateUtils.MINUTE_IN_MILLIS;
											long maxInMillis = Integer.parseInt(scvals[2]) * 
													DateUtils.MINUTE_IN_MILLIS;

											SLog.d(TAG, "Timeout update session: %d max: %d", timeOutInMillis, maxInMillis);
											// Static fields, so the new limits are shared by every
											// SessionData.
											SessionData.sessionTimeout = timeOutInMillis;
											SessionData.sessionMax = maxInMillis;
										} catch (NumberFormatException e) {
											SLog.w(TAG, "Error parsing session timeouts: " + e.getMessage());
										}
									}
									break;
								}
							}
						}
					}
					SLog.d(TAG, "Setting cookie %s %s", url.toString(), s);
					CookieManager.getInstance().setCookie(url.toString(), s);
				}
			}
		}
	}

	/**
	 * Check connectivity to the configured device data capture collector service.
	 * 
	 * @return true if connectivity to the configured server is available.
	 */
	public boolean checkConnection() throws MidtierServicesException {
		// Only DNS resolution of the tag server host is tried and no connection is opened; any
		// failure, including a missing tag server, returns false instead of throwing.
		try {
			String serverHost = getServerHost();
			String resolvedHost;
			SLog.d(TAG, "Resolving host " + serverHost);

			resolvedHost = InetAddress.getByName(serverHost).getHostAddress();

			SLog.d(TAG, "Resolved to " + resolvedHost);
			return true;
		} catch (Exception e) {
			SLog.i(TAG, "Connection unavailable: " + e.getLocalizedMessage());
			return false;
		}
	}

	/**
	 * Deletes the push token registered for a device.
	 * @param deviceId Unique id of device
	 * @param token The token to delete
	 */
	public void deleteToken(String deviceId, String token)
			throws MidtierServicesException {
			// DELETE on tokens/tenant/device/token with no body and the configured retry
			// intervals; the response body is ignored.
			executeHttpWithRetries(HttpMethod.DELETE,
					getUriBuilder()
							.appendPath(REST_ENDPOINT_PUSH_TOKEN)
							.appendPath(SASCollector.getInstance().getTenantID())
							.appendPath(deviceId)
							.appendPath(token)
							.build(),
					null, InternalSingleton.get().getRemoteRetries(),
					null);
	}

	public void detachIdentity(String deviceId, boolean isDeleteCrossChannelData)
			throws MidtierServicesException {
			// DELETE on device/tenant/device with the query crossChannel=true or
			// crossChannel=false, using the configured retries and no response parsing.
			executeHttpWithRetries(HttpMethod.DELETE,
					getUriBuilder()
							.appendPath(REST_ENDPOINT_DEVICES)
							.appendPath(SASCollector.getInstance().getTenantID())
							.appendPath(deviceId)
							.appendQueryParameter("crossChannel", Boolean.toString(isDeleteCrossChannelData).toLowerCase())
							.build(), null,
							InternalSingleton.get().getRemoteRetries(),
					null);
	}

	/**
	 * Get locations for the collector's configured regions.
	 *
	 * @param latitude    The device latitude.
	 * @param longitude   The device longitude.
	 * @return            GeofenceContainer object representing the list of SimpleGeofence objects.
	 * @throws MidtierServicesException If a connection cannot be made or if the response is invalid.
	 */
	public GeofenceContainer getGeofences(double latitude, double longitude)
			throws MidtierServicesException {

		// Path geofences/tenant/app with the coordinates as Double.toString text; a latitude of
		// 51.5, for example, is sent as latitude=51.5.
		Uri uri = getUriBuilder(REST_ENDPOINT_GEOFENCES,
				SASCollector.getInstance().getTenantID(),
				SASCollector.getInstance().getApplicationID()
		).appendQueryParameter(REST_ENDPOINT_PARAM_LATITUDE, Double.toString(latitude))
				.appendQueryParameter(REST_ENDPOINT_PARAM_LONGITUDE, Double.toString(longitude))
				.build();


		GeofenceContainer retfences;
		try {
			retfences = (GeofenceContainer) executeHttp(HttpMethod.GET, uri, null, GeofenceContainer.class);
		} catch (MidtierServicesException e) {
			// A 404, whether it came from the status or from FileNotFoundException, means no
			// fences are registered and yields a container with zero regions; every other code is
			// rethrown.
			if (e.getErrorData().getCode() == 404){
				SLog.d(TAG,"No fences registered for tenant " + SASCollector.getInstance().getTenantID() + " application " + SASCollector.getInstance().getApplicationID());

				retfences = new GeofenceContainer();
				retfences.setRegions( new SimpleGeofence[] {} );
			} else {
				SLog.d(TAG,"Exception getting geofences: " + e.getErrorData().getCode());
				throw e;
			}
		}

		return retfences;
	}

	/**
	 * Return true/false based on existence of a stored cookie with a url from the tenant's mobile engagement
	 * server
	 *
	 * @return The value indicating true if a valid cookie is found.
	 */
	public boolean hasSession() throws MidtierServicesException {
		// The tag server URI with no extra path; the cookie lookup uses this base rather than any
		// endpoint URL.
		String url = getUriBuilder().toString();

		SLog.d(TAG,"Checking for cookie for URL " + url);

		String siMSID = CookieManager.getInstance().getCookie(url);

		// A plain substring check: true whenever the cookie string contains the name _SI_M_SID,
		// without looking at its value.
		return (siMSID != null) ? siMSID.contains(COOKIE_SI_M_SID) : false;
	}

	/**
	 * Sends the identity data of a device to the server.
	 * @param deviceId Unique id of device
	 * @param identityData Identity data
	 * @throws MidtierServicesException
	 */
	public void identity(String deviceId, IdentityData identityData)
			throws MidtierServicesException {
			// POST of the identity data to device/tenant/device with the configured retries; the
			// response body is ignored.
			executeHttpWithRetries(HttpMethod.POST,
					getUriBuilder()
							.appendPath(REST_ENDPOINT_DEVICES)
							.appendPath(SASCollector.getInstance().getTenantID())
							.appendPath(deviceId)
							.build(),
					identityData, InternalSingleton.get().getRemoteRetries(),
					null);
	}

	/**
	 * Post event data to the configured tag server.
	 * 
	 * @param event See {@link com.ralnoro.mkt.mobile.sdk.domain.MobileEvent} for details.
	 *
	 * @throws MidtierServicesException
	 * Thrown by post if problems occur determining or sending event data.
	 */
	public void postEvent(MobileEvent event) throws MidtierServicesException {
		// Wraps the single event in a list so that it is sent through the same single-attempt POST
		// as a batch.
		EventList events = new EventList();
		events.add(event);

		postEvents(events);
	}
	
	/**
	 * Post multiple event data to the configured tag server.
	 * @param events The {@link com.ralnoro.mkt.mobile.sdk.domain.EventList} for details.
	 * @throws MidtierServicesException Thrown by post if problems occur determining or sending event data.
	 */
	public void postEvents(EventList events) throws MidtierServicesException {
		// Single attempt with no retries, posted to e/tenant.
		Uri uri = getUriBuilder(REST_ENDPOINT_EVENTS, SASCollector.getInstance().getTenantID()).build();
		
		SessionData sd = InternalSingleton.get().getSessionData();
		String appId = InternalSingleton.get().getApplicationID();
		
		// Changes the caller's events in place: an event whose session ID or app ID fails
		// StringUtil.isStringValid gets the current session ID or the app ID from
		// InternalSingleton.
		for (MobileEvent me : events) {
			if (StringUtil.isStringValid(me.getSessionId()) == false) {
				me.setSessionId(sd.getCurrentSessionId());
			}
			if (StringUtil.isStringValid(me.getAppId()) == false) {
				me.setAppId(appId);
			}
		}
		
		// A null response class means a 2xx body is closed without being parsed.
		executeHttp(HttpMethod.POST, uri, events, null);
	}
	
	public void updateToken(String deviceId, String token, String appId)
			throws MidtierServicesException {
			TokenData tokenData = new TokenData();
			tokenData.setDeviceId(deviceId);
			// Prefixes the platform name, so a token "xyz" is sent as "Android-xyz" in a PUT to
			// tokens/tenant/device with the configured retries.
			String tokenStr = String.format("%s-%s","Android",token);
			tokenData.setToken(tokenStr);
			tokenData.setAppId(appId);
			executeHttpWithRetries(HttpMethod.PUT,
					getUriBuilder()
							.appendPath(REST_ENDPOINT_PUSH_TOKEN)
							.appendPath(SASCollector.getInstance().getTenantID())
							.appendPath(deviceId)
							.build(),
					tokenData, InternalSingleton.get().getRemoteRetries(), null);
	}
}
