/*
 * Two int source-type codes; as constants, callers inline their values.
 */
package com.rennevel.cnvolunteer.ui.more.bean;

public class SourceType {
    // 团队管理端是10 木兰端是20
    public static final int TYPE_10 = 10;
    public static final int TYPE_20 = 20;
}
