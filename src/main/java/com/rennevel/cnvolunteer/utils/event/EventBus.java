/*
 * Keeps subscribers in lists keyed by tag and delivers events to them synchronously. subScribe and
 * unSubScribe are synchronized on the instance, and post copies the list under the same lock
 * before calling out. Subscribers stay referenced until unSubScribe removes them.
 */
package com.rennevel.cnvolunteer.utils.event;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简单的事件总线：按tag保存订阅者
 */
public class EventBus {
    public static EventBus instance;

    public final Map<String, List<EventSubscriber>> subscribers = new HashMap<String, List<EventSubscriber>>();

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    /**
     * A subscriber already registered under the tag is not added twice.
     */
    public synchronized void subScribe(String tag, EventSubscriber subscriber) {
        List<EventSubscriber> list = subscribers.get(tag);
        if (list == null) {
            list = new ArrayList<EventSubscriber>();
            subscribers.put(tag, list);
        }
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public synchronized void unSubScribe(String tag, EventSubscriber subscriber) {
        List<EventSubscriber> list = subscribers.get(tag);
        if (list != null) {
            // The emptied list stays in the map under its tag.
            list.remove(subscriber);
        }
    }

    /**
     * Hands the event to every subscriber of the tag, in the caller's thread.
     */
    public void post(String tag, Bundle extra) {
        List<EventSubscriber> list;
        synchronized (this) {
            List<EventSubscriber> current = subscribers.get(tag);
            // Copying lets subscribers subscribe or unsubscribe while the event is handed out, and
            // dealEvent runs without the lock held; a tag with no list yields an empty copy, so
            // posting to it does nothing.
            list = current == null ? new ArrayList<EventSubscriber>() : new ArrayList<EventSubscriber>(current);
        }
        for (EventSubscriber subscriber : list) {
            subscriber.dealEvent(tag, extra);
        }
    }
}
