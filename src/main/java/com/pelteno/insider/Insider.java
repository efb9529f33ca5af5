package com.pelteno.insider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * The Insider SDK's facade. The marketing service behind it can't be had, so this stand-in keeps
 * what the app hands it on the device: tagged events, viewed products, the current user and the
 * push token. The content optimizer has no campaign to answer from and gives every variable its
 * default, and the message center is empty.
 */
public class Insider {

    public static final Insider Instance = new Insider();

    private static final String TAG = "Insider";

    private final List<InsiderEvent> events = new ArrayList<>();
    private final List<InsiderProduct> visitedProducts = new ArrayList<>();
    private final InsiderUser currentUser = new InsiderUser();
    private Application application;
    private String partnerName;
    private Class<? extends Activity> splashActivity;
    private InsiderCallback callback;
    private String pushToken;

    private Insider() {
    }

    public synchronized void init(Application application, String partnerName) {
        this.application = application;
        this.partnerName = partnerName;
    }

    /** The SDK works only once init has run. */
    public synchronized boolean isSdkFrozen() {
        return application == null;
    }

    public synchronized void setSplashActivity(Class<? extends Activity> splashActivity) {
        this.splashActivity = splashActivity;
    }

    public synchronized Class<? extends Activity> getSplashActivity() {
        return splashActivity;
    }

    public synchronized void registerInsiderCallback(InsiderCallback callback) {
        this.callback = callback;
    }

    public synchronized InsiderCallback getInsiderCallback() {
        return callback;
    }

    public synchronized void setPushToken(String token) {
        pushToken = token;
    }

    public synchronized String getPushToken() {
        return pushToken;
    }

    /** An Insider push carries a campaign to show; with no service there is none to show. */
    public void handleFCMNotification(Context context, RemoteMessage remoteMessage) {
        Log.i(TAG, "Insider push received: " + remoteMessage.getData().keySet());
    }

    public String getContentStringWithName(String variableName, String defaultValue, ContentOptimizerDataType dataType) {
        return defaultValue;
    }

    public int getContentIntWithName(String variableName, int defaultValue, ContentOptimizerDataType dataType) {
        return defaultValue;
    }

    public void getMessageCenterData(int limit, Date startDate, Date endDate, MessageCenterData messageCenterData) {
        messageCenterData.loadMessageCenterData(new JSONArray());
    }

    public InsiderEvent tagEvent(String eventName) {
        return new InsiderEvent(eventName);
    }

    public InsiderUser getCurrentUser() {
        return currentUser;
    }

    public InsiderProduct createNewProduct(String productId, String name, String[] taxonomy, String imageUrl, double price, String currency) {
        return new InsiderProduct(productId, name, taxonomy, price, currency);
    }

    public synchronized void visitProductDetailPage(InsiderProduct product) {
        visitedProducts.add(product);
    }

    public synchronized List<InsiderProduct> getVisitedProducts() {
        return Collections.unmodifiableList(new ArrayList<>(visitedProducts));
    }

    synchronized void addEvent(InsiderEvent event) {
        if (isSdkFrozen()) {
            return;
        }
        events.add(event);
    }

    /** The events tagged since start, oldest first. */
    public synchronized List<InsiderEvent> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public void putException(Exception e) {
        Log.w(TAG, "Insider SDK error", e);
    }
}
