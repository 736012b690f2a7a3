package com.rennevel.cnvolunteer.utils;

/**
 * 反射相关
 */
public class ReflectionUtils {

}
