package pelriren.masterpass.management;

import android.content.Context;

import com.dynatrace.android.callback.Callback;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.masterpass5.ApiException2;
import app.masterpass5.HttpPostRequest;
import app.masterpass5.SecureHttpClient;
import pelriren.masterpass.util.MasterPassInfo;

/**
 * Sends the SDK's requests to the MasterPass service: each request object is written as JSON
 * (by its SerializedName keys) and posted to the service address set in MasterPassInfo plus the
 * call's path; the reply body is returned for the request to parse. A reply the service refuses
 * (a status other than 2xx) or an unset address fails with ApiException2.
 */
public class ServiceConnector {

    private final Context context;
    private final Gson gson = new Gson();

    public ServiceConnector(Context context) {
        this.context = context;
    }

    public String sendRequest(Object request, String path) throws Exception {
        String baseUrl = MasterPassInfo.getUrl();
        if (baseUrl == null || baseUrl.isEmpty()) {
            throw new ApiException2("No service address");
        }
        HttpPostRequest post = new HttpPostRequest();
        post.uri = baseUrl + path;
        post.data = gson.toJson(request);
        return post(post);
    }

    /**
     * The account management calls post the same way as the payment calls.
     */
    public String send(Object request, String path) throws Exception {
        return sendRequest(request, path);
    }

    /**
     * The card expiry as the service takes it, "yyMM": month 3 of 2027 (or of 27) gives "2703".
     */
    public String formatExpiryDate(int month, int year) {
        if (month < 1 || month > 12) {
            throw new IllegalArgumentException("Expiry month out of range: " + month);
        }
        return String.format(Locale.US, "%02d%02d", year % 100, month);
    }

    /**
     * Whether the system credentials set in MasterPassInfo permit the operation whose name is
     * given hex-encoded (e.g. "52656769737465722043617264" for "Register Card").
     */
    public boolean isPermitted(String operationHex) {
        StringBuilder name = new StringBuilder();
        for (int i = 0; i + 1 < operationHex.length(); i += 2) {
            name.append((char) Integer.parseInt(operationHex.substring(i, i + 2), 16));
        }
        return MasterPassInfo.getPermittedOperations().contains(name.toString());
    }

    private String post(HttpPostRequest post) throws IOException, ApiException2, Exception {
        SecureHttpClient client = new SecureHttpClient();
        client.url = post.uri;
        URL url = client.getUrl();
        client.expectedHostName = url.getHost();
        HttpURLConnection connection = "https".equalsIgnoreCase(url.getProtocol())
                ? client.openSecureConnection(url)
                : client.openConnection(url);
        try {
            if (MasterPassInfo.getClientID() != null) {
                connection.setRequestProperty("clientId", MasterPassInfo.getClientID());
            }
            if (MasterPassInfo.getLanguage() != null) {
                connection.setRequestProperty("Accept-Language", MasterPassInfo.getLanguage());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(post.data.getBytes(StandardCharsets.UTF_8));
            }
            int status = Callback.getResponseCode(connection);
            if (status < 200 || status > 299) {
                String error = client.readErrorStream(connection);
                int retryAfter = client.getRetryAfter(connection);
                throw new ApiException2(status, error != null && !error.isEmpty() ? error
                        : "Service answered " + status + (retryAfter > 0 ? ", retry after " + retryAfter + " s" : ""));
            }
            return new String(client.readAll(connection.getInputStream()), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
