/*
 * Builds the camera's storage folder path by joining the root path reported by GCFileUtils with a
 * fixed folder name that ends in a separator.
 */
package com.rennevel.cnvolunteer.ui.base.camera.cameraGlobal;

import com.rennevel.cnvolunteer.ui.base.camera.cameraUtils.GCFileUtils;

import java.io.File;

public class CameraConstant {

    public static final String APP_NAME = "WildmaIDCardCamera";
    public static final String BASE_DIR = APP_NAME + File.separator;

    /**
     * Computed once when the class is loaded, so a later change in what getRootPath returns is not
     * reflected here.
     */
    public static final String DIR_ROOT = GCFileUtils.getRootPath()+ File.separator + BASE_DIR;

}
