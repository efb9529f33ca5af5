package com.ralnoro.mkt.mobile.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ralnoro.mkt.mobile.sdk.iam.SASMobileMessagingDelegate2;

import java.util.List;
import java.util.Map;

/**
 * The main interface to work with the publicly accessible SAS methods. You
 * should <b>only</b> access data via the public methods and constants in this
 * file in order to ensure future compatibility.
 *
 * The return type is the generic SASCollector class. This means that you should
 * <b>not</b> try to downcast the return value into an InternalSingleton
 * reference, <b>or</b> try to do work on SASCollector that will modify
 * private data members, <b>or</b> pull the abstract methods into the
 * public variant. In addition, you should <b>never</b> access a configuration
 * variable directly.
 *
 */
public class SASCollector {

    /**
     * A public constant representing customer ID-based identification.
     */
    public static final String IDENTITY_TYPE_CUSTOMER_ID = "customer_id";


    /**
     * A public constant representing login ID-based identification.
     */
    public static final String IDENTITY_TYPE_LOGIN = "login_id";

    /**
     * A public constant representing subject ID-based identification.
     */
    public static final String IDENTITY_TYPE_SUBJECT_ID = "subject_id";

    /**
     * Interface that accepts the completion of an identity verification attempt.
     * Use this for a simple answer on whether the identity association request
     * was accepted or rejected. Use the {@link IdentityCallbackWithMessage} class for additional
     * details.
     */
    public interface IdentityCallback {

        /**
         * Callback method that alerts you to whether or not the identity association
         * was valid.
         *
         * @param result indicates success (true) or failure (false)
         */
        public abstract void onComplete(boolean result);
    }

    /**
     * Callback interface for a request to delete a token from the remote service.
     */
    public interface TokenDeletionCallback {

        /**
         * Callback method to indicate the end of a token deletion attempt.
         * @param result whether the deletion attempt was successful or not
         */
        public abstract void onComplete(boolean result);
    }

    /**
     * Callback interface for a request to dispatch a token to the remote service.
     */
    public interface TokenRegistrationCallback {

        /**
         * Callback method to indicate the end of a token registration attempt.
         * @param result whether the registration attempt was successful or not
         */
        public abstract void onComplete(boolean result);
    }

    /**
     * Interface accepting the completion of an identity along with a message.
     */
    public interface IdentityCallbackWithMessage {

        /**
         * Callback upon identity completion.
         *
         * @param result a boolean, with true/false indicator
         * @param token the message accompanying the result
         */
        public abstract void onComplete(boolean result, String token);
    }

    /**
     * Interface for a callback on completion of loading spot data.
     */
    public interface SpotDataCallbackBase {
        /**
         * Fired when the load has completed without data.
         *
         * @param spotId the spot that was loaded
         */
        public void noData(String spotId);

        /**
         * Fired when the load has failed.
         *
         * @param spotId the spot that was loaded
         * @param code the error code received
         * @param message the error message received
         */
        public void failure(String spotId, int code, String message);
    }

    /**
     * Interface for a callback on completion of loading spot data.
     */
    public interface SpotDataCallback extends SpotDataCallbackBase {
        /**
         * Fired when the load has completed successfully.
         *
         * @param spotId the spot that sent the data
         * @param message the data received
         */
        public void data(String spotId, String message);
    }

    /**
     * Interface for a callback on completion of loading spot data.
     */
    public interface SpotDataCallbackWithIds extends SpotDataCallbackBase {
        /**
         * Fired when the load has completed successfully.
         *
         * @param spotId the spot that sent the data
         * @param data the data received
         * @param creativeId a creative ID
         * @param taskId a task ID
         * @param uri a URI
         */
        public void data(String spotId, String data, String creativeId, String taskId, String uri);
    }

    /**
     * Interface accepting callback when the event registration completes.
     */
    public interface EventCallback {

        /**
         * When the event has been registered on the server, the completion will
         * be received through the implementation of this method.
         *
         * @param response the response text from the server
         */
        public abstract void eventDelivered(String response);
    }

    /**
     * Interface accepting callback when the geofence triggered.
     */
    public interface GeofenceCallback {

        /**
         * When the geofence triggers an entry event, the completion will
         * be received through the implementation of this method.
         *
         * @param geofenceID the geofence ID that triggered
         */
        public abstract void geofenceEntered(String geofenceID);

