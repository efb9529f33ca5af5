package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.util.NotificationIdUtil;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.squareup.moshi.Json;

/**
 * A model for Push Notification.
 */
@NullSafe
public class PushNotification implements Parcelable {

    /**
     * Static field used to regenerate object, individually or as arrays
     */
    public static final Parcelable.Creator<PushNotification> CREATOR = new PushNotificationCreator();
    /**
     * Push Id of the notification
     */
    @Json(name = "pushId")
    private final String pushId;
    /**
     * Schedule Id of the notification
     */
    @Json(name = "scheduleId")
    private final String scheduleId;
    @Json(name = "title")
    private final String title;
    @Json(name = "body")
    private final String body;
    @Json(name = "actionType")
    private final String actionType;
    @Json(name = "actionTargetUrl")
    private final String actionTargetUrl;
    @Json(name = "mediaUrl")
    private final String mediaUrl;
    @Json(name = "buttons")
    private final List<PushNotificationButton> buttons;
    @Json(name = "expTime")
    private final String expirationTime;
    @Json(name = "store")
    private final String store;
    @Json(name = "cid")
    private final String customerId;
    @Json(name = "source")
    private final String source;
    @Json(name = "sound")
    private final String sound;
    @Json(name = "cnrules")
    private final String conversionRules;
    @Json(name = "attrs")
    private final Map<String, String> customActionParameters;
    /**
     * These maps are transient and have no JsonFieldName, unlike the fields above, but they still
     * travel through the parcel. They use raw types; the builder setters fill them with Boolean,
     * Integer or String values.
     */
    private final transient Map dynamicStringAttributes;
    private final transient Map dynamicBooleanAttributes;
    private final transient Map dynamicIntegerAttributes;

