/*
 * Records spot clicks and viewability as app events, and loads spot content for the app through a
 * two-stage request. loadSpotData sends spot_requested, then runs an AdRequestRedirectTask on the
 * shared executor. A usable redirect is expanded by composeIAUrl and fetched by a
 * ContentLoadingTask on a new thread. The listener reads data tags for the creative, task and
 * rec-group ids, caches them per spot in InternalSingleton, strips the tags and hands the content
 * to the caller's callback. The register overloads all go through registerSpotEvent, which takes
 * explicit ids validated as UUIDs or falls back to that cache, so id-less calls only record an
 * event after a successful load of the same spot.
 */
package com.ralnoro.ia.android.sdk;

import android.util.Base64;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.SASCollector;
import com.ralnoro.mkt.mobile.sdk.ads.DataTagParser;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesException;
import com.ralnoro.mkt.mobile.sdk.tasks.AdRequestRedirectTask;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds no state of its own; spot ids shared between loading and event registration live in the
 * InternalSingleton cache.
 */
public class SASCollectorAdData {
    private static final String TAG_LOAD_SPOT_DATA = "loadSpotData";

    public SASCollectorAdData() {
    }

    /**
     * Full form: explicit ids are checked as UUIDs, and requestId is attached only when it also
     * parses as a UUID.
     */
    public void registerSpotClicked(String spotId, String taskId, String creativeId, String recGroup, String requestId) {
        this.registerSpotEvent("spot_clicked", spotId, taskId, creativeId, recGroup, requestId, "registerSpotClicked");
    }

    public void registerSpotViewable(String spotId, String taskId, String creativeId) {
        this.registerSpotEvent("spot_viewable", spotId, taskId, creativeId, null, null, "registerSpotViewable");
    }

    public void registerSpotClicked(String spotId, String taskId, String creativeId, String recGroup) {
        this.registerSpotEvent("spot_clicked", spotId, taskId, creativeId, recGroup, null, "registerSpotClicked");
    }

    public void registerSpotViewable(String spotId, String taskId, String creativeId, String recGroup) {
        this.registerSpotEvent("spot_viewable", spotId, taskId, creativeId, recGroup, null, "registerSpotViewable");
    }

    public void registerSpotClicked(String spotId, String taskId, String creativeId) {
        this.registerSpotEvent("spot_clicked", spotId, taskId, creativeId, null, null, "registerSpotClicked");
    }

    public void registerSpotViewable(String spotId, String taskId, String creativeId, String recGroup, String requestId) {
        this.registerSpotEvent("spot_viewable", spotId, taskId, creativeId, recGroup, requestId, "registerSpotViewable");
    }

    /**
     * With only a spot id, the task and creative ids come from the cache entry written by an
     * earlier loadSpotData for this spot; with no entry nothing is recorded.
     */
    public void registerSpotClicked(String spotId) {
        this.registerSpotEvent("spot_clicked", spotId, null, null, null, null, "registerSpotClicked");
    }

    public void registerSpotViewable(String spotId) {
        this.registerSpotEvent("spot_viewable", spotId, null, null, null, null, "registerSpotViewable");
    }

    public static String composeIAUrl(String adRedirect, Map<String, String> attributes) {
        String iaUrl;
        if (adRedirect != null && !adRedirect.isEmpty()) {
            if (attributes != null && !attributes.isEmpty()) {
                StringBuilder sb = new StringBuilder(adRedirect);
                for (Map.Entry<String, String> entry : attributes.entrySet()) {
                    String key = entry.getKey();
                    // Base64 without padding or line wraps, with '/' and '+' made path-safe
                    String value = Base64.encodeToString(entry.getValue().getBytes(), 3);
                    value = value.replace('/', '-');
                    value = value.replace('+', '.');
                    sb.append("/");
                    sb.append(key);
                    sb.append("=").append(value);
                }

                iaUrl = sb.toString();
            } else {
                iaUrl = adRedirect;
            }

            return iaUrl;
        } else {
            return null;
        }
    }

    /**
     * Null ids become empty strings so the event always carries spot_id, task_id and creative_id.
     * rec_group is present only when non-empty. The map is mutable because callers add errorCode
     * or request_id to it afterwards.
     */
    private static Map<String, String> getSpotEventAttributes(String spotId, String taskId, String creativeId, String recGroup) {
        Map<String, String> event = new HashMap(3);
        event.put("spot_id", Objects.toString(spotId, ""));
        event.put("task_id", Objects.toString(taskId, ""));
        event.put("creative_id", Objects.toString(creativeId, ""));
        if (recGroup != null && !recGroup.isEmpty()) {
            event.put("rec_group", recGroup);
        }

        return event;
    }