        /**
         * When the geofence triggers an exit event, the completion will
         * be received through the implementation of this method.
         *
         * @param geofenceID the geofence ID that triggered
         */
        public abstract void geofenceExited(String geofenceID);

        /**
         * When a beacon is discovered, the completion will
         * be received through the implementation of this method.
         *
         * @param beaconId the beacon that triggers a proximity event
         * @param major the major as a short
         * @param minor the minor as a short
         */
        public abstract void beaconDiscovered(String beaconId, short major, short minor);
    }

    /**
     * Interface for detaching an identity with callback.
     */
    public interface DetachIdentityCallback {

        /**
         * Callback when the identity detach attempt has finished.
         *
         * @param success whether the remove successfully completed
         */
        public abstract void onComplete(boolean success);
    }

    /**
     * Singleton instance.
     */
    private static SASCollector instance;

    /**
     * Log tag.
     */
    protected static final String TAG = SASCollector.class.getSimpleName();

    /**
     * The singleton accessor. Returns an instance of InternalSingleton, which
     * is the version of the collector to use. Use the result of this method to
     * call the collector.
     *
     * @return the singleton instance of SASCollector
     */
    public static synchronized SASCollector getInstance() {
        // Created lazily on first access under the class lock. The instance is always an anonymous
        // InternalSingleton subclass, never a plain SASCollector.
        if (instance == null) {
            // Any real behaviour of the public methods comes from InternalSingleton's overrides;
            // the bodies in this class do nothing.
            instance = new InternalSingleton() {
            };
        }
        // Every later call returns the same object for the rest of the process.
        return instance;
    }

    /**
     * In this class, registering a callback stores nothing, so it is never invoked unless a
     * subclass overrides this method.
     */
    public void setEventCallback(EventCallback callback){}

    /**
     * Same as setEventCallback: nothing is kept at this level.
     */
    public void setGeofenceCallback(GeofenceCallback callback) { }

    /**
     * Empty in this class; calls reach InternalSingleton only if it overrides this method.
     */
    public void disableLocationMonitoring() { }

    /**
     * Empty in this class; calls reach InternalSingleton only if it overrides this method.
     */
    public void startMonitoringLocation() { }

    /**
     * Allows the user to specify the notification icon for MobileMessaging.
     * @param iconResource the resource to use as the icon
     */
    public void setMobileMessagingIcon(int iconResource) { return; }

    /**
     * Allows the user to specify the notification icon color for MobileMessaging.
     * @param iconColor the color integer to use as the icon color
     */
    public void setMobileMessagingIconColor(int iconColor) { return; }

    /**
     * Determines if push notifications should appear in the foreground.
     * @return true if they should appear; false if they should not
     */
    public boolean allowForegroundPushNotifications() { return false; }

    /**
     * Set the value of whether to allow display push notifications in the foreground.
     * @param allow true or false
     */
    public void setAllowForegroundPushNotifications(boolean allow) { }

    /**
     * Assigns the ci360 id.
     * @param ci360Id the ci360 id
     */
    public void setCi360Id( String ci360Id) { };

    /**
     * Retrieves the ci360Id.
     * @return String ci360Id
     */
    public String getCi360Id() { return null;  }

    /**
     * Setup the framework to load a local version of the resources.
     *
     * @param useResources flag indicating if the local resources should be used
     */
    public void useLocalResources(boolean useResources) { }

    /**
     * Setup the framework to load a local version of the resources for a specific spot.
     *
     * @param useResources flag indicating if the local resources should be used
     * @param forSpot the spot the setting applies to
     */
    public void useLocalResourcesForSpots(boolean useResources, String forSpot) { }

    /**
     * Get the current application id setting.
     *
     * @return the applicationID
     */
    public String getApplicationID() {
        // The base returns null, so callers of this class must handle a missing id.
        return null;
    }

    /**
     * Get the currently stored device ID value.
     *
     * @return the deviceID
     */
    public String getDeviceID() {
        // The base returns null when no subclass supplies a device id.
        return null;
    }

    /**
     * Returns the tenant ID.
     *
     * @return the tenant ID
     */
    public String getTenantID() {
        // The base returns null when no subclass supplies a tenant id.
        return null;
    }

