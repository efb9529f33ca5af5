package com.ralnevio.documentreader.api;

import android.content.Context;
import android.media.Image;
import android.nfc.tech.IsoDep;
import android.view.View;
import com.ralnevio.documentreader.api.completions.ICheckDatabaseUpdate;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.completions.IDocumentReaderFinalizePackage;
import com.ralnevio.documentreader.api.completions.IDocumentReaderInitCompletion;
import com.ralnevio.documentreader.api.completions.IDocumentReaderPrepareCompletion;
import com.ralnevio.documentreader.api.completions.IDocumentReaderPrepareDbCompletion;
import com.ralnevio.documentreader.api.completions.IVideoEncoderCompletion;
import com.ralnevio.documentreader.api.completions.rfid.IRfidCompletion;
import com.ralnevio.documentreader.api.completions.rfid.IRfidReaderCompletion;
import com.ralnevio.documentreader.api.completions.rfid.IRfidReaderRequest;
import com.ralnevio.documentreader.api.completions.rfid.ITccParamsCompletion;
import com.ralnevio.documentreader.api.config.RecognizeConfig;
import com.ralnevio.documentreader.api.config.ScannerConfig;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.params.BleDeviceConfig;
import com.ralnevio.documentreader.api.params.DocReaderConfig;
import com.ralnevio.documentreader.api.params.Functionality;
import com.ralnevio.documentreader.api.params.ParamsCustomization;
import com.ralnevio.documentreader.api.params.ProcessParam;
import com.ralnevio.documentreader.api.params.RfidScenario;
import com.ralnevio.documentreader.api.params.rfid.PKDCertificate;
import com.ralnevio.documentreader.api.params.rfid.TccParams;
import java.util.List;

/**
 * The document reader's public operations: initialization, databases, scanning and recognition,
 * RFID reading and the settings objects.
 */
interface IDocumentReader {
    void initializeReader(Context context, BleDeviceConfig config, IDocumentReaderInitCompletion completion);
    void initializeReader(Context context, DocReaderConfig config, IDocumentReaderInitCompletion completion);
    void prepareDatabase(Context context, String databaseId, IDocumentReaderPrepareDbCompletion completion);
    void prepareDatabase(Context context, String databaseId, IDocumentReaderPrepareCompletion completion);
    void runAutoUpdate(Context context, String databaseId, IDocumentReaderPrepareCompletion completion);
    void runAutoUpdate(Context context, String databaseId, IDocumentReaderPrepareDbCompletion completion);
    void readRFID(IsoDep isoDep, IRfidCompletion completion);
    void readRFID(IUniversalNfcTag nfcTag, IRfidCompletion completion);
    void readRFID(IsoDep isoDep, IRfidCompletion completion, IRfidReaderRequest request);
    void readRFID(IUniversalNfcTag nfcTag, IRfidCompletion completion, IRfidReaderRequest request);
    void startRFIDReader(Context context, IRfidReaderCompletion completion);
    void startRFIDReader(Context context, IRfidReaderCompletion rfidCompletion, IRfidReaderRequest rfidRequestCompletion);
    void recognize(RecognizeConfig config, IDocumentReaderCompletion completion);
    void recognize(Context context, RecognizeConfig config, IDocumentReaderCompletion completion);
    void addPKDCertificates(List<PKDCertificate> pkdCertificates);
    boolean cancelDBUpdate(Context context);
    void checkDatabaseUpdate(Context context, String dbUpdateUrl, ICheckDatabaseUpdate completion);
    void clearPKDCertificates();
    ParamsCustomization customization();
    void deinitializeReader();
    void finalizePackage(IDocumentReaderFinalizePackage completion);
    Functionality functionality();
    String getStatus();
    String getVideoCaptureSessionId();
    boolean isAuthenticatorAvailableForUse();
    boolean isRFIDAvailableForUse();
    boolean isReady();
    License license();
    ProcessParam processParams();
    void recognizeImage(Image image, IDocumentReaderCompletion completion);
    boolean removeDatabase(Context context);
    void resetConfiguration();
    RfidScenario rfidScenario();
    void setEnableCoreLogs(Boolean enable);
    void setOnClickListener(View.OnClickListener listener);
    void setTccParams(TccParams calibrationParams, ITccParamsCompletion completion);
    void setVideoEncoderCompletion(IVideoEncoderCompletion completion);
    void showScanner(Context context, ScannerConfig config, IDocumentReaderCompletion completion);
    void startNewPage();
    void startNewSession();
    void stopRFIDReader(Context context);
    void stopScanner(Context context);
}
