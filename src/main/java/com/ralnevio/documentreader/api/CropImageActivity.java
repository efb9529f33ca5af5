package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.results.DocumentReaderGraphicField;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

/**
 * Manual crop screen over the latest results: shows the document image, then reports the
 * results on confirm (action 0) or a cancel (action 3) on close.
 */
public class CropImageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishCreationActivity) return;
        setContentView(R.layout.reg_activity_crop_image);

        ImageView cropImage = findViewById(R.id.cropImageIv);
        Bitmap bitmap = getDocumentImage(DocumentReader.Instance().documentReaderResults);
        if (bitmap != null) {
            cropImage.setImageBitmap(bitmap);
        }
        findViewById(R.id.doneBtn).setOnClickListener(this::onButtonClick);
        findViewById(R.id.exitBtn).setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View view) {
        int action = view.getId() == R.id.doneBtn ? 0 : 3;
        DocumentReader.Instance().notifyClientAndFinishActivity(this, action, null);
    }

    private static Bitmap getDocumentImage(DocumentReaderResults results) {
        if (results == null || results.graphicResult == null) return null;
        for (DocumentReaderGraphicField field : results.graphicResult.fields) {
            Bitmap bitmap = field != null ? field.getBitmap() : null;
            if (bitmap != null) return bitmap;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        DocumentReader.Instance().notifyClientAndFinishActivity(this, 3, null);
    }

    @Override
    public void performCustomization() {
    }

    @Override
    public void performRequestFromCore(RequestResponseData request, boolean isSync, String requestID) {
    }
}
