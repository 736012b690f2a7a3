/*
 * A ContextWrapper with no overrides, so every call goes straight to the base Context passed in.
 */
package com.rennevel.cnvolunteer.pub;

import android.content.Context;
import android.content.ContextWrapper;

/***
 * @Description: 数据库使用的context，数据库文件放在应用自己的databases目录
 ***/
public class GreenDaoContext extends ContextWrapper {

    public GreenDaoContext(Context base) {
        super(base);
    }
}
