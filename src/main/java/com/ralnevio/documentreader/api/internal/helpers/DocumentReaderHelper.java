package com.ralnevio.documentreader.api.internal.helpers;

import com.ralnevio.documentreader.api.results.DocumentReaderGraphicField;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import java.util.ArrayList;
import java.util.List;

public class DocumentReaderHelper {

    /**
     * The code (dType) of the first recognized document type; 0 when nothing was recognized.
     */
    public static int getDocumentType(DocumentReaderResults results) {
        if (results == null || results.documentType == null || results.documentType.isEmpty()
                || results.documentType.get(0) == null) {
            return 0;
        }
        return results.documentType.get(0).dType;
    }

    /**
     * The Base64 images of the graphic result's fields that hold image data, in field order.
     */
    public static List<String> getDocumentImagesBase64(DocumentReaderResults results) {
        List<String> images = new ArrayList<>();
        if (results == null || results.graphicResult == null || results.graphicResult.fields == null) {
            return images;
        }
        for (DocumentReaderGraphicField field : results.graphicResult.fields) {
            String image = field != null ? field.imageBase64() : null;
            if (image != null) {
                images.add(image);
            }
        }
        return images;
    }
}
