// Stand-in for the Bangcle Everisk SDK (com.bangcle.everisk00.core), written for this build; not the library's code.
package com.bangcle.everisk00.core;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The real SDK probes the device (root, hook frameworks, emulator) in native code. This machine is
 * no rooted device, so the stand-in keeps the parameters and the callbacks and reports nothing.
 */
public class RiskStubAPI {

    public enum Param {
        CONTEXT,
        START_DELAY
    }

    private static final Map<Param, Object> params = new HashMap<>();
    private static final Map<OfflineType, OfflineCallBack> callbacks = new EnumMap<>(OfflineType.class);
    private static String udid;

    public static synchronized boolean initOfflineBangcleEverisk(Map<Param, Object> param) {
        if (param != null) {
            params.putAll(param);
        }
        return true;
    }

    /**
     * A random id, made on the first call and kept for the life of the process.
     */
    public static synchronized String getEveriskUdid() {
        if (udid == null) {
            udid = UUID.randomUUID().toString().replace("-", "");
        }
        return udid;
    }

    public static synchronized void registerOfflineService(OfflineCallBack callBack, OfflineType type) {
        callbacks.put(type, callBack);
    }
}
