package com.ralnevio.documentreader.api.results;

/**
 * The results of one document reading: its text and graphic fields and the session data.
 */
public class DocumentReaderResults {
    public DocumentReaderTextResult textResult;
    public DocumentReaderGraphicResult graphicResult;
    public int ppmIn;
    public String videoCaptureSessionId;
    public int[] multipageAnimationImage;

    /**
     * The value of the first text field of the given type, or null when no such field was read.
     */
    public String getTextFieldValueByType(int fieldType) {
        if (textResult == null) {
            return null;
        }
        for (DocumentReaderTextField field : textResult.fields) {
            if (field.fieldType == fieldType) {
                return field.value;
            }
        }
        return null;
    }

    public void clear() {
        textResult = null;
        graphicResult = null;
        ppmIn = 0;
        videoCaptureSessionId = null;
        multipageAnimationImage = null;
    }
}
