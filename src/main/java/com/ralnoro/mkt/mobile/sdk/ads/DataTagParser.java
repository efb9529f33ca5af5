package com.ralnoro.mkt.mobile.sdk.ads;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the &lt;data data-...&gt; tags a spot's content carries (creative id, task id, ...) and
 * reads their attributes.
 */
public class DataTagParser {

    private static final Pattern TAG = Pattern.compile("<data\\s+([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+))");

    public static class DataTag {
        private final Map<String, String> attributes;

        DataTag(Map<String, String> attributes) {
            this.attributes = attributes;
        }

        public Map<String, String> getAttributes() {
            return attributes;
        }
    }

    public List<DataTag> parse(String content) {
        List<DataTag> tags = new ArrayList<>();
        if (content == null) {
            return tags;
        }
        Matcher tag = TAG.matcher(content);
        while (tag.find()) {
            Map<String, String> attributes = new LinkedHashMap<>();
            Matcher attribute = ATTRIBUTE.matcher(tag.group(1));
            while (attribute.find()) {
                String value = attribute.group(2) != null ? attribute.group(2)
                        : attribute.group(3) != null ? attribute.group(3) : attribute.group(4);
                attributes.put(attribute.group(1).toLowerCase(), value);
            }
            tags.add(new DataTag(attributes));
        }
        return tags;
    }
}
