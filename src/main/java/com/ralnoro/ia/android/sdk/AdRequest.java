/*
 * Builds the ad server request URL, either from a domain and customer id or from a full URL, and
 * keeps a base URL beside it. Each map entry is appended as a "/key=value" path segment. toString
 * returns the full request URL, which AbstractAd.load hands to the MRAID view. The tags-only
 * constructor reads the static domain and customerId fields, so those must be set before it is
 * used.
 */
package com.ralnoro.ia.android.sdk;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

public class AdRequest {
    public static String customerId = null;

    public static String domain = null;

    // Members
    private String baseURL;
    private String requestURL;

    /**
     * Constructor
     */
    public AdRequest(Map<String, String> tags) {
        this(AdRequest.domain, AdRequest.customerId, tags);
    }

    @Deprecated
    public AdRequest(String domain, String customerID, Map<String, String> tags) {
        // Compose URLs
        StringBuilder url = new StringBuilder();
        if (domain.startsWith("http://") || domain.startsWith("https://")) {
            url.append(domain);
        } else {
            url.append("http://");
            url.append(domain);
        }
        // Captured before the customer and "hserver" segments are appended, so the base URL holds
        // only scheme and domain.
        baseURL = url.toString();
        url.append("/");
        url.append(customerID);
        url.append("/");
        url.append("hserver");
        addTagsToBaseURL(url, tags);
        requestURL = url.toString();
    }

    /**
     * Constructor
     * 
     * @param url The AdServer URL
     */
    public AdRequest(String url) throws IOException {
        this(url, null);
    }

    /**
     * Constructor
     * 
     * @param url The AdServer URL
     */
    public AdRequest(String url, Map<String, String> pairs) throws IOException {
        // Compose URL and base URL
        URL composedURL = new URL(url);
        // Keeps only protocol and host, dropping any port and path. A malformed url makes new URL
        // throw MalformedURLException, which is an IOException.
        baseURL = composedURL.getProtocol() + "://" + composedURL.getHost();
        StringBuilder _url = new StringBuilder();
        _url.append(url.toString());
        addTagsToBaseURL(_url, pairs);
        requestURL = _url.toString();
    }

    /**
     * Segments follow the map's iteration order, and keys and values are appended unencoded. A
     * null value yields a bare "/key", and a null map adds nothing.
     */
    private void addTagsToBaseURL(StringBuilder url, Map<String, String> pairs) {
        if (pairs != null) {
            for (Map.Entry<String, String> pair : pairs.entrySet()) {
                url.append("/");
                url.append(pair.getKey());
                if (pair.getValue() != null) {
                    url.append("=");
                    url.append(pair.getValue());
                }
            }
        }
    }

    /**
     * @return The base URL of the ad, without any other segments in it
     */
    public String baseURL() {
        return baseURL;
    }

    @Override
    public String toString() {
        return requestURL;
    }
}
