/*
 * Wraps a network request observer for subclasses: it shows a loading dialog when constructed,
 * passes each result to onSuccess, and turns failures into short user-facing messages for
 * onError(String). Before delivering a result, onNext checks any BaseBean for an expired login or
 * a user that does not exist, and clears stored credentials and push state. The dialog is shared
 * by onNext, onCompleted and onError; each one dismisses it and sets the field to null. onFinish
 * is a hook that runs first in onCompleted and onError.
 */
package com.rennevel.cnvolunteer.frame.retrofit;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import retrofit2.adapter.rxjava.HttpException;
import com.rennevel.cnvolunteer.base.AppManager;
import com.rennevel.cnvolunteer.base.GlobalData;
import com.rennevel.cnvolunteer.ui.base.bean.BaseBean;
import com.rennevel.cnvolunteer.ui.base.dialog.LoadingDialog;
import com.rennevel.cnvolunteer.ui.main.activity.LoginActivity;
import com.rennevel.cnvolunteer.utils.NetworkUtils;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Observer;

/**
 * 自定义一个HttpResultObserver
 */
public abstract class HttpResultObserver<T> implements  Observer<T> {
    /**
     * Only onCompleted disposes this, and nothing here assigns it.
     */
    public Disposable disposable;
    public LoadingDialog loadingDialog;
    public Context context;
    public boolean isShowDialog;

    public HttpResultObserver(Context context){
        this.context = context;
        this.isShowDialog = true;
        // The dialog appears as soon as the observer is built, before any subscription, so build
        // it just before the request starts.
        showDialog("正在加载数据...");
    }

    public HttpResultObserver(Context context,boolean isShowDialog){
        this.context = context;
        this.isShowDialog=isShowDialog;
        showDialog("正在加载数据...");
    }

    /**
     * 加载进度框
     */
    public final void showDialog(String msg){
        // Any exception while creating or showing the dialog is ignored, so a dialog failure never
        // stops the request.
        if(isShowDialog){
            try{
                loadingDialog=new LoadingDialog(context);
                loadingDialog.showDialog(msg);
            }catch (Exception e){

            }
        }
    }

    /**
     * RxJava自带方法
     * 在onNext后调用
     */
    @Override
    public void onCompleted() {
        // onFinish runs before disposal and dismissal, so subclasses still see the dialog open.
        onFinish();
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        Dialog loadingDialog = this.loadingDialog;
        if(loadingDialog!=null&&isShowDialog){
            try{
                loadingDialog.dismiss();
            }catch (Exception e){

            }
            // Setting the field to null means a dismiss that already ran in onNext is not repeated
            // here.
            this.loadingDialog=null;
        }
    }
    /**
     * 请求结束（完成或出错）时执行
     */
    public void onFinish() {
    }

    /**
     * RxJava自带方法
     * @param t
     */
    @Override
    public void onNext(T t) {
        //        检查Token是否失效
        if(t instanceof BaseBean){
            BaseBean baseResult = (BaseBean) t;
            // An expired login clears the session and never calls onSuccess. The login screen
            // opens only if one is not already in the stack, so several expired responses open
            // just one screen.
            if (baseResult.isLoginOvertime()) {
                GlobalData.clearUserInfo();
                GlobalData.clearToken();
                JPushInterface.setAlias(context, 0, null);
                JPushInterface.clearAllNotifications(context);
                if (AppManager.getAppManager().findActivity(LoginActivity.class) == null) {
                    LoginActivity.start(context);
                    AppManager.getAppManager().toMainActivitySwitchMenu(0);
                    AppManager.getAppManager().finishActivityWhenLogin();
                    Toast.makeText(context, "登录过期，请重新登录", Toast.LENGTH_LONG).show();
                }
            } else if(baseResult.isNoexistUser()){
                GlobalData.clearUserInfo();
                GlobalData.clearToken();
                JPushInterface.setAlias(context, 0, null);
                JPushInterface.clearAllNotifications(context);
                onSuccess(t);
            } else {
                onSuccess(t);
            }
        }else {
            onSuccess(t);
        }

        Dialog loadingDialog = this.loadingDialog;
        if(loadingDialog!=null&&isShowDialog){
            try{
                loadingDialog.dismiss();
            }catch (Exception e){

            }
            this.loadingDialog=null;
        }
    }
    /**
     * 数据是否获取成功
     */
    public abstract void onSuccess(T t);
    /**
     * 当错误是执行
     */
    public abstract void onError(String e);

    /**
     * RxJava自带方法
     * @param e
     * 如果错误执行该方法
     */
    @Override
    public void onError(Throwable e) {
        onFinish();
        // Connectivity is checked first, so a timeout while offline reports the network message.
        if (!NetworkUtils.isConnect(context)) {// 网络不可用
            onError("操作失败，请检查网络连接");
        }else if (e instanceof SocketTimeoutException) {// 请求超时
            onError("服务器响应超时");
        } else if (e instanceof ConnectException) { // 连接失败
            onError("服务器请求超时");
        } else if (e instanceof HttpException) { // 服务器异常
            onError("服务器异常");
        } else {
            // The message passed on may be null if the throwable has none.
            onError(e.getMessage());
        }
        Dialog loadingDialog = this.loadingDialog;
        if(loadingDialog!=null&&isShowDialog){
            try{
                loadingDialog.dismiss();
            }catch (Exception E){

            }
            this.loadingDialog=null;
        }
    }
}
