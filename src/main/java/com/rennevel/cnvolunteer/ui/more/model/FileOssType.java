/*
 * Groups string constants naming categories of uploaded files; they are plain Strings, so nothing
 * limits a caller to this set.
 */
package com.rennevel.cnvolunteer.ui.more.model;

public class FileOssType {
    public static final String TYPE_HEAD = "head";
    public static final String TYPE_VOLUNTEER = "volunteer";
    public static final String TYPE_ORG = "org";
    public static final String TYPE_ERT = "cert";
    public static final String TYPE_TRENDS = "trends";
    public static final String TYPE_ACTIVITY = "activity";
    public static final String TYPE_FEEDBACK = "feedback";
}
