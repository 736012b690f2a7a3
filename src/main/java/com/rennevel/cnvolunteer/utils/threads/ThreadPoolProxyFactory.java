/*
 * Supplies one lazily created, shared executor for background work.
 */
package com.rennevel.cnvolunteer.utils.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池工厂
 */
public class ThreadPoolProxyFactory {
    public static ExecutorService mNorPoolProxy;

    /**
     * 普通任务线程池（上传等耗时任务）。Created on first use and shared afterwards.
     */
    public static synchronized ExecutorService getNorPoolProxy() {
        if (mNorPoolProxy == null) {
            // Three threads at most; further tasks wait in the pool's queue until a thread frees
            // up.
            mNorPoolProxy = Executors.newFixedThreadPool(3);
        }
        return mNorPoolProxy;
    }
}