    /**
     * Get the application version.
     *
     * @return the application version
     */
    public String getApplicationVersion() {
        // The base returns null. DeviceAndApplicationInfoHelper stores whatever this returns as
        // mobile_app_version, null included.
        return null;
    }

    /**
     * Sets the application ID for this application.
     *
     * @param applicationID the application ID
     */
    public void setApplicationID(String applicationID) { }

    public void setApplicationVersion(String applicationVersion) { }

    /**
     * Identify a customer, subject, or login to the collector.
     *
     * @param IdentityType one of the 3 public static IDENTITY_TYPE constants
     * @param IdentityValue the string value of the identity
     * @param callback a {@link IdentityCallback} to listen on
     */
    public void identity(String IdentityType, String IdentityValue,
            final IdentityCallback callback) {
    }

    /**
     * Identify a customer, subject, or login to the collector.
     *
     * @param IdentityType one of the 3 public static IDENTITY_TYPE constants
     * @param IdentityValue the string value of the identity
     * @param callback a {@link IdentityCallbackWithMessage} to listen on
     */
    public void identity(String IdentityType, String IdentityValue,
            final IdentityCallbackWithMessage callback) {
    }

    /**
     * Identify a customer to the collector.
     *
     * @param IdentityType the type of identity (e.g., 'customer_id')
     * @param IdentityValue the value of the ID (e.g., the customer ID value)
     */
    public void identityWithType(String IdentityType, String IdentityValue) { }

    /**
     * Detach identity with callback.
     *
     * @param callback a {@link DetachIdentityCallback} to listen on
     */
    public void detachIdentity(DetachIdentityCallback callback) { }

    /**
     * Shuts down the collector and detaches the current identity with callback.
     *
     * @param callback a {@link DetachIdentityCallback} to listen on
     */
    public void shutdownAndDetachIdentity(DetachIdentityCallback callback) { }


    /**
     * This method will load a mobile spot.
     *
     * @param spotId an identifier for the spot
     * @param callback interface for getting the callback when the load finishes
     */
    public void loadSpotData( String spotId, SpotDataCallbackBase callback) { }

    /**
     * This method will load a mobile spot.
     *
     * @param spotId an identifier for the spot
     * @param customData additional key/value pairs to send to the server
     * @param callback interface for getting the callback when the load finishes
     */
    public void loadSpotData( String spotId, Map<String, String> customData, SpotDataCallbackBase callback) { }

    /**
     * This method will register the delivery of a mobile spot.
     *
     * @param spotId an identifier for the spot
     * @param creativeId a creative ID
     * @param taskId a task ID
     */
    public void registerSpotViewable( String spotId) { }

    public void registerSpotViewable( String spotId, String creativeId, String taskId) { }

    /**
     * This method will register a click of a mobile spot.
     *
     * @param spotId an identifier for the spot
     * @param creativeId a creative ID
     * @param taskId a task ID
     */
    public void registerSpotClicked( String spotId) { }

    public void registerSpotClicked( String spotId, String creativeId, String taskId) { }

    /**
     * This method will register the delivery of a mobile spot.
     *
     * @param spotId an identifier for the spot
     * @param creativeId a creative ID
     * @param taskId a task ID
     * @param uri a link associated with the view
     */
    public void registerSpotViewable( String spotId, String creativeId, String taskId, String uri) { }

    /**
     * This method will register a click of a mobile spot.
     *
     * @param spotId an identifier for the spot
     * @param creativeId a creative ID
     * @param taskId a task ID
     * @param uri a link that was clicked
     */
    public void registerSpotClicked( String spotId, String creativeId, String taskId, String uri) { }

    /**
     * This method will register the delivery of a mobile spot.
     *
     * @param spotId an identifier for the spot
     * @param creativeId a creative ID
     * @param taskId a task ID
     * @param uri a link associated with the view
     * @param actionEventId an action event associated with the view
     */
    public void registerSpotViewable( String spotId, String creativeId, String taskId, String uri, String actionEventId) { }

    /**
     * This method will register a click of a mobile spot.
     *
     * @param spotId an identifier for the spot
     * @param creativeId a creative ID
     * @param taskId a task ID
     * @param uri a link that was clicked
     * @param actionEventId an action event associated with the click
     */
    public void registerSpotClicked( String spotId, String creativeId, String taskId, String uri, String actionEventId) { }

