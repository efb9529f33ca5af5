package com.ralnevio.documentreader.api.internal.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.Image;

import com.ralnevio.documentreader.api.CoreImageData;
import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.completions.IBasePrepareCompletion;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.completions.rfid.IRfidCompletion;
import com.ralnevio.documentreader.api.completions.rfid.IRfidReaderCompletion;
import com.ralnevio.documentreader.api.config.RecognizeConfig;
import com.ralnevio.documentreader.api.config.ScannerConfig;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.core.CoreScenarioUtil;
import com.ralnevio.documentreader.api.internal.params.ImageInputParam;
import com.ralnevio.documentreader.api.internal.params.RecognizeParams;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.params.ImageInputData;
import com.ralnevio.documentreader.api.params.OnlineProcessingConfig;
import com.ralnevio.documentreader.api.results.DocumentReaderScenario;

/**
 * Checks the input of the reader's public calls before any work starts. A failed check tells the
 * caller's completion (action 4 with error 400 for bad input, 500 for a reader that can't run it)
 * and returns false; the isInvalid checks return true instead.
 */
public class DocumentReaderValidator {
    private DocumentReaderValidator() {
    }

    private static boolean fail(IDocumentReaderCompletion completion, int code, String message) {
        DocumentReader.Instance().LOG.d(message);
        if (completion != null)
            completion.onCompleted(4, null, new DocumentReaderException(code, message));
        return false;
    }

    private static boolean failPrepare(IBasePrepareCompletion completion, int code, String message) {
        DocumentReader.Instance().LOG.d(message);
        if (completion != null)
            completion.onPrepareCompleted(false, new DocumentReaderException(code, message));
        return false;
    }

    /** A database can be prepared with a context and a database id, one download at a time. */
    public static boolean prepareDatabaseCheck(Context context, String databaseId, IBasePrepareCompletion completion, boolean isDownloading) {
        if (completion == null)
            return false;
        if (context == null)
            return failPrepare(completion, 400, "Context passed is null");
        if (databaseId == null || databaseId.isEmpty())
            return failPrepare(completion, 400, "Database id passed is empty");
        if (isDownloading)
            return failPrepare(completion, 500, "Database preparation is already in progress");
        return true;
    }

    public static boolean runAutoUpdateCheck(Context context, String databaseId, IBasePrepareCompletion completion, boolean isDownloading) {
        return prepareDatabaseCheck(context, databaseId, completion, isDownloading);
    }

    /** A screen starts from a context, when none is showing and the reader is ready. */
    public static boolean performActivityStartInputCheck(Context context, IDocumentReaderCompletion completion, boolean isShowing) {
        return performActivityStartInputCheck(context, completion, isShowing, null);
    }

    /** Online processing needs no initialized reader. */
    public static boolean performActivityStartInputCheck(Context context, IDocumentReaderCompletion completion, boolean isShowing,
                                                         OnlineProcessingConfig onlineProcessingConfig) {
        if (completion == null)
            return false;
        if (context == null)
            return fail(completion, 400, "Context passed is null");
        if (isShowing)
            return fail(completion, 500, "Activity is already shown");
        if (onlineProcessingConfig == null && !DocumentReader.Instance().isReady())
            return fail(completion, 500, "Initialization has not performed yet, or it passed with an error");
        return true;
    }

    public static boolean performRfidActivityStartInputCheck(Context context, IRfidReaderCompletion completion, boolean isReading) {
        if (completion == null)
            return false;
        if (context == null)
            return fail(completion, 400, "Context passed is null");
        if (isReading)
            return fail(completion, 500, "RFID reading is already in progress");
        if (!DocumentReader.Instance().isReady())
            return fail(completion, 500, "Initialization has not performed yet, or it passed with an error");
        return true;
    }

    public static boolean performProcessingRfidInputCheck(IRfidCompletion completion, IUniversalNfcTag nfcTag) {
        if (completion == null)
            return false;
        if (nfcTag == null)
            return fail(completion, 400, "NFC tag passed is null");
        if (!DocumentReader.Instance().isReady())
            return fail(completion, 500, "Initialization has not performed yet, or it passed with an error");
        return true;
    }

    private static boolean readyForFrame(IDocumentReaderCompletion completion, boolean hasFrame, ImageInputParam imageInputParam) {
        if (completion == null)
            return false;
        if (!hasFrame)
            return fail(completion, 400, "Frame passed is empty");
        if (imageInputParam == null)
            return fail(completion, 400, "Image input param passed is null");
        if (!DocumentReader.Instance().isReady())
            return fail(completion, 500, "Initialization has not performed yet, or it passed with an error");
        return true;
    }

    public static boolean performProcessingInputCheck(IDocumentReaderCompletion completion, Bitmap frame, ImageInputParam imageInputParam) {
        return readyForFrame(completion, frame != null, imageInputParam);
    }

    public static boolean performProcessingInputCheck(IDocumentReaderCompletion completion, byte[] frame, ImageInputParam imageInputParam) {
        return readyForFrame(completion, frame != null && frame.length > 0, imageInputParam);
    }

