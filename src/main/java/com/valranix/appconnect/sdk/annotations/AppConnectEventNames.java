package com.valranix.appconnect.sdk.annotations;

/**
 * Names of the events the SDK collects by itself.
 */
public enum AppConnectEventNames {
    USER_UPDATE("userUpdate"),
    UPDATE_PUSH_TOKEN("updatePushToken"),
    VIEW_START("viewStart"),
    CAPPED("capped"),
    IN_APP_MESSAGES_FETCHED("inAppMessagesFetched"),
    IN_APP_MESSAGE_READ("inAppMessageRead"),
    IN_APP_MESSAGE_BUTTON_CLICK("inAppMessageButtonClick"),
    NOTIFICATION_RECEIVED("notificationReceived"),
    NOTIFICATION_DISMISSED("notificationDismissed"),
    NOTIFICATION_OPEN("notificationOpen"),
    NOTIFICATION_BUTTON_CLICK("notificationButtonClick"),
    DEEPLINK_LAUNCHED("deeplinkLaunched"),
    GOAL_ACHIEVED("goalAchieved"),
    ADD_TO_CART("addToCart"),
    REMOVE_FROM_CART("removeFromCart"),
    ADD_TO_WISH_LIST("addToWishList"),
    REMOVE_FROM_WISH_LIST("removeFromWishList"),
    CLEAR_CART("clearCart"),
    PURCHASE("purchase"),
    VIEW_CATEGORY("viewCategory"),
    START_CHECKOUT("startCheckout"),
    SEARCH("search"),
    VIEW_PRODUCT("viewProduct");

    private final String eventName;

    AppConnectEventNames(final String eventName) {
        this.eventName = eventName;
    }

    public String eventName() {
        return eventName;
    }

    @Override
    public String toString() {
        return eventName;
    }
}
