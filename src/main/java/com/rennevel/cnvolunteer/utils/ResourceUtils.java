package com.rennevel.cnvolunteer.utils;

/**
 * 资源相关
 */
public class ResourceUtils {

}
