/*
 * Holds the UI state of one RFID chip read as LiveData fields that a screen observes. readNfcTag
 * hands the tag to DocumentReader.readRFID and turns its callbacks into a data-group label,
 * per-group progress, a reading flag and the final results. A main-looper Handler emits
 * rfidTimeoutState once the configured RFID timeout elapses; the constructor and clearState arm
 * it, while readNfcTag, stopTimeout and onCleared cancel it. startBackendSession raises the
 * backend-session flags, and the callback from getDocumentReaderBackendProcessingCallback clears
 * the in-progress flag and publishes the resulting exception.
 */
package com.ralnevio.documentreader.api.internal.viewmodel.rfid;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralnevio.common.LocalizationCallbacks;
import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.R;
import com.ralnevio.documentreader.api.completions.IDocumentReaderBackendProcessing;
import com.ralnevio.documentreader.api.completions.rfid.IRfidCompletion;
import com.ralnevio.documentreader.api.completions.rfid.IRfidReaderRequest;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.results.DocumentReaderNotification;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

public class RfidViewModel extends AndroidViewModel {

    /**
     * Taken from DocumentReader in the constructor and passed to getRegString to localize group
     * labels; dropped in onCleared.
     */
    private LocalizationCallbacks localizationCallback;
    private final MutableLiveData<String> dataGroupState = new MutableLiveData<>();
    private final MutableLiveData<DocumentReaderNotification> progressState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> readingState = new MutableLiveData<>();
    private final MutableLiveData<RfidProcessState> rfidProcessState = new MutableLiveData<>();
    private final MutableLiveData<DocumentReaderResults> finishReadingState = new MutableLiveData<>();
    /**
     * Carries no value: observers react to the emission itself, which setupTimeout's delayed post
     * triggers by setting null.
     */
    private final MutableLiveData<Void> rfidTimeoutState = new MutableLiveData<>();
    /**
     * Set on each new-group notification and used to decide whether group labels and progress
     * notifications reach observers. Types in the default branch leave it unchanged, so they keep
     * the previous group's visibility.
     */
    private boolean isDisplayGroup;

    private final MutableLiveData<Boolean> createBackendSession = new MutableLiveData<>();
    private final MutableLiveData<Boolean> createBackendSessionInProgress = new MutableLiveData<>();
    private final MutableLiveData<DocumentReaderException> onStartBackendProcessingResult = new MutableLiveData<>();

    /**
     * Bound to the main looper so the delayed timeout can call setValue, which LiveData only
     * allows on the main thread.
     */
    private final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Set through setNfcTag and cleared when a read finishes with action 0 or 4; readNfcTag works
     * on its parameter, not on this field.
     */
    IUniversalNfcTag nfcTag;

    public RfidViewModel(Application application) {
        super(application);

        if (DocumentReader.Instance().getLocalizationCallback() != null)
            localizationCallback = DocumentReader.Instance().getLocalizationCallback().get();
        // The timeout starts counting from construction, before any tag is read.
        setupTimeout();

        // Starts as null, so observers see no session request until startBackendSession sets true.
        createBackendSession.setValue(null);
    }

    /**
     * Resets only the five reading fields; the backend-session fields and rfidTimeoutState keep
     * their values.
     */
    public void clearState(){
        dataGroupState.setValue(null);
        progressState.setValue(null);
        readingState.setValue(null);
        rfidProcessState.setValue(null);
        finishReadingState.setValue(null);

        // Cancelling first leaves a single pending timeout; without it a second delayed post would
        // be queued and could fire twice.
        stopTimeout();
        setupTimeout();
    }

    public MutableLiveData<Boolean> getCreateBackendSession() {
        return createBackendSession;
    }

    public MutableLiveData<Boolean> getCreateBackendSessionInProgress() {
        return createBackendSessionInProgress;
    }

    public MutableLiveData<String> getDataGroupState() {
        return dataGroupState;
    }

    public IDocumentReaderBackendProcessing getDocumentReaderBackendProcessingCallback() {
        // Uses postValue, so the callback may be invoked from any thread; observers receive both
        // values on the main thread.
        return exception -> {
           createBackendSessionInProgress.postValue(false);
           onStartBackendProcessingResult.postValue(exception);
        };
    }

    public MutableLiveData<DocumentReaderResults> getFinishReadingState() {
        return finishReadingState;
    }

    public IUniversalNfcTag getNfcTag() {
        return nfcTag;
    }

    public MutableLiveData<DocumentReaderException> getOnStartBackendProcessingResult() {
        return onStartBackendProcessingResult;
    }

