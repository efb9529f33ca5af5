package com.ralnevio.documentreader.api.results;

import java.util.ArrayList;
import java.util.List;

/**
 * The results of one document processing run: text and graphic fields, the document's position
 * and image quality per page, liveness hints and the RFID reading's result code.
 */
public class DocumentReaderResults {
    public DocumentReaderTextResult textResult;
    public DocumentReaderGraphicResult graphicResult;
    public List<DocumentReaderDocumentType> documentType = new ArrayList<>();
    public List<ElementPosition> documentPosition = new ArrayList<>();
    public List<ImageQualityGroup> imageQuality = new ArrayList<>();
    public List<DocLivenessRect> docLivenessRects = new ArrayList<>();
    public DocumentReaderResultsStatus status = new DocumentReaderResultsStatus();
    public int rfidResult;
    public int morePagesAvailable;
    public int ppmIn;
    public int irElapsedTime;
    public int hologramTiltType;
    public int animationImage;
    public int[] multipageAnimationImage;
    public boolean highResolution;
    public String videoCaptureSessionId;

    /**
     * Drops everything a run left, so the object can hold the next run's results.
     */
    public void clear() {
        textResult = null;
        graphicResult = null;
        documentType = new ArrayList<>();
        documentPosition = new ArrayList<>();
        imageQuality = new ArrayList<>();
        docLivenessRects = new ArrayList<>();
        status = new DocumentReaderResultsStatus();
        rfidResult = 0;
        morePagesAvailable = 0;
        ppmIn = 0;
        irElapsedTime = 0;
        hologramTiltType = 0;
        animationImage = 0;
        multipageAnimationImage = null;
        highResolution = false;
        videoCaptureSessionId = null;
    }

    /**
     * The first text field of the given type, or null when there is none.
     */
    public DocumentReaderTextField getTextFieldByType(int fieldType) {
        if (textResult == null || textResult.fields == null) {
            return null;
        }
        for (DocumentReaderTextField field : textResult.fields) {
            if (field != null && field.fieldType == fieldType) {
                return field;
            }
        }
        return null;
    }

    /**
     * The value of the text field of the given type: the value of its preferred source (see
     * {@link DocumentReaderTextField#value()}), else the field's own value; null when the field
     * is missing.
     */
    public String getTextFieldValueByType(int fieldType) {
        DocumentReaderTextField field = getTextFieldByType(fieldType);
        if (field == null) {
            return null;
        }
        DocumentReaderValue value = field.value();
        return value != null ? value.value : field.value;
    }

    /**
     * The result of the image quality check of the given type on the given page (0 failed,
     * 1 passed); featureType -1 matches any feature. 2 when the check was not done.
     */
    public int getQualityResult(int type, int featureType, int pageIndex) {
        if (imageQuality != null) {
            for (ImageQualityGroup group : imageQuality) {
                if (group == null || group.pageIndex != pageIndex || group.imageQualityList == null) {
                    continue;
                }
                for (ImageQuality quality : group.imageQualityList) {
                    if (quality != null && quality.type == type
                            && (featureType == -1 || quality.featureType == featureType)) {
                        return quality.result;
                    }
                }
            }
        }
        return 2;
    }
}
