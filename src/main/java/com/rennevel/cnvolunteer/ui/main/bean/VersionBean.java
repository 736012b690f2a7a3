package com.rennevel.cnvolunteer.ui.main.bean;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.rennevel.cnvolunteer.utils.DimenUtils;

/**
 * Latest app version published by the server, plus the version of the area list. Null Strings are
 * read back as "".
 */
public class VersionBean {
    /**
     * 版本号，与本地 versionCode 比较
     */
    public String versionCode;
    public String versionName;
    /**
     * 更新内容，换行写作 "\n"
     */
    public String updateContent;
    /**
     * "1" 强制更新
     */
    public String updateFlag;
    /**
     * 安装包下载地址
     */
    public String fileName;
    /**
     * 省市区数据版本
     */
    public String areaListJsonVersion;

    /**
     * True when the server's versionCode is above the installed one. A missing or unreadable
     * value counts as no new version.
     */
    public boolean isHasNewVersion(Context context) {
        int localCode;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            localCode = info.versionCode;
        } catch (Exception e) {
            return false;
        }
        return DimenUtils.parseInt(getVersionCode()) > localCode;
    }

    public String getVersionCode() {
        return versionCode == null ? "" : versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName == null ? "" : versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateContent() {
        return updateContent == null ? "" : updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getUpdateFlag() {
        return updateFlag == null ? "" : updateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAreaListJsonVersion() {
        return areaListJsonVersion == null ? "" : areaListJsonVersion;
    }

    public void setAreaListJsonVersion(String areaListJsonVersion) {
        this.areaListJsonVersion = areaListJsonVersion;
    }
}