    /**
     * Public entry point for PushNotificationCreator, which is a separate class and passes null.
     * The marker is never read; it only keeps this signature distinct from the private Parcel
     * constructor.
     */
    public PushNotification(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    /**
     * Lists and maps are stored by reference, not copied, so mutating a list or map passed to the
     * builder also changes this notification.
     */
    public PushNotification(Builder builder) {
        pushId = builder.pushId;
        scheduleId = builder.scheduleId;
        title = builder.title;
        body = builder.body;
        actionType = builder.actionType;
        actionTargetUrl = builder.actionTargetUrl;
        mediaUrl = builder.mediaUrl;
        buttons = builder.buttons;
        expirationTime = builder.expirationTime;
        store = builder.store;
        customerId = builder.customerId;
        source = builder.source;
        sound = builder.sound;
        customActionParameters = builder.customActionParameters;
        conversionRules = builder.conversionRules;
        dynamicStringAttributes = builder.dynamicStringAttributes;
        dynamicBooleanAttributes = builder.dynamicBooleanAttributes;
        dynamicIntegerAttributes = builder.dynamicIntegerAttributes;
    }

    /**
     * Parcelable constructor
     */
    PushNotification(Parcel parcel) {
        // The maps only carry String, Boolean and Integer values, which are platform classes, so
        // HashMap's class loader is enough to read them back.
        final ClassLoader classLoader = HashMap.class.getClassLoader();
        // Fresh maps are created because readMap fills an existing map. After unparceling these
        // four maps are never null, even if the builder never set them.
        customActionParameters = new HashMap<>();
        dynamicStringAttributes = new HashMap();
        dynamicBooleanAttributes = new HashMap();
        dynamicIntegerAttributes = new HashMap();
        // Reads must follow writeToParcel exactly. A field moved or added on one side only makes
        // every later field read the wrong data.
        pushId = parcel.readString();
        scheduleId = parcel.readString();
        title = parcel.readString();
        body = parcel.readString();
        actionType = parcel.readString();
        actionTargetUrl = parcel.readString();
        mediaUrl = parcel.readString();
        // Mirrors writeTypedList below; each button is rebuilt through
        // PushNotificationButton.CREATOR.
        buttons = parcel.createTypedArrayList(PushNotificationButton.CREATOR);
        expirationTime = parcel.readString();
        store = parcel.readString();
        customerId = parcel.readString();
        source = parcel.readString();
        sound = parcel.readString();
        // customActionParameters sits between sound and conversionRules in the stream, as in
        // writeToParcel.
        parcel.readMap(customActionParameters, classLoader);
        conversionRules = parcel.readString();
        // The three dynamic maps come last, in string, boolean, integer order.
        parcel.readMap(dynamicStringAttributes, classLoader);
        parcel.readMap(dynamicBooleanAttributes, classLoader);
        parcel.readMap(dynamicIntegerAttributes, classLoader);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Get action type
     *
     * @return Action type of the notification
     */
    public String getActionType() {
        return actionType;
    }

    /**
     * Get action URL
     *
     * @return Action URL of the notification
     */
    public String getActionUrl() {
        return actionTargetUrl;
    }

    /**
     * Get button information
     *
     * @return Action Button information
     */
    public List<PushNotificationButton> getButtons() {
        // Returns the stored list, not a copy. It is null when setButtons was never called.
        return buttons;
    }

    /**
     * Get Push Notification content body
     *
     * @return Body of the Push Notification
     */
    public String getContentBody() {
        return body;
    }

    /**
     * Get title of the Push Notification
     *
     * @return Title of the Push Notification
     */
    public String getContentTitle() {
        return title;
    }

    /**
     * Get conversion rules information
     *
     * @return Conversion rules of the Push Notification
     */
    public String getConversionRules() {
        return conversionRules;
    }

    /**
     * Returns all the custom parameters.
     *
     * @return Custom parameters of the Push Notification
     */
    public Map<String, String> getCustomActionParameters() {
        // Returns the stored map, not a copy. It is null when built without
        // setCustomActionParameters, and never null after unparceling.
        return customActionParameters;
    }

    /**
     * Get customer id
     *
     * @return Customer id of the Push Notification
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * Get dynamic boolean attributes.
     *
     * @return the dynamic attributes.
     */
    public Map<String, Boolean> getDynamicBooleanAttributes() {
        // May be the immutable empty map when the builder never set it, so writing to it can
        // throw.
        return dynamicBooleanAttributes;
    }

    /**
     * Get dynamic integer attributes.
     *
     * @return the dynamic attributes.
     */
    public Map<String, Integer> getDynamicIntegerAttributes() {
        // May be the immutable empty map when the builder never set it.
        return dynamicIntegerAttributes;
    }

    /**
     * Get dynamic string attributes.
     *
     * @return the dynamic attributes.
     */
    public Map<String, String> getDynamicStringAttributes() {
        // May be the immutable empty map when the builder never set it.
        return dynamicStringAttributes;
    }

    /**
     * Get the expiration time
     *
     * @return Expiration time of the notification
     */
    public String getExpirationTime() {
        return expirationTime;
    }

    /**
     * Get the push notification id
     *
     * @return Push Notification id
     */
    public String getNotificationId() {
        return pushId;
    }

    /**
     * Get the push notification's image url
     *
     * @return Push notification image url
     */
    public String getNotificationImageUrl() {
        return mediaUrl;
    }

    /**
     * Generated request code for PushNotification
     *
     * @return Request code for the Push Notification
     */
    public int getRequestCode() {
        // Computed on every call, not stored. It depends on pushId, scheduleId and a fresh time
        // provider, so keep the result if the same code is needed twice.
        return NotificationIdUtil.generateNotificationId(pushId, scheduleId,
                SystemCurrentTimeProvider.newInstance());
    }

    /**
     * Get schedule id
     *
     * @return Schedule id of the Push Notification
     */
    public String getScheduleId() {
        return scheduleId;
    }

    /**
     * Get sound information, if any
     *
     * @return Sound information of the Push Notification
     */
    public String getSound() {
        return sound;
    }

    /**
     * Get source information
     *
     * @return Source information of the Push Notification
     */
    public String getSource() {
        return source;
    }

    /**
     * Get store information
     *
     * @return Store information of the Push Notification
     */
    public String getStore() {
        return store;
    }

    @Override
    public String toString() {
        return "PushNotification{" +
                "pushId='" + pushId + '\'' +
                ", scheduleId='" + scheduleId + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", actionType='" + actionType + '\'' +
                ", actionTargetUrl='" + actionTargetUrl + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", buttons='" + buttons + '\'' +
                ", expirationTime='" + expirationTime + '\'' +
                ", store='" + store + '\'' +
                ", customerId='" + customerId + '\'' +
                ", source='" + source + '\'' +
                ", sound='" + sound + '\'' +
                ", conversionRules='" + conversionRules + '\'' +
                ", customActionParameters=" + customActionParameters +
                "', dynamicStringAttributes=" + dynamicStringAttributes +
                "', dynamicBooleanAttributes=" + dynamicBooleanAttributes +
                "', dynamicIntegerAttributes=" + dynamicIntegerAttributes +
                "'}";
    }

    /**
     * Write order defines the parcel layout and must match the private Parcel constructor field
     * for field.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(pushId);
        out.writeString(scheduleId);
        out.writeString(title);
        out.writeString(body);
        out.writeString(actionType);
        out.writeString(actionTargetUrl);
        out.writeString(mediaUrl);
        out.writeTypedList(buttons);
        out.writeString(expirationTime);
        out.writeString(store);
        out.writeString(customerId);
        out.writeString(source);
        out.writeString(sound);
        // Map values must be types Parcel can write; the builder stores only String, Boolean and
        // Integer values.
        out.writeMap(customActionParameters);
        out.writeString(conversionRules);
        out.writeMap(dynamicStringAttributes);
        out.writeMap(dynamicBooleanAttributes);
        out.writeMap(dynamicIntegerAttributes);
    }

    /**
     * A builder for creating {@link PushNotification} objects.
     */
    public static class Builder {
        /**
         * Every field stays null until its setter runs, except the dynamic maps, which start as an
         * immutable empty map.
         */
        private String pushId;
        private String scheduleId;
        private String title;
        private String body;
        private String actionType;
        private String actionTargetUrl;
        private String mediaUrl;
        private List buttons;
        private String expirationTime;
        private String store;
        private String customerId;
        private String source;
        private String sound;
        private String conversionRules;
        private Map customActionParameters;
        private Map dynamicStringAttributes = Collections.emptyMap();
        private Map dynamicBooleanAttributes = Collections.emptyMap();
        private Map dynamicIntegerAttributes = Collections.emptyMap();

        /**
         * Set the values needed for Push Notification
         *
         * @param title Title of the Push Notification
         * @param body  Body of the Push Notification
         */
        public Builder(String title, String body) {
            this.title = title;
            this.body = body;
        }

        /**
         * Build the Push Notification from pre-set values
         *
         * @return PushNotification with pre-set data
         */
        public PushNotification build() {
            // Setters only reassign builder fields, so later setter calls do not reach an already
            // built notification. Mutating a passed list or map still does.
            return new PushNotification(this);
        }

        /**
         * Sets the action url
         *
         * @param actionTargetUrl Action url
         * @return {@link Builder} instance with action url set
         */
        public Builder setActionTargetUrl(String actionTargetUrl) {
            this.actionTargetUrl = actionTargetUrl;
            return this;
        }

        /**
         * Sets the action type
         *
         * @param actionType Action type
         * @return {@link Builder} instance with action type set
         */
        public Builder setActionType(String actionType) {
            this.actionType = actionType;
            return this;
        }

        /**
         * Sets the body
         *
         * @param body Body of the notification
         * @return {@link Builder} instance with body set
         */
        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        /**
         * Sets the buttons
         *
         * @param buttons Buttons of the notification
         * @return {@link Builder} instance with buttons set
         */
        public Builder setButtons(List<PushNotificationButton> buttons) {
            // Stored as given, not copied.
            this.buttons = buttons;
            return this;
        }

        /**
         * Sets the conversion rules
         *
         * @param conversionRules Conversion rules of the notification
         * @return {@link Builder} instance with conversion rules set
         */
        public Builder setConversionRules(String conversionRules) {
            this.conversionRules = conversionRules;
            return this;
        }

        /**
         * Sets all parameters as custom action parameters
         *
         * @param customActionParameters Parameters of the notification
         * @return {@link Builder} instance with parameters set
         */
        public Builder setCustomActionParameters(Map<String, String> customActionParameters) {
            this.customActionParameters = customActionParameters;
            return this;
        }

        /**
         * Sets the customer id
         *
         * @param customerId Customer id of the notification
         * @return {@link Builder} instance with customer id set
         */
        public Builder setCustomerId(String customerId) {
            this.customerId = customerId;
            return this;
        }

        /**
         * Sets expiration time
         *
         * @param expirationTime Expiration time of the notification
         * @return {@link Builder} instance with expiration time set
         */
        public Builder setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
            return this;
        }

        /**
         * Sets media url
         *
         * @param mediaUrl Media url of the notification
         * @return {@link Builder} instance with media url set
         */
        public Builder setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
            return this;
        }

        /**
         * Sets push id
         *
         * @param pushId Push id of the notification
         * @return {@link Builder} instance with push id set
         */
        public Builder setPushId(String pushId) {
            this.pushId = pushId;
            return this;
        }

        /**
         * Sets schedule id
         *
         * @param scheduleId Schedule id of the notification
         * @return {@link Builder} instance with schedule id set
         */
        public Builder setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
            return this;
        }

