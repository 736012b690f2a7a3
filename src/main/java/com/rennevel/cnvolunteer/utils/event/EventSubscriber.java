/*
 * Callback that EventBus.post calls with the tag and Bundle it was given.
 */
package com.rennevel.cnvolunteer.utils.event;

import android.os.Bundle;

/**
 * 事件订阅者
 */
public interface EventSubscriber {
    void dealEvent(String tag, Bundle data);
}
