// Stands in for AndroidPdfViewer's PDFView (no registry serves it): pages are rendered with the
// platform's PdfRenderer into a vertical list. Configurator members use the names the code calls
// (h = spacing in dp, f = load).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;

public class PDFView extends ScrollView {
    private final LinearLayout pages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Back to the first page (the name the code uses). */
    public void U() {
        scrollTo(0, 0);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public interface OnErrorListener {
        void onError(Throwable t);
    }

    public final class Configurator {
        private final File file;
        private int spacingPx;
        private OnErrorListener onErrorListener;

        Configurator(File file) {
            this.file = file;
        }

        /** spacing between pages, in dp */
        public Configurator h(float spacingDp) {
            this.spacingPx = Math.round(spacingDp * getResources().getDisplayMetrics().density);
            return this;
        }

        public Configurator h(int spacingDp) {
            return h((float) spacingDp);
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        /** load */
        public void f() {
            pages.removeAllViews();
            try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(descriptor)) {
                int width = Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels);
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView image = new ImageView(getContext());
                        image.setAdjustViewBounds(true);
                        image.setImageBitmap(bitmap);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        params.topMargin = i == 0 ? 0 : spacingPx;
                        pages.addView(image, params);
                    }
                }
            } catch (Exception | LinkageError e) {
                pages.removeAllViews();
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
            }
        }
    }
}