        /**
         * Sets sound
         *
         * @param sound Sound of the notification
         * @return {@link Builder} instance with sound set
         */
        public Builder setSound(String sound) {
            this.sound = sound;
            return this;
        }

        /**
         * Sets source
         *
         * @param source Source of the notification
         * @return {@link Builder} instance with source set
         */
        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        /**
         * Sets store
         *
         * @param store Store of the notification
         * @return {@link Builder} instance with store set
         */
        public Builder setStore(String store) {
            this.store = store;
            return this;
        }

        /**
         * Sets title
         *
         * @param title Title of the notification
         * @return {@link Builder} instance with title set
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Shortcut with no defaults. It still stores a fresh copy, so later changes to the
         * argument are not seen.
         */
        public Builder setDynamicBooleanAttributes(Map<String, Boolean> dynamicAttributes) {
            return setDynamicBooleanAttributes(dynamicAttributes, Collections.emptyMap());
        }

        public Builder setDynamicIntegerAttributes(Map<String, Integer> dynamicAttributes) {
            return setDynamicIntegerAttributes(dynamicAttributes, Collections.emptyMap());
        }

        public Builder setDynamicStringAttributes(Map<String, String> dynamicAttributes) {
            return setDynamicStringAttributes(dynamicAttributes, Collections.emptyMap());
        }

