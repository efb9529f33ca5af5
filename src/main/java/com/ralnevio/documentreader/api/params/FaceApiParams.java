/*
 * Holds face-matching service settings with built-in defaults and converts them from and to JSON.
 * fromJson starts from a fresh instance and reads each key with that instance's current value as
 * the fallback, so absent keys keep the defaults. The nested Search object is built only when a
 * search object is present. toJsonObject writes the same keys back, so a parsed instance
 * round-trips; the proxy settings use snake_case JSON keys while the fields stay camelCase.
 */
package com.ralnevio.documentreader.api.params;

import androidx.annotation.Keep;

import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import org.json.JSONObject;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class.
 */
@Keep
public class FaceApiParams {
    private String
            url = "https://faceapi.example",
            mode = "match";
    private Search search;
    /**
     * These defaults apply to new instances and to fromJson when a key is missing.
     */
    private int
            threshold = 75,
            serviceTimeout = 3000;
    private String proxy, proxyUserPwd;
    private Integer proxyType;

    public static FaceApiParams fromJson(JSONObject json) {
        if (json == null) return null;

        FaceApiParams params = new FaceApiParams();
        // For example, input {"threshold": 90} leaves url, mode and serviceTimeout at their
        // defaults and sets threshold to 90.
        params.url = json.optString("url", params.url);
        params.mode = json.optString("mode", params.mode);

        JSONObject obj = json.optJSONObject("search");

        // Without a search object, search stays null and toJsonObject leaves that key out.
        if (obj != null) {
            params.search = new Search();
            // Search.fromJson fills the already-created object in place, so its own defaults
            // survive for keys the nested object lacks.
            params.search.fromJson(obj);
        }

        params.threshold = json.optInt("threshold", params.threshold);
        params.serviceTimeout = json.optInt("serviceTimeout", params.serviceTimeout);
        // The proxy fields have no defaults; whatever JsonUtil returns for an absent key is stored
        // as is.
        params.proxy = JsonUtil.optString(json, "proxy");
        params.proxyUserPwd = JsonUtil.optString(json, "proxy_userpwd");
        params.proxyType = JsonUtil.optInteger(json, "proxy_type");

        return params;
    }

    public String getMode() {
        return mode;
    }

    public String getProxy() {
        return proxy;
    }

    public Integer getProxyType() {
        return proxyType;
    }

    public String getProxyUserPwd() {
        return proxyUserPwd;
    }

    public Search getSearch() {
        return search;
    }

    public int getServiceTimeout() {
        return serviceTimeout;
    }

    public int getThreshold() {
        return threshold;
    }

    public String getUrl() {
        return url;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public void setProxyType(Integer proxyType) {
        this.proxyType = proxyType;
    }

    public void setProxyUserPwd(String proxyUserPwd) {
        this.proxyUserPwd = proxyUserPwd;
    }

    public void setSearch(Search search) {
        this.search = search;
    }

    public void setServiceTimeout(int serviceTimeout) {
        this.serviceTimeout = serviceTimeout;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();

        JsonUtil.safePutObjectValue(json, "url", url);
        JsonUtil.safePutObjectValue(json, "mode", mode);
        if (search != null) JsonUtil.safePutObjectValue(json, "search", search.toJsonObject());
        // threshold and serviceTimeout are primitives, so they are passed as numbers even when
        // never changed, carrying the defaults 75 and 3000.
        JsonUtil.safePutObjectValue(json, "threshold", threshold);
        JsonUtil.safePutObjectValue(json, "serviceTimeout", serviceTimeout);
        JsonUtil.safePutObjectValue(json, "proxy", proxy);
        JsonUtil.safePutObjectValue(json, "proxy_userpwd", proxyUserPwd);
        JsonUtil.safePutObjectValue(json, "proxy_type", proxyType);

        return json;
    }

    /**
     * Limits and filters a face search by result count, score threshold and optional group ids,
     * read and written under the keys limit, threshold and group_ids.
     */
    public static class Search {
        private int limit = 100;
        private float threshold = 1f;
        private int[] groupIds;

        public void fromJson(JSONObject json) {
            if (json == null) return;

            limit = json.optInt("limit", limit);
            // optDouble returns a double, which is narrowed to float here; a missing key keeps the
            // current threshold.
            threshold = (float) json.optDouble("threshold", threshold);
            groupIds = JsonUtil.optIntArray(json, "group_ids");
        }

        public int[] getGroupIds() {
            return groupIds;
        }

        public int getLimit() {
            return limit;
        }

        public float getThreshold() {
            return threshold;
        }

        public void setGroupIds(int[] groupIds) {
            this.groupIds = groupIds;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setThreshold(float threshold) {
            this.threshold = threshold;
        }

        public JSONObject toJsonObject() {
            JSONObject json = new JSONObject();

            JsonUtil.safePutObjectValue(json, "limit", limit);
            JsonUtil.safePutObjectValue(json, "threshold", threshold);
            JsonUtil.safePutIntegerArrayValue(json, "group_ids", groupIds);

            return json;
        }
    }
}
