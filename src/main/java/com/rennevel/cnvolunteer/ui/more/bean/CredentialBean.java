/*
 * Holds one volunteer credential record: its id, owning member id, generation type, create and
 * modify timestamps, and certificate image reference. Each getter returns "" when its field is
 * null, so callers can use the result without a null check.
 */
package com.rennevel.cnvolunteer.ui.more.bean;

public class CredentialBean {
    /**
     * Fields are public, so reading them directly skips the empty-string default the getters give.
     */
    public String generateType;
    /**
     * Timestamps stay as plain strings; nothing here parses or checks their format.
     */
    public String gmtCreate;
    public String gmtModified;
    public String id;
    public String memberId;
    public String volunteerCertImg;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGenerateType() {
        return generateType == null ? "" : generateType;
    }

    public void setGenerateType(String generateType) {
        this.generateType = generateType;
    }

    public String getGmtCreate() {
        return gmtCreate == null ? "" : gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified == null ? "" : gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getMemberId() {
        return memberId == null ? "" : memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getVolunteerCertImg() {
        return volunteerCertImg == null ? "" : volunteerCertImg;
    }

    public void setVolunteerCertImg(String volunteerCertImg) {
        this.volunteerCertImg = volunteerCertImg;
    }
}
