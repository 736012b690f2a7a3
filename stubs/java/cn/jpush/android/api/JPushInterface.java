// Stand-in for the JPush Android SDK (cn.jpush.android.api), written for this build; not the library's code.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * The real SDK registers the device with the push service over the network. This stand-in keeps
 * the alias, the tags and the stopped state in memory only and talks to no server.
 */
public class JPushInterface {

    static boolean debugMode;
    static boolean initialized;
    static boolean stopped;
    static String alias;
    static Set<String> tags = new HashSet<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /**
     * A null alias clears the alias.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags = newTags == null ? new HashSet<String>() : new HashSet<>(newTags);
    }

    /**
     * No push arrives here, so the stand-in has shown no notification to clear.
     */
    public static void clearAllNotifications(Context context) {
    }
}
