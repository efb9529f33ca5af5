/*
 * Base class for the reader's activities on top of VideoRecordingActivity. onCreate refuses to
 * start the screen unless the reader is initialized or online processing is active, and then picks
 * up the localization callback. It adds two broadcast actions to the inherited subscription set
 * and dispatches them in performBroadcast. A customization broadcast calls performCustomization on
 * the delivering thread. A UniversalDataTransceiver broadcast unpacks a request, a sync flag and
 * an ID, then runs performRequestFromCore on a new thread. Subclasses supply both handlers.
 */
package com.ralnevio.documentreader.api;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.ralnevio.common.LocalizationCallbacks;
import com.ralnevio.common.VideoRecordingActivity;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.params.ParamsCustomization;

import java.lang.ref.Reference;
import java.util.HashSet;
import java.util.Set;

abstract class BaseActivity extends VideoRecordingActivity {
    /**
     * Set when onCreate refuses to start, so subclass onCreate code running after super can skip
     * its own setup.
     */
    protected boolean isFinishCreationActivity = false;

    @Override
    public Set<String> getBroadcastActions() {
        // Copies the superclass set so the added actions do not alter the set it returned.
        Set<String> actions = new HashSet<>(super.getBroadcastActions());
        actions.add(ParamsCustomization.class.getCanonicalName());

        actions.add(UniversalDataTransceiver.class.getCanonicalName());

        return actions;
    }

    public abstract void performCustomization();

    public abstract void performRequestFromCore(RequestResponseData request, boolean isSync, String requestID);

    public boolean isAllowToStartActivity() {
        // Starting is allowed when the reader is ready or online processing is active; it is
        // refused only when both are false.
        if (!DocumentReader.Instance().isReady() && !ProxyFunctionality.isOnlineProcessing()) {
            DocumentReader.Instance().LOG.e("Document reader is not ready");
            // Reports code 4 with DocumentReaderException(500) to the client and finishes the
            // activity.
            DocumentReader.Instance().notifyClientAndFinishActivity(BaseActivity.this, 4,
                    new DocumentReaderException(500, "Initialization has not performed yet, or it passed with an error"));
            return false;
        }
        return true;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isAllowToStartActivity()) {
            DocumentReader.Instance().LOG.e("Don't allow to start activity");

            isFinishCreationActivity = true;
            // finish() does not end onCreate, so the lines below and any subclass code after
            // super.onCreate still run; the flag lets them detect this.
            finish();
        }

        Reference localizationCallbackLink = DocumentReader.Instance().getLocalizationCallback();
        if (localizationCallbackLink != null) {
            // Fills the inherited localizationCallback field; it stays unchanged when there is no
            // reference and becomes null when the referent has been cleared.
            localizationCallback = (LocalizationCallbacks) localizationCallbackLink.get();
        }
    }

    @Override
    public void performBroadcast(Intent intent) {
        super.performBroadcast(intent);
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // The intent must carry an action; a null action throws here. Actions other than the two
        // handled ones are left to the superclass call above.
        if (action.equals(ParamsCustomization.class.getCanonicalName())) {
            performCustomization();
        } else if (action.equals(UniversalDataTransceiver.class.getCanonicalName())) {
            // Each extra is read by key; a missing extra yields null for the request and ID, and
            // false for isSync.
            final RequestResponseData request = (RequestResponseData) intent.getSerializableExtra("UDT_ExtraParam");
            final boolean isSync = intent.getBooleanExtra("UDT_ExtraParam_Sync", false);
            final String requestID = intent.getStringExtra("UDT_ExtraParam_Hash");
            // Each request runs on its own new thread, off the thread that delivered the
            // broadcast, so performRequestFromCore must post any UI work itself.
            Thread sendRequestThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    performRequestFromCore(request, isSync, requestID);
                }
            });
            sendRequestThread.start();
        }
    }

}
