/*
 * Converts an HTML string to styled text by passing source and flags unchanged through the nested
 * HtmlApi to Android's Html.fromHtml.
 */
package core.text;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spanned;

@SuppressLint("InlinedApi")
public final class HtmlCompat {

    public static Spanned fromHtml(String source, int flags) {
        return HtmlApi.fromHtml(source, flags);
    }

    public static class HtmlApi {
        public static Spanned fromHtml(String source, int flags) {
            return Html.fromHtml(source, flags);
        }
    }
}