    public MutableLiveData<DocumentReaderNotification> getProgressState() {
        return progressState;
    }

    public MutableLiveData<Boolean> getReadingState() {
        return readingState;
    }

    public MutableLiveData<RfidProcessState> getRfidProcessState() {
        return rfidProcessState;
    }

    public MutableLiveData<Void> getRfidTimeoutState() {
        return rfidTimeoutState;
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // stopTimeout keeps the pending timeout from firing after the model has been cleared.
        localizationCallback = null;
        stopTimeout();
    }

    @SuppressLint("MissingPermission")
    public void readNfcTag(IUniversalNfcTag nfcTag, IRfidReaderRequest readerRequest) {
        // Reading has begun, so the timeout no longer applies; setValue here requires the caller
        // to be on the main thread.
        stopTimeout();

        readingState.setValue(true);

        DocumentReader.Instance().readRFID(nfcTag, new IRfidCompletion() {
            @SuppressLint("SwitchIntDef")
            @Override
            public void onCompleted(int action, DocumentReaderResults results, DocumentReaderException error) {
                // Only actions 0 and 4 end the read: results are published and the stored tag is
                // cleared, while every other action is ignored. setValue, unlike postValue in
                // onProgress, needs this callback on the main thread.
                if (action == 0 || action == 4) {
                    finishReadingState.setValue(results);

                    // clear nfc tag
                    RfidViewModel.this.nfcTag = null;
                }
            }

            @Override
            public void onProgress(DocumentReaderNotification progress) {
                if (progress == null)
                    return;

                // postValue lets progress arrive from a worker thread.
                readingState.postValue(true);

                // Code 196608 announces a new data group, whose label is chosen from its data file
                // type below.
                if (progress.getNotificationCode() == 196608) {
                    Context ctx = RfidViewModel.this.getApplication().getApplicationContext();
                    DocumentReader.Instance().LOG.d("New group: " + progress.getDataFileType());

                    String groupName;

                    // Types 165, 150, 23 and 21 set isDisplayGroup false, so null is posted
                    // instead of the connecting text. Type 2, 102 or 152 sets it true and posts
                    // the portrait label. A default-branch type posts the chip-details label only
                    // if the previous group left the flag true.
                    switch (progress.getDataFileType()) {
                        case 165:
                        case 150:
                        case 23:
                        case 21:
                            isDisplayGroup = false;
                            groupName = DocumentReader.Instance().getRegString(ctx, localizationCallback, R.string.strEstablishingConnection);
                            break;
                        case 102:
                        case 152:
                        case 2:
                            isDisplayGroup = true;
                            groupName = DocumentReader.Instance().getRegString(ctx, localizationCallback, R.string.strReadingPortrait);
                            break;
                        case 103:
                        case 153:
                        case 3:
                            isDisplayGroup = true;
                            groupName = DocumentReader.Instance().getRegString(ctx, localizationCallback, R.string.strReadingFingerprints);
                            break;
                        default:
                            groupName = DocumentReader.Instance().getRegString(ctx, localizationCallback, R.string.strReadingChipDetails);
                            break;
                    }

                    dataGroupState.postValue(isDisplayGroup ? groupName : null);
                } else if (progress.getNotificationCode() == 65536) {
                    if (isDisplayGroup) {
                        progressState.postValue(progress);
                    }

                    DocumentReader.Instance().LOG.d("Progress: " + progress.getProgress()
                            + " code: " + progress.getNotificationCode()
                            + " type: " + progress.getDataFileType());
                }
            }
        }, readerRequest);
    }

    public void setNfcTag(IUniversalNfcTag nfcTag) {
        this.nfcTag = nfcTag;
    }

    /**
     * The setting is in seconds and is converted to milliseconds, e.g. 20 becomes a 20000 ms
     * delay. Null or a value of 0 or less disables the timeout. Each call adds a post without
     * cancelling earlier ones.
     */
    public void setupTimeout() {
        Integer timeout = DocumentReader.Instance().functionality().getRfidTimeout();

        if (timeout != null && timeout > 0) {
            HANDLER.postDelayed(() -> rfidTimeoutState.setValue(null), timeout * 1000);
        }
    }

    /**
     * Uses setValue, so this must be called on the main thread.
     */
    public void startBackendSession() {
        createBackendSession.setValue(true);
        createBackendSessionInProgress.setValue(true);
    }

    public void stopTimeout() {
        // Removes every pending post on HANDLER, which here means any queued timeout.
        HANDLER.removeCallbacksAndMessages(null);
    }
}
