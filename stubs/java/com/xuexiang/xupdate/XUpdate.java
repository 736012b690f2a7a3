// Stand-in for XUpdate (com.xuexiang.xupdate), written for this build; not the library's code.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the update settings given at start: the common params, the app's http service and the
 * application.
 */
public class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    private final Map<String, Object> params = new HashMap<>();
    private IUpdateHttpService updateHttpService;
    private Application application;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService updateHttpService) {
        this.updateHttpService = updateHttpService;
        return this;
    }

    public void init(Application application) {
        this.application = application;
    }

    IUpdateHttpService getIUpdateHttpService() {
        return updateHttpService;
    }
}