        /**
         * Defaults go in first and dynamicAttributes overwrite them on equal keys: defaults
         * {a=true, b=false} with {b=true} give {a=true, b=true}. A null argument throws
         * NullPointerException. Each call replaces the earlier map instead of adding to it.
         */
        public Builder setDynamicBooleanAttributes(Map<String, Boolean> dynamicAttributes, Map<String, Boolean> defaultDynamicAttributes) {
            Map<String, Boolean> merged = new HashMap<>(defaultDynamicAttributes);
            merged.putAll(dynamicAttributes);
            this.dynamicBooleanAttributes = merged;
            return this;
        }

        /**
         * Same merge as the boolean variant, so given values win: defaults {n=1, m=2} with {m=5}
         * give {n=1, m=5}.
         */
        public Builder setDynamicIntegerAttributes(Map<String, Integer> dynamicAttributes, Map<String, Integer> defaultDynamicAttributes) {
            Map<String, Integer> merged = new HashMap<>(defaultDynamicAttributes);
            merged.putAll(dynamicAttributes);
            this.dynamicIntegerAttributes = merged;
            return this;
        }

        /**
         * Same merge: defaults {k=x} with {k=y, j=z} give {k=y, j=z}.
         */
        public Builder setDynamicStringAttributes(Map<String, String> dynamicAttributes, Map<String, String> defaultDynamicAttributes) {
            Map<String, String> merged = new HashMap<>(defaultDynamicAttributes);
            merged.putAll(dynamicAttributes);
            this.dynamicStringAttributes = merged;
            return this;
        }
    }
}
