/*
 * Generic response envelope with a string status code, message, payload and total, plus checks of
 * the code against three known values.
 */
package com.rennevel.cnvolunteer.ui.base.bean;

import java.io.Serializable;

/***
 * @Description: 接口返回的统一格式 {code, msg, data, total}
 ***/
public class BaseBean<T> implements Serializable {

    /**
     * 请求成功
     */
    public static final String CODE_SUCCESS = "200";
    /**
     * 登录过期（token无效）
     */
    public static final String CODE_LOGIN_OVERTIME = "401";
    /**
     * 用户不存在
     */
    public static final String CODE_NOEXIST_USER = "10404";

    private String code;
    private String msg;
    private T data;
    /**
     * 列表总数
     */
    private String total;

    public boolean isSuccess() {
        // Calling equals on the constant returns false for a null code instead of throwing.
        return CODE_SUCCESS.equals(code);
    }

    public boolean isLoginOvertime() {
        return CODE_LOGIN_OVERTIME.equals(code);
    }

    public boolean isNoexistUser() {
        return CODE_NOEXIST_USER.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Returned as the raw string; callers parse it themselves if they need a number.
     */
    public String getTotal() {
        return total;
    }
}
