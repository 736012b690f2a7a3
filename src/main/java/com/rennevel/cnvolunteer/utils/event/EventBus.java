package com.rennevel.cnvolunteer.utils.event;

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
            list.remove(subscriber);
        }
    }
}
