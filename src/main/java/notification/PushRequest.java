/*
 * Holds the API key for a push; getPushCallback always returns null.
 */
package notification;

public class PushRequest {
    public String apiKey;

    public String getApiKey() {
        return this.apiKey;
    }

    public PushCallback getPushCallback() {
        return null;
    }
}
