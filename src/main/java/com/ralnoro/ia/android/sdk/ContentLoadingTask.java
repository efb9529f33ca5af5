/*
 * Downloads a page, reading the body as UTF-8 in chunks of 10000 chars, and passes the content or
 * an error text to a listener. run ends by calling onPostExecute, so the listener is called on
 * whichever thread ran the task. Unless the task is for spot data, a script is injected that
 * passes the body's innerHTML to window.SASIA_MRAID.receiveInnerHTML once the window has loaded.
 * cancel sets a volatile flag that another thread can use to stop the read loop; text read so far
 * is still delivered.
 */
package com.ralnoro.ia.android.sdk;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ContentLoadingTask implements Runnable {

    public interface ContentLoadingListener {
        public void loadComplete(String pageContent, String errorMessage);
    }
    
    private volatile boolean cancel = false;
    private String url;
    private String userAgent;
    private ContentLoadingListener callback;
    private boolean isForSpotData = false;
    
    public ContentLoadingTask(String url, String userAgent, ContentLoadingListener callback) {
        this(url, userAgent, false, callback);
    }
    
    public ContentLoadingTask(String url, String userAgent, boolean isForSpotData, ContentLoadingListener callback) {
        this.url = url;
        this.userAgent = userAgent;
        this.callback = callback;
        this.isForSpotData = isForSpotData;
    }
    
    /**
     * There are three cases. With no "<head" and no "<body", the content is wrapped in a new head
     * and a margin-free body. With a body but no head, the head is inserted just before "<body".
     * With a head, only the script is inserted after the first ">" that follows "<head". If that
     * ">" is missing, the content is returned unchanged.
     */
    private String addHeader(String pageContent) {
        String ret = pageContent;
        int headerInt = pageContent.indexOf("<head");
        if (headerInt < 0) {
            StringBuilder head = new StringBuilder();
            head.append("<head>\n");
            head.append("<script type=\"text/javascript\">\n");
            head.append("window.addEventListener(\"load\",function() {\n");
            head.append("window.SASIA_MRAID.receiveInnerHTML(document.body.innerHTML);\n");
            head.append("},false);\n");
            head.append("</script>\n");
            head.append("</head>\n");
            int bodyInt = pageContent.indexOf("<body");
            if (bodyInt < 0) {
                ret = head.toString() + "<body style=\"margin: 0; padding: 0;\">\n" + ret + "</body>\n";
            } else {
                ret = ret.substring(0, bodyInt) + head.toString() + ret.substring(bodyInt);
            }
        } else {
            int headerIntEnd = pageContent.indexOf(">", headerInt);
            if (headerIntEnd >= 0) {
                ret = ret.substring(0, headerIntEnd + 1) + "\n" + "<script type=\"text/javascript\">\n"
                        + "window.addEventListener(\"load\",function() {\n"
                        + "window.SASIA_MRAID.receiveInnerHTML(document.body.innerHTML);\n"
                        + "},false);\n"
                        + "</script>\n" + ret.substring(headerIntEnd + 1);
            }
        }
        return ret;
    }

    public void cancel() {
        cancel = true;
    }

    public class Result {
        /**
         * Starts out empty and stays empty when an exception occurs, so the listener then gets ""
         * together with the error message.
         */
        String pageContent = "";
        String errorMessage;
    }

    public void onPostExecute(Result result) {
        // Empty or null content skips header injection, so failed loads and loads cancelled before
        // any data arrived reach the listener unchanged.
        if (result.pageContent == null || result.pageContent.isEmpty()) {
            callback.loadComplete(result.pageContent, result.errorMessage);
            return;
        }
        final String ret;
        if (!isForSpotData) {
            ret = this.addHeader(result.pageContent);
        } else {
            ret = result.pageContent;
        }
        callback.loadComplete(ret, result.errorMessage);
    }
    
    public void run() {
        final Result result = new Result();
        try {
            URLConnection connection = AppConnectInternal.openConnection(new URL(url));
            Callback.openConnection(connection);
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            // The header is set before the input stream is requested, because URLConnection
            // rejects request properties once it is connected.
            httpConnection.setRequestProperty("User-Agent", userAgent);
            try {
                char[] buffer = new char[10000];
                StringBuilder out = new StringBuilder();
                Reader in = new InputStreamReader(Callback.getInputStream(httpConnection), "UTF-8");
                try {
                    int read;
                    // The flag is checked before each read, so cancelling stops at the next chunk
                    // boundary rather than in the middle of a read.
                    while (!cancel && (read = in.read(buffer, 0, buffer.length)) >= 0) {
                        out.append(buffer, 0, read);
                    }
                } finally {
                    in.close();
                }
                result.pageContent = out.toString();
            } catch (IOException e) {
                result.errorMessage = e.toString();
            } finally {
                // Runs whether or not the read succeeded.
                httpConnection.disconnect();
            }
        } catch (IOException e) {
            result.errorMessage = e.toString();
        } catch (ArrayIndexOutOfBoundsException e) {
            result.errorMessage = e.toString();
        }
        this.onPostExecute(result);
    }

    
    
}
