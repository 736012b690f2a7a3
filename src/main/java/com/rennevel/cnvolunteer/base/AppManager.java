/*
 * Keeps an ordered record of live activities, newest at the end of a Stack, so other code can read
 * the top one, find one by class, finish groups of them, or reach MainActivity to call its
 * methods. Entries come in through addActivity and leave through removeActivity or the private
 * finishActivity, which also calls finish(). Every class match is exact, so a subclass of the
 * class passed in is not matched.
 */
package com.rennevel.cnvolunteer.base;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.ui.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/***
 * @Description: activity栈管理，BaseActivity创建时入栈、销毁时出栈
 ***/
public class AppManager {

    /**
     * Created on the first getAppManager call and reused on every later call.
     */
    private static AppManager instance;
    private final Stack<AppCompatActivity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(AppCompatActivity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除Activity
     */
    public void removeActivity(Activity activity) {
        // Stack.remove(Object) drops the first equal entry; an activity that is not in the stack
        // leaves it unchanged.
        activityStack.remove(activity);
    }

    /**
     * 当前Activity（栈顶），栈为空时返回null
     */
    public AppCompatActivity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 查找指定类的Activity，没有时返回null
     */
    public Activity findActivity(Class<?> cls) {
        // Walks from the top down, so when two instances of cls are open, the most recently added
        // one is returned.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 结束指定类的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes entries from activityStack, which
        // would break an iterator over the live stack.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    private void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Skipping activities that are already finishing keeps finish() from being called
            // twice on one activity.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 跳转登录时：结束登录页和首页以外的所有Activity
     */
    public void finishActivityWhenLogin() {
        finishAllExcept(LoginActivity.class, MainActivity.class);
    }

    /**
     * 退出首页时：结束首页以外的所有Activity
     */
    public void finishActivityWhenMain() {
        finishAllExcept(MainActivity.class);
    }

    private void finishAllExcept(Class<?>... keep) {
        // Example: with MainActivity, LoginActivity and one other activity in the stack, keeping
        // LoginActivity and MainActivity finishes only the other one; with no classes in keep,
        // every entry is finished.
        List<Activity> list = new ArrayList<Activity>(activityStack);
        for (Activity activity : list) {
            boolean isKeep = false;
            for (Class<?> cls : keep) {
                if (activity.getClass().equals(cls)) {
                    isKeep = true;
                    break;
                }
            }
            if (!isKeep) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 首页切换到指定菜单
     */
    public void toMainActivitySwitchMenu(int position) {
        Activity activity = findActivity(MainActivity.class);
        // Does nothing when no MainActivity is in the stack, since findActivity then returns null.
        if (activity != null) {
            ((MainActivity) activity).switchMenu(position);
        }
    }

    /**
     * 登录后首页设置极光推送的别名和标签
     */
    public void toMainActivityJpushLogin() {
        Activity activity = findActivity(MainActivity.class);
        if (activity != null) {
            ((MainActivity) activity).jpushLogin();
        }
    }
}
