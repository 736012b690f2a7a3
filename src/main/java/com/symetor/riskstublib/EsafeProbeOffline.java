/*
 * Drives an offline risk-detection service. openRiskManger registers one callback for root,
 * risk-frame and emulator results, starts the service and stores the device id in riskResult. A
 * result whose credibility is at least 0.8 sets its key in riskResult to 1 and tells the optional
 * listener. After every callback, scheduleExit rewrites all three flags from exitTimeoutMillis and
 * posts one of four runnables, chosen at random, to the main looper. Each runnable acts only if
 * some flag is still true when it runs.
 */
package com.symetor.riskstublib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bangcle.everisk00.core.OfflineCallBack;
import com.bangcle.everisk00.core.OfflineType;
import com.bangcle.everisk00.core.RiskStubAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class EsafeProbeOffline {
    public static EsafeProbeOffline instance = null;
    public JSONObject riskResult = null;
    public RiskStubInterface callback;
    public Handler handler;
    public long exitTimeoutMillis = 0;
    /**
     * The three cases share one shape: a credible result updates the listener, then riskResult,
     * then its flag. If retObj is not a JSONObject, isCredible throws ClassCastException, which
     * these JSONException handlers do not catch.
     */
    public OfflineCallBack offlineCallback = new OfflineCallBack() {
        @Override
        public void onResult(OfflineType type, Object retObj) {

            switch (type) {
                case ROOT:
                    try {
                        if (isCredible(retObj, 0.8)) {
                            if (EsafeProbeOffline.this.callback != null) {
                                EsafeProbeOffline.this.callback.setCallback("root", "1");
                            }
                            EsafeProbeOffline.this.riskResult.put("root", 1);

                            rootDetected = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case RISK_FRAME:
                    try {
                        if (isCredible(retObj, 0.8)) {
                            if (EsafeProbeOffline.this.callback != null) {
                                EsafeProbeOffline.this.callback.setCallback("riskFrame", "1");
                            }
                            EsafeProbeOffline.this.riskResult.put("riskFrame", 1);
                            riskFrameDetected = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case EMULATOR:
                    try {
                        if (isCredible(retObj, 0.8)) {
                            if (EsafeProbeOffline.this.callback != null) {
                                EsafeProbeOffline.this.callback.setCallback("emulator", "1");
                            }
                            EsafeProbeOffline.this.riskResult.put("emulator", 1);
                            emulatorDetected = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // This runs for every result type, credible or not. Through setAllFlags it overwrites
            // the flags just set: a timeout of 0 clears them all, and a positive timeout sets them
            // all.
            scheduleExit();
        }
    };
    public boolean rootDetected = false;
    public boolean emulatorDetected = false;
    public boolean riskFrameDetected = false;
    /**
     * This handler is bound to the main looper when the object is built, so each posted task runs
     * on the main thread whichever thread schedules it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    // 随机退出任务（exitApp）
    public Runnable exitAppTask = new Runnable() {
        @Override
        public void run() {
            if (rootDetected || emulatorDetected || riskFrameDetected) {
                System.exit(0);
            }
        }
    };
    // 随机退出任务（killProcess）
    public Runnable killProcessTask = new Runnable() {
        @Override
        public void run() {
            if (rootDetected || emulatorDetected || riskFrameDetected) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    };
    // 随机退出任务（移除消息队列）
    public Runnable removeMessagesTask = new Runnable() {
        @Override
        public void run() {
            if (rootDetected || emulatorDetected || riskFrameDetected) {
                handler.removeMessages(1009);
            }
        }
    };
    // 随机退出任务（加载反跟踪库）
    public Runnable antiTraceTask = new Runnable() {
        @Override
        public void run() {
            if (rootDetected || emulatorDetected || riskFrameDetected) {
                AntiTrace.loadAntiTraceLibrary(null);
            }
        }
    };

    public EsafeProbeOffline() {
        // Ten risk keys start at 0 and udid starts empty. In this class, only root, riskFrame and
        // emulator are ever changed to 1.
        riskResult = new JSONObject();
        // 初始化 JSON
        try {
            riskResult.put("root", 0);
            riskResult.put("riskFrame", 0);
            riskResult.put("riskEnv", 0);
            riskResult.put("emulator", 0);
            riskResult.put("multiOpen", 0);
            riskResult.put("inject", 0);
            riskResult.put("debug", 0);
            riskResult.put("devicesReuse", 0);
            riskResult.put("https", 0);
            riskResult.put("httpProxy", 0);
            riskResult.put("udid", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static EsafeProbeOffline getInstance() {
        if (instance == null) {
            instance = new EsafeProbeOffline();
        }

        return instance;
    }

    /**
     * 定时退出APP
     *
     * @param activity
     * @param second   定时时间
     */
    public void exitAPP(String activity, int second) {
        // 首先设置三个标志位
        setAllFlags(second);

        // 随机选择一种退出方式
        long delayMillis = second * 1000L;
        scheduleRandomTask(delayMillis);
    }

    /**
     * 使当前进程退出有效时间
     */
    public void exitTimeOut(int second) {
        // The value is stored as seconds first so that setAllFlags sees the raw count, and only
        // then converted. exitTimeOut(5) sets all flags and leaves 5000. exitTimeOut(0) clears the
        // flags and leaves 0.
        exitTimeoutMillis = second;
        setAllFlags(exitTimeoutMillis);
        exitTimeoutMillis = second * 1000L;
    }

    /**
     * @return 返回风险检测结果
     */
    public JSONObject getRiskResult() {

        // This returns the live object, the same one that later callbacks keep updating.
        return riskResult;
    }


    /**
     * 注册风险检测初始化
     *
     * @param context
     * @param callback
     */
    public boolean openRiskManger(Context context, RiskStubInterface callback) {
        // The listener is stored before registration, so results that arrive once the service
        // starts can find it.
        this.callback = callback;

        return openRiskManger(context);
    }

    /**
     * 注册风险检测初始化
     *
     * @param context
     */
    public boolean openRiskManger(Context context) {
        // Callbacks are registered before initialisation, so they are in place when the service
        // starts with a START_DELAY of 0.
        regCallback();
        Map<RiskStubAPI.Param, Object> param = new HashMap<>();
        param.put(RiskStubAPI.Param.CONTEXT, context);
        param.put(RiskStubAPI.Param.START_DELAY, 0);
        boolean ret = RiskStubAPI.initOfflineBangcleEverisk(param);

        // 获取udid
        try {
            String udid = RiskStubAPI.getEveriskUdid();
            riskResult.put("udid", udid);
        } catch (Exception e) {
            // If fetching the id fails, udid keeps the value the constructor gave it.
            e.printStackTrace();
        }
        return ret;
    }

    private void scheduleExit() {
        // 首先设置三个标志位
        setAllFlags(exitTimeoutMillis);
        // 随机选择一种退出方式
        scheduleRandomTask(exitTimeoutMillis);
    }

    private boolean isCredible(Object retObj, double threshold) {
        if (retObj == null)
            return false;
        JSONObject json = (JSONObject) retObj;
        double credibility;
        try {
            // The comparison uses >=, so a credibility of exactly 0.8 passes and 0.79 fails.
            credibility = json.getDouble("credibility");

        } catch (JSONException e) {
            e.printStackTrace();
            return false; // 如果没有credibility字段，认为不可信
        }
        return credibility >= threshold;
    }

    public void regCallback() {
        RiskStubAPI.registerOfflineService(offlineCallback, OfflineType.ROOT);
        RiskStubAPI.registerOfflineService(offlineCallback, OfflineType.RISK_FRAME);
        RiskStubAPI.registerOfflineService(offlineCallback, OfflineType.EMULATOR);
    }

    private void setAllFlags(long delayMillis) {
        // 延时不大于0时清除三个标志位，否则全部置为true
        if (delayMillis <= 0) {
            rootDetected = false;
            emulatorDetected = false;
            riskFrameDetected = false;
            return;
        }
        rootDetected = true;
        emulatorDetected = true;
        riskFrameDetected = true;
    }

    private int[] pickRandomOrder(int n) {
        // The method draws n values from 1–4 without repeats while n is at most 4. With n of 5 or
        // more, values may repeat.
        int[] result = new int[n];
        Random random = new Random();

        // 生成 1 到 4 的数字集合
        ArrayList<Integer> pool = new ArrayList<>();
        pool.add(1);
        pool.add(2);
        pool.add(3);
        pool.add(4);

        for (int i = 0; i < n; i++) {
            // 从池中随机选择一个数字
            int index = random.nextInt(pool.size());
            result[i] = pool.get(index);
            if (n <= 4)
                pool.remove(index); // 确保不重复（只有 n <= 4 时有效）
        }

        return result;
    }


    // 随机选择一种退出方式
    private void scheduleRandomTask(long delayMillis) {
        // One draw gives each of the four tasks a 1-in-4 chance: 1 posts exitAppTask, 2
        // antiTraceTask, 3 killProcessTask, and 4 removeMessagesTask.
        int[] keys = pickRandomOrder(1);
        if (keys[0] == 1) {
            scheduleExitApp(delayMillis);
        } else if (keys[0] == 2) {
            scheduleAntiTrace(delayMillis);
        } else if (keys[0] == 3) {
            scheduleEmulatorKill(delayMillis);
        } else {
            scheduleRemoveMessages(delayMillis);
        }
    }

    private void scheduleExitApp(long delayMillis) {
        mainHandler.postDelayed(exitAppTask, delayMillis);
    }

    private void scheduleAntiTrace(long delayMillis) {
        mainHandler.postDelayed(antiTraceTask, delayMillis);
    }

    private void scheduleEmulatorKill(long delayMillis) {
        mainHandler.postDelayed(killProcessTask, delayMillis);
    }

    private void scheduleRemoveMessages(long delayMillis) {
        mainHandler.postDelayed(removeMessagesTask, delayMillis);
    }

}
