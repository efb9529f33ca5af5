package com.ralnoro.mkt.mobile.sdk.domain;

/**
 * The JSON carried in a mobile message: which template it uses, the creative and task it comes
 * from, and what it shows and opens.
 */
public class PushData {

    public String template;
    public String creativeId;
    public String taskId;
    public String title;
    public String body;
    public String imageUrl;
    public String actionLink;
    public String actionEventId;
}