    public static boolean performProcessingInputCheck(IDocumentReaderCompletion completion, CoreImageData[] frames, ImageInputParam imageInputParam) {
        return readyForFrame(completion, frames != null && frames.length > 0, imageInputParam);
    }

    public static boolean performProcessingInputCheck(IDocumentReaderCompletion completion, Image image) {
        if (completion == null)
            return false;
        if (image == null)
            return fail(completion, 400, "Image passed is null");
        if (!DocumentReader.Instance().isReady())
            return fail(completion, 500, "Initialization has not performed yet, or it passed with an error");
        return true;
    }

    /** Recognition runs on the online service, or on a ready reader. */
    private static boolean readyToRecognize(IDocumentReaderCompletion completion, OnlineProcessingConfig onlineProcessingConfig) {
        if (onlineProcessingConfig == null && !DocumentReader.Instance().isReady())
            return fail(completion, 500, "Initialization has not performed yet, or it passed with an error");
        return true;
    }

    public static boolean performRecognizeProcessingInputCheck(IDocumentReaderCompletion completion, OnlineProcessingConfig onlineProcessingConfig,
                                                               byte[] data, RecognizeConfig config) {
        if (completion == null)
            return false;
        if (config == null || data == null || data.length == 0)
            return fail(completion, 400, "The input data is incorrect");
        return readyToRecognize(completion, onlineProcessingConfig);
    }

    public static boolean performRecognizeProcessingInputCheck(IDocumentReaderCompletion completion, OnlineProcessingConfig onlineProcessingConfig,
                                                               Bitmap bitmap, RecognizeConfig config) {
        if (completion == null)
            return false;
        if (config == null || bitmap == null)
            return fail(completion, 400, "The input data is incorrect");
        return readyToRecognize(completion, onlineProcessingConfig);
    }

    public static boolean performRecognizeProcessingInputCheck(IDocumentReaderCompletion completion, OnlineProcessingConfig onlineProcessingConfig,
                                                               Bitmap bitmap, RecognizeParams params) {
        if (completion == null)
            return false;
        if (params == null || bitmap == null)
            return fail(completion, 400, "The input data is incorrect");
        return readyToRecognize(completion, onlineProcessingConfig);
    }

    /** Every object must be there: the config first, then each picture. */
    public static boolean performRecognizeProcessingInputCheck(IDocumentReaderCompletion completion, OnlineProcessingConfig onlineProcessingConfig,
                                                               Object[] checkedObjects) {
        if (completion == null)
            return false;
        if (checkedObjects == null || checkedObjects.length < 2)
            return fail(completion, 400, "The input data is incorrect");
        for (Object object : checkedObjects) {
            if (object == null)
                return fail(completion, 400, "The input data is incorrect");
        }
        return readyToRecognize(completion, onlineProcessingConfig);
    }

    public static boolean performRecognizeProcessingInputCheck(IDocumentReaderCompletion completion, OnlineProcessingConfig onlineProcessingConfig,
                                                               ImageInputData[] images) {
        if (completion == null)
            return false;
        if (images == null || images.length == 0)
            return fail(completion, 400, "The input data is incorrect");
        for (ImageInputData image : images) {
            if (image == null)
                return fail(completion, 400, "The input data is incorrect");
        }
        return readyToRecognize(completion, onlineProcessingConfig);
    }

    /** A recognition call needs a completion, a config and a scenario or online configuration. */
    public static boolean isInvalidInputCheck(IDocumentReaderCompletion completion, RecognizeConfig config) {
        if (completion == null)
            return true;
        if (config == null)
            return !fail(completion, 400, "Config passed is null");
        if (config.getScenario() == null && config.getOnlineProcessingConfig() == null)
            return !fail(completion, 400, "Scenario passed is null");
        return false;
    }

    public static boolean isInvalidInputCheck(IDocumentReaderCompletion completion, RecognizeConfig config, Context context) {
        if (completion != null && context == null)
            return !fail(completion, 400, "Context passed is null");
        return isInvalidInputCheck(completion, config);
    }

    public static boolean isInvalidInputCheck(IDocumentReaderCompletion completion, ScannerConfig config, Context context) {
        if (completion == null)
            return true;
        if (context == null)
            return !fail(completion, 400, "Context passed is null");
        if (config == null)
            return !fail(completion, 400, "Config passed is null");
        if (config.getScenario() == null && config.getOnlineProcessingConfig() == null)
            return !fail(completion, 400, "Scenario passed is null");
        return false;
    }

    /** The scenario set in the process params must be one the reader has. */
    public static boolean performScenarioCheck(IDocumentReaderCompletion completion) {
        String scenario = DocumentReader.Instance().processParams().getScenario();
        if (scenario == null || CoreScenarioUtil.getScenario(scenario) == null)
            return fail(completion, 400, "Scenario is not available: " + scenario);
        return true;
    }

    /** The camera asked for (-1: any) must exist on the device. */
    public static boolean isCameraAvailableForUse(Context context, DocumentReaderScenario scenario, int cameraId) {
        int count = Camera.getNumberOfCameras();
        if (count == 0)
            return false;
        return cameraId < count;
    }
}
