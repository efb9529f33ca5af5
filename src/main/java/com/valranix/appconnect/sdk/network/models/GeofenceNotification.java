/*
 * A push notification triggered by a geofence, parsed from JSON and carried between components as
 * a Parcelable. Most display getters forward to the nested PushMessage, so the title, body, image,
 * action, custom parameters and buttons all come from it. The ids, sound, inbox config, dynamic
 * attributes and cnrules are held here. getRequestCode derives an int from the push and schedule
 * ids together with a time provider.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.goal.GoalPayloadItem;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.valranix.appconnect.sdk.util.NotificationIdUtil;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

import java.util.List;
import java.util.Map;

/**
 * Geofence notification model.
 */
@NullSafe
public class GeofenceNotification implements Parcelable {
    public static final Parcelable.Creator<GeofenceNotification> CREATOR = new GeofenceNotificationCreator();

    @Json(name = "event-attr")
    private final DynamicAttributes dynamicAttributes;

    @Json(name = "inboxConf")
    private final GeofenceInboxConfig inboxConfig;

    /**
     * Marked required; every content getter below calls into it directly without a null check.
     */
    @Json(name = "message")
    @RequiredField
    private final PushMessage message;
    @Json(name = "scheduleId")
    private final String scheduleId;
    @Json(name = "sound")
    private final String sound;
    @Json(name = "pushId")
    private final String pushId;
    /**
     * Parcelled as a plain list with writeList and read back with readArrayList, so each item must
     * be a type Parcel can write.
     */
    @Json(name = "cnrules")
    private List<GoalPayloadItem> cnrules;

    /**
     * Parcel order is pushId, scheduleId, message, sound, inboxConfig, dynamicAttributes, cnrules,
     * and it must match writeToParcel. Nested objects are read with their own class loader so their
     * CREATOR can be found.
     */
    public GeofenceNotification(final Parcel in) {
        pushId = in.readString();
        scheduleId = in.readString();
        message = in.readParcelable(PushMessage.class.getClassLoader());
        sound = in.readString();
        inboxConfig = in.readParcelable(GeofenceInboxConfig.class.getClassLoader());
        dynamicAttributes = in.readParcelable(DynamicAttributes.class.getClassLoader());
        cnrules = in.readArrayList(GoalPayloadItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getActionType() {
        return message.getActionType();
    }

    public String getActionUrl() {
        return message.getActionTargetUrl();
    }

    /**
     * Returns the buttons list held by the message, not a copy.
     */
    public List<GeofenceNotificationButtonContent> getButtons() {
        return message.getButtons();
    }

    public String getContentBody() {
        return message.getText();
    }

    public String getContentTitle() {
        return message.getTitle();
    }

    public List<GoalPayloadItem> getConversionRules() {
        return cnrules;
    }

    public Map<String, String> getCustomActionParameters() {
        return message.getCustomActionParameters();
    }

    public DynamicAttributes getDynamicAttributes() {
        return dynamicAttributes;
    }

    public GeofenceInboxConfig getInboxConfig() {
        return inboxConfig;
    }

    /**
     * The notification id is the push id itself, not a derived value.
     */
    public String getNotificationId() {
        return pushId;
    }

    public String getNotificationImageUrl() {
        return message.getImageUrl();
    }

    /**
     * Creates a new time provider on every call and passes it, with the push and schedule ids, to
     * NotificationIdUtil. Nothing is cached, so a caller that needs one stable code should keep
     * the first result.
     */
    public int getRequestCode() {
        return NotificationIdUtil.generateNotificationId(
                pushId,
                scheduleId,
                SystemCurrentTimeProvider.newInstance()
        );
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getSound() {
        return sound;
    }

    /**
     * Writes in the constructor's read order. Nested objects go through writeParcelable, which
     * records their class so the reader can find each CREATOR.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(pushId);
        dest.writeString(scheduleId);
        dest.writeParcelable(message, flags);
        dest.writeString(sound);
        dest.writeParcelable(inboxConfig, flags);
        dest.writeParcelable(dynamicAttributes, flags);
        dest.writeList(cnrules);
    }
}