    /**
     * Starts up the collector.
     *
     * @param context the current context
     */
    public void initialize(Context context) { }

    /**
     * Stops the collector.
     */
    public void shutdown() { }

    /**
     * Sets the Tenant ID.
     *
     * @param tenantID the tenant ID
     */
    public void setTenantID(String tenantID) { }

    /**
     * Used to determine if the collector is initialized.
     *
     * @return true if the initialization was completed
     */
    public boolean isInitialized() {
        // The base always reports not initialized; only an override can return true.
        return false;
    }

    /**
     * Resets the current device ID.
     */
    public void resetDeviceID() {

    }

    /**
     * Starts a new page.
     *
     * @param url the page URL
     */
    public void newPage(String url) { }

    /**
     * Send an event to the framework.
     *
     * @param eventName a string such as "Purchase" or "PostViewedItem"
     * @param keyvalues a hash of key-value pairs for the event
     */
    public void addAppEvent(String eventName, Map<String, String> keyvalues) { }

    /**
     * Adds an event object that can be subsequently tracked.
     *
     * @param event the event to track
     */
    public void addAppEvent(SASCollectorEvent event) { }

    /**
     * Adds a list of event objects that can be subsequently tracked.
     *
     * @param events the events to track
     */
    public void addAppEvents(List<SASCollectorEvent> events) { }

    /**
     * Utility method to produce a decorated web URL for use in Android WebView.
     *
     * @param url the URL to modify
     * @return a URL with proper formatting for session continuity
     */
    public String getDecoratedWebSessionURL(String url) {
        // The base returns null rather than the undecorated url, so callers need a fallback.
        return null;
    }

    /**
     * Retrieves the session binding parameter.
     * @return the session binding parameter, or null
     */
    public String getSessionBindingParameter() {
        // Null is the documented "no parameter" result as well as the base default.
        return null;
    }

    /**
     * Look for any inbound Mobile Message and renders it.
     *
     * @param extras - a {@link Bundle} from the activity containing the message
     * @return true if this is a Mobile Message
     */
    public boolean handleMobileMessage(Bundle extras) {
        // False means "not a Mobile Message", which the base reports for every Bundle, including a
        // null one.
        return false;
    }

    /**
     * Look for any inbound Mobile Message and renders it.
     *
     * @param keyValues - a {@link Map} from the activity containing the message
     * @return true if this is a Mobile Message
     */
    public boolean handleMobileMessage(Map<String, String> keyValues) {
        // Same as the Bundle variant: false for every map, including a null one.
        return false;
    }

     /**
     * Notifies the collector of a {@link Configuration} change.
     *
     * @param config the current configuration
     */
    public void onConfigurationChanged(Configuration config) { }

    /**
     * Set the tag server value.
     *
     * @param tagServer the tag server URL
     */
    public void setTagServer(String tagServer) { }

    /**
     * Returns the stored tag server value.
     *
     * @return the stored tag server value
     */
    public String getTagServer() {
        // The base returns null when no tag server is stored.
        return null;
    }

    /**
     * Returns a delegate interface that is called as a result of Mobile Message
     * interactions.
     *
     * @return a {@link SASMobileMessagingDelegate2}
     */
    public SASMobileMessagingDelegate2 getMobileMessagingDelegate2() {
        // The base returns null, so callers must expect no delegate.
        return null;
    }

    /**
     * Sets a delegate interface that can be called as a result of Mobile Message
     * interactions.
     *
     * @param delegate a {@link SASMobileMessagingDelegate2}
     */

    public void setMobileMessagingDelegate2(SASMobileMessagingDelegate2 delegate) { }


    /**
     * Set the channel Id that push notifications will be received by.
     * @param channelId the channel Id
     */
    public void setPushNotificationChannelId(String channelId){ }

    /**
     * Register the token.
     * @param sender the senderId
     */
    public void registerForMobileMessages(final String sender) { }

    /**
     * Register the token.
     * @param sender the senderId
     * @param callback the {@link TokenRegistrationCallback} to notify on
     */
    public void registerForMobileMessages(final String sender, TokenRegistrationCallback callback) { }


    /**
     * Unregister the token.
     * @param callback the {@link TokenDeletionCallback} to notify on
     */
    public void unregisterForMobileMessages(TokenDeletionCallback callback) { }
}
