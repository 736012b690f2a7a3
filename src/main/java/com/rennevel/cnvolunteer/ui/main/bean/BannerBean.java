/*
 * A plain data holder for one banner entry. The one-argument constructor fills only the picture,
 * which leaves the title and both link fields null until they are set.
 */
package com.rennevel.cnvolunteer.ui.main.bean;

/**
 * One banner item. h5Flag "1" means the banner opens h5Url. Null Strings are read back as "".
 */
public class BannerBean {
    /**
     * 图片地址
     */
    public String videoPic;
    public String title;
    public String h5Flag;
    public String h5Url;

    public BannerBean() {
    }

    public BannerBean(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getVideoPic() {
        // Callers always get a non-null string, so comparisons such as on the flag need no null
        // guard.
        return videoPic == null ? "" : videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getH5Flag() {
        return h5Flag == null ? "" : h5Flag;
    }

    public void setH5Flag(String h5Flag) {
        this.h5Flag = h5Flag;
    }

    public String getH5Url() {
        return h5Url == null ? "" : h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
