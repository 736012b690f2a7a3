/*
 * Holds one activity's time record: date, start and end, two image references, name, and several
 * time figures (honor, volunteer, stat, training). All values are strings and nothing here parses
 * them.
 */
package com.rennevel.cnvolunteer.ui.more.bean;

public class UserTimeItemBean {
    /**
     * Public fields let callers skip the getters, which then skips the null-to-empty default.
     */
    public String activityDate;
    public String activityEnd;
    public String activityImg;
    public String activityImgNoHttp; // 使用计时活动不用带http
    public String activityName;
    public String activityStart;
    /**
     * Each time figure is text passed through as received; this class fixes no unit or format.
     */
    public String honorTime;
    public String volunteerTime; // 志愿时间
    public String timeStatTime;
    public String trainTime;

    public String getActivityDate() {
        return activityDate == null ? "" : activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    /**
     * activityEnd and activityStart are separate strings; no ordering between them is checked.
     */
    public String getActivityEnd() {
        return activityEnd == null ? "" : activityEnd;
    }

    public void setActivityEnd(String activityEnd) {
        this.activityEnd = activityEnd;
    }

    public String getActivityImg() {
        return activityImg == null ? "" : activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    /**
     * The only getter without a null check, so it returns null when activityImgNoHttp is unset,
     * while getActivityImg returns "".
     */
    public String getActivityImgNoHttp() {
        return activityImgNoHttp;
    }

    public void setActivityImgNoHttp(String activityImgNoHttp) {
        this.activityImgNoHttp = activityImgNoHttp;
    }

    public String getActivityName() {
        return activityName == null ? "" : activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityStart() {
        return activityStart == null ? "" : activityStart;
    }

    public void setActivityStart(String activityStart) {
        this.activityStart = activityStart;
    }

    public String getHonorTime() {
        return honorTime == null ? "" : honorTime;
    }

    public void setHonorTime(String honorTime) {
        this.honorTime = honorTime;
    }

    /**
     * Returns "" rather than null, so string concatenation shows nothing instead of "null".
     */
    public String getVolunteerTime() {
        return volunteerTime == null ? "" : volunteerTime;
    }

    public void setVolunteerTime(String volunteerTime) {
        this.volunteerTime = volunteerTime;
    }

    public String getTimeStatTime() {
        return timeStatTime == null ? "" : timeStatTime;
    }

    public void setTimeStatTime(String timeStatTime) {
        this.timeStatTime = timeStatTime;
    }

    public String getTrainTime() {
        return trainTime == null ? "" : trainTime;
    }

    public void setTrainTime(String trainTime) {
        this.trainTime = trainTime;
    }
}
