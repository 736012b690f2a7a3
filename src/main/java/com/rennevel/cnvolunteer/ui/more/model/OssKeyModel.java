/*
 * Holds temporary storage credentials together with the bucket, endpoint and object key they apply
 * to, and decides whether they have lapsed. isExpire parses the expiration text once through
 * getExpireTime and caches the Date in expirDate, so later calls skip parsing. setExpirDate can
 * preset or replace that cache. An expiration that cannot be parsed counts as expired.
 */
package com.rennevel.cnvolunteer.ui.more.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OssKeyModel {
    public String expiration;
    public Date expirDate;
    public String stsAccessKeyId;
    public String stsAccessKeySecret;
    public String stsSecurityToken;

    public String fileKeyName;
    public String bucketName;
    public String endpoint;

    public Date getExpireTime() {
        // The trailing Z is rewritten as " UTC" so the pattern letter Z can read it as a zone
        // name. A null expiration throws NullPointerException here, before the try block.
        String exTime = expiration.replace("Z", " UTC");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
        try {
            Date date = (Date) sdf2.parseObject(exTime);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
            // Returning null on a parse failure is what makes isExpire report the credentials as
            // expired.
            return null;
        }
    }

    public boolean isExpire(){

        // Parsing runs lazily and its result is kept, so changing expiration after the first call
        // has no effect unless expirDate is reset.
        if (expirDate == null){
            expirDate = getExpireTime();
        }
        if (expirDate == null){
            return true;
        }
        Date curDate = new Date();
        // The credentials count as expired when the expiry instant is at or before now; an expiry
        // equal to the current millisecond counts as expired.
        return !expirDate.after(curDate);
    }

    public String getStsAccessKeySecret() {
        return stsAccessKeySecret;
    }

    public void setStsAccessKeySecret(String stsAccessKeySecret) {
        this.stsAccessKeySecret = stsAccessKeySecret;
    }

    public String getStsAccessKeyId() {
        return stsAccessKeyId;
    }

    public void setStsAccessKeyId(String stsAccessKeyId) {
        this.stsAccessKeyId = stsAccessKeyId;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getStsSecurityToken() {
        return stsSecurityToken;
    }

    public void setStsSecurityToken(String stsSecurityToken) {
        this.stsSecurityToken = stsSecurityToken;
    }

    public Date getExpirDate() {
        return expirDate;
    }

    public void setExpirDate(Date expirDate) {
        this.expirDate = expirDate;
    }

    public String getFileKeyName() {
        return fileKeyName == null ? "" : fileKeyName;
    }

    public void setFileKeyName(String fileKeyName) {
        this.fileKeyName = fileKeyName;
    }

    public String getBucketName() {
        return bucketName == null ? "" : bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getEndpoint() {
        return endpoint == null ? "" : endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