    /**
     * Validity is decided solely by whether UUID.fromString throws IllegalArgumentException.
     * Callers pass only non-null strings.
     */
    private boolean isUUID(String str) {
        try {
            UUID.fromString(str);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Logs the API call first, then records eventType only when spotId is non-empty and a complete
     * pair of task and creative ids is available; every rejection is logged and nothing is thrown.
     */
    private void registerSpotEvent(String eventType, String spotId, String taskId, String creativeId, String recGroup, String requestId, String apiName) {
        SLog.api("registerSpotEvent", eventType);
        if (spotId != null && !spotId.isEmpty()) {
            boolean hasTaskId = taskId != null && !taskId.isEmpty();
            boolean hasCreativeId = creativeId != null && !creativeId.isEmpty();
            Map<String, String> data;
            // If either id is missing, the supplied task id, creative id, recGroup and requestId
            // are all ignored, and the ids come entirely from the cache.
            if (!hasTaskId || !hasCreativeId) {
                SpotData spotData = InternalSingleton.get().getSpotDataFromCache(spotId);
                if (spotData == null) {
                    SLog.d(apiName, "Spot " + spotId + " is not found in cache. " + eventType + " is not registered.");
                    return;
                }

                // A cached entry is used only when both of its ids are non-empty; its recGroup is
                // carried over as stored.
                if (spotData.taskId != null && !spotData.taskId.isEmpty() && spotData.creativeId != null && !spotData.creativeId.isEmpty()) {
                    data = getSpotEventAttributes(spotId, spotData.taskId, spotData.creativeId, spotData.recGroup);
                    InternalSingleton.get().addAppEvent(eventType, data);
                } else {
                    SLog.d(apiName, "No creative id or task id is associated with " + spotId + ". " + eventType + " is not registered.");
                }
            } else {
                // On the explicit path both ids must be well-formed UUIDs, and the first bad one
                // ends the call before any event is built.
                if (!this.isUUID(taskId)) {
                    SLog.d(apiName, "Task Id " + taskId + " is invalid.");
                    return;
                }

                if (!this.isUUID(creativeId)) {
                    SLog.d(apiName, "Creative Id " + creativeId + " is invalid.");
                    return;
                }

                data = getSpotEventAttributes(spotId, taskId, creativeId, recGroup);
                // A requestId that is absent or not a UUID is dropped silently rather than
                // rejecting the event.
                if (requestId != null && this.isUUID(requestId)) {
                    data.put("request_id", requestId);
                }

                InternalSingleton.get().addAppEvent(eventType, data);
            }

        } else {
            SLog.d(apiName, "spotId is null or empty. " + eventType + " is not registered.");
        }
    }

    /**
     * Cuts from the first "<data data-" through the end of the last "</data>", so anything between
     * several tags goes too. Example: "A<data data-x=1></data>B<data data-y=2></data>C" becomes
     * "AC". Content lacking either marker is returned unchanged.
     */
    private static String removeDataTagsFromPageContent(String content) {
        if (content != null && !content.isEmpty()) {
            int startIdx = content.indexOf("<data data-");
            if (startIdx < 0) {
                return content;
            } else {
                int endIdx = content.lastIndexOf("</data>");
                if (endIdx < 0) {
                    return content;
                } else {
                    String beforeStr = content.substring(0, startIdx);
                    String afterStr = content.substring(endIdx + "</data>".length());
                    return beforeStr + afterStr;
                }
            }
        } else {
            return content;
        }
    }

    /**
     * Returns at once. Outcomes arrive later through callback: failure with code 0 when the
     * collector is not initialized, otherwise from the redirect or content handlers below.
     */
    public void loadSpotData(final String spotId, final Map<String, String> attributes, final SASCollector.SpotDataCallbackBase callback) {
        if (!SASCollector.getInstance().isInitialized()) {
            callback.failure(spotId, 0, "SASCollector is not initialized");
        } else {
            // Held until the request completes so an inline callback still receives the outcome;
            // the tracking events are sent either way.
            final AtomicReference<SASCollector.SpotDataCallbackBase> callbackRef = new AtomicReference<>(callback);
            // Receives either a failure message or the fetched body. Branches are checked in
            // order: failure message, a body containing "/FCID=-" or "/FCID=0", an empty body,
            // then parsing.
            ContentLoadingTask.ContentLoadingListener itemListener = new ContentLoadingTask.ContentLoadingListener() {
                @Override
                public void loadComplete(String result, String failureMessage) {
                    Map event;
                    // A non-empty failure message takes precedence over any result and is reported
                    // both as the spot_failed errorCode and to failure with code 0.
                    if (failureMessage != null && !failureMessage.isEmpty()) {
                        event = SASCollectorAdData.getSpotEventAttributes(spotId, null, null, null);
                        event.put("errorCode", failureMessage);
                        SASCollector.getInstance().addAppEvent("spot_failed", event);
                        SASCollector.SpotDataCallbackBase cb = callbackRef.get();
                        if (cb != null) {
                            cb.failure(spotId, 0, failureMessage);
                        } else {
                            SLog.w("loadSpotData", "SpotDataCallback reference is no longer valid.");
                        }

                    } else if (!result.contains("/FCID=-") && !result.contains("/FCID=0")) {
                        // An empty body records spot_failed with "No content", yet the callback
                        // gets noData rather than failure.
                        if (result.isEmpty()) {
                            event = SASCollectorAdData.getSpotEventAttributes(spotId, null, null, null);
                            event.put("errorCode", "No content");
                            SASCollector.getInstance().addAppEvent("spot_failed", event);
                            SASCollector.SpotDataCallbackBase cb = callbackRef.get();
                            if (cb != null) {
                                cb.noData(spotId);
                            } else {
                                SLog.w("loadSpotData", "SpotDataCallback reference is no longer valid.");
                            }

                        } else {
                            // The whole body is logged at debug level before parsing.
                            SLog.d("loadSpotData", "Spot content: " + result);
                            DataTagParser parser = new DataTagParser();
                            String creativeId = null;
                            String taskId = null;
                            String recGroup = null;

                            // Tags are scanned in order and each present attribute overwrites the
                            // previous value, so later tags win. Example: tag 1 with
                            // data-creativeid=A and tag 2 with data-taskid=T yields creativeId A
                            // and taskId T.
                            for (DataTagParser.DataTag tag : parser.parse(result)) {
                                for (Map.Entry entry : tag.getAttributes().entrySet()) {
                                    SLog.d("loadSpotData", "Data tag attribute: " + (String)entry.getKey() + "=" + (String)entry.getValue());
                                }

                                String attributeValue = tag.getAttributes().get("data-creativeid");
                                if (attributeValue != null) {
                                    creativeId = attributeValue;
                                }

                                attributeValue = tag.getAttributes().get("data-taskid");
                                if (attributeValue != null) {
                                    taskId = attributeValue;
                                }

                                attributeValue = tag.getAttributes().get("data-recgroup");
                                if (attributeValue != null) {
                                    recGroup = attributeValue;
                                }
                            }

                            // The cache is written only when both ids were found. Without them,
                            // later id-less register calls for this spot cannot use ids from this
                            // load.
                            if (creativeId != null && !creativeId.isEmpty() && taskId != null && !taskId.isEmpty()) {
                                SpotData spotData = new SpotData(spotId, taskId, creativeId, recGroup);
                                InternalSingleton.get().addSpotDataToCache(spotId, spotData);
                            } else {
                                SLog.d("loadSpotData", "No creative id or task id");
                            }

                            // spot_change is sent even when ids are missing; they appear as empty
                            // strings. The callback receives the content with the data tags
                            // stripped.
                            result = SASCollectorAdData.removeDataTagsFromPageContent(result);
                            Map<String, String> spotEvent = SASCollectorAdData.getSpotEventAttributes(spotId, taskId, creativeId, recGroup);
                            InternalSingleton.get().addAppEvent("spot_change", spotEvent);
                            SASCollector.SpotDataCallbackBase cb = callbackRef.get();
                            if (cb != null) {
                                // Only the two known callback subtypes receive content. The ids
                                // variant gets empty strings in place of nulls, and any other
                                // SpotDataCallbackBase gets no call here.
                                if (cb instanceof SASCollector.SpotDataCallback) {
                                    ((SASCollector.SpotDataCallback)cb).data(spotId, result);
                                } else if (cb instanceof SASCollector.SpotDataCallbackWithIds) {
                                    ((SASCollector.SpotDataCallbackWithIds)cb).data(spotId, result, creativeId == null ? "" : creativeId, taskId == null ? "" : taskId, recGroup == null ? "" : recGroup);
                                }
                            } else {
                                SLog.w("loadSpotData", "SpotDataCallback reference is no longer valid.");
                            }

                        }
                    } else {
                        // For these bodies no content is delivered; the spot is reported as
                        // default-delivered and the caller gets noData.
                        SASCollector.getInstance().addAppEvent("spot_default_delivered", SASCollectorAdData.getSpotEventAttributes(spotId, null, null, null));
                        SASCollector.SpotDataCallbackBase cb = callbackRef.get();
                        if (cb != null) {
                            cb.noData(spotId);
                        } else {
                            SLog.w("loadSpotData", "SpotDataCallback reference is no longer valid.");
                        }

                    }
                }
            };
            // Sent before the redirect request. The empty recGroup is left out of the map, so this
            // event has no rec_group key.
            InternalSingleton.get().addAppEvent("spot_requested", getSpotEventAttributes(spotId, "", "", ""));
            // The task resolves a redirect URL for the spot; its handler either starts the content
            // fetch or reports a failure.
            AdRequestRedirectTask mResultHandler = new AdRequestRedirectTask(spotId, new AdRequestRedirectTask.ResultHandler() {
                @Override
                public void handleError(MidtierServicesException e) {
                    // The failure event is built by hand without rec_group. The server's code is
                    // passed through to the callback, with 404 mapped to "Spot Not Found" and any
                    // other code to "Unable to load spot".
                    SLog.e(e,"loadSpotData", "Error fetching ad redirect: " + e.getLocalizedMessage());
                    Map<String, String> attr = new HashMap();
                    attr.put("spot_id", spotId);
                    attr.put("task_id", "");
                    attr.put("creative_id", "");
                    int httpCode = e.getErrorData().getCode();
                    SASCollector.SpotDataCallbackBase cb;
                    if (httpCode == 404) {
                        attr.put("errorCode", "Spot Not Found");
                        InternalSingleton.get().addAppEvent("spot_failed", attr);
                        cb = callbackRef.get();
                        if (cb != null) {
                            cb.failure(spotId, httpCode, "Spot Not Found");
                        } else {
                            SLog.w("loadSpotData", "SpotDataCallback reference is no longer valid.");
                        }
                    } else {
                        attr.put("errorCode", "Unable to load spot");
                        InternalSingleton.get().addAppEvent("spot_failed", attr);
                        cb = callbackRef.get();
                        if (cb != null) {
                            cb.failure(spotId, httpCode, "Unable to load spot");
                        }
                    }

                }

                @Override
                public void handleResult(String adRedirect) {
                    // A blank or whitespace-only redirect fails with code 0 and records no
                    // spot_failed event.
                    if (adRedirect != null && !adRedirect.trim().isEmpty()) {
                        // adRedirect is non-blank here, so composeIAUrl returns a URL rather than
                        // null.
                        String url = SASCollectorAdData.composeIAUrl(adRedirect, attributes);
                        // The fetch runs on its own new thread, and itemListener receives its
                        // outcome.
                        Runnable loadContentTask = new ContentLoadingTask(url, "", true, itemListener);
                        (new Thread(loadContentTask)).start();
                    } else {
                        SASCollector.SpotDataCallbackBase cb = callbackRef.get();
                        if (cb != null) {
                            cb.failure(spotId, 0, "Invalid Ad Redirect.");
                        } else {
                            SLog.w("loadSpotData", "SpotDataCallback reference is no longer valid.");
                        }

                    }
                }
            });
            // Hands the redirect task to the shared executor, so every outcome reaches the caller
            // through the handlers above.
            InternalSingleton.get().getCommonExecutor().execute(mResultHandler, true);
        }
    }

    /**
     * Cache value for one spot, read by registerSpotEvent through direct access to its private
     * fields, which is allowed within the enclosing class.
     */
    public static class SpotData {
        private String spotId;
        private String taskId;
        private String creativeId;
        private String recGroup;

        public SpotData(String spotId, String taskId, String creativeId, String recGroup) {
            this.spotId = spotId;
            this.taskId = taskId;
            this.creativeId = creativeId;
            this.recGroup = recGroup;
        }
    }
}
