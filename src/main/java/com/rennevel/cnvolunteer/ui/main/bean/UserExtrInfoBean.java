/*
 * Holds a user's extra profile data as strings: education, political outlook and profession, each
 * with a Cn-suffixed companion, plus a work unit and a living location split into address, detail
 * address, province, city and region. The province, city and region fields also have Cn
 * companions. Every getter turns null into an empty string, so results can be shown or joined
 * without null checks. Setters store whatever they receive, null included, and the public fields
 * give direct access that skips the substitution.
 */
package com.rennevel.cnvolunteer.ui.main.bean;

public class UserExtrInfoBean {
    /**
     * Each field here and its Cn companion are set separately; nothing links them, so setting one
     * leaves the other unchanged.
     */
    public String highestEducation;
    public String highestEducationCn;
    public String politicalOutlook;
    public String politicalOutlookCn;
    public String profession;
    public String professionCn;
    public String workUnit;
    /**
     * liveAddress and liveDetailAddress are stored apart from the province, city and region
     * fields, and no getter builds one from the others.
     */
    public String liveAddress;
    public String liveCity;
    public String liveDetailAddress;
    public String liveProvince;
    public String liveRegion;
    public String liveCityCn;
    public String liveProvinceCn;
    public String liveRegionCn;

    public String getHighestEducation() {
        // Only null is replaced: setHighestEducation(null) makes this return "", while a stored
        // blank such as " " comes back unchanged, unlike ProvinceBean, which also treats empty as
        // missing.
        if (highestEducation==null) {
            return "";
        }
        return highestEducation;
    }

    public void setHighestEducation(String highestEducation) {
        this.highestEducation = highestEducation;
    }

    public String getHighestEducationCn() {
        if (highestEducationCn==null) {
            return "";
        }
        return highestEducationCn;
    }

    public void setHighestEducationCn(String highestEducationCn) {
        this.highestEducationCn = highestEducationCn;
    }

    public String getPoliticalOutlook() {
        if (politicalOutlook==null) {
            return "";
        }
        return politicalOutlook;
    }

    public void setPoliticalOutlook(String politicalOutlook) {
        this.politicalOutlook = politicalOutlook;
    }

    public String getProfession() {
        if (profession==null) {
            return "";
        }
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getWorkUnit() {
        if (workUnit==null) {
            return "";
        }
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getLiveAddress() {
        if (liveAddress==null) {
            return "";
        }
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public String getLiveDetailAddress() {
        if (liveDetailAddress==null) {
            return "";
        }
        return liveDetailAddress;
    }

    public void setLiveDetailAddress(String liveDetailAddress) {
        this.liveDetailAddress = liveDetailAddress;
    }

    public String getLiveProvince() {
        // The province, city and region getters each check only their own field, so a city can be
        // returned while the province still reads "".
        if (liveProvince==null) {
            return "";
        }
        return liveProvince;
    }

    public void setLiveProvince(String liveProvince) {
        this.liveProvince = liveProvince;
    }

    public String getLiveProvinceCn() {
        if (liveProvinceCn==null) {
            return "";
        }
        return liveProvinceCn;
    }

    public void setLiveProvinceCn(String liveProvinceCn) {
        this.liveProvinceCn = liveProvinceCn;
    }

    public String getLiveCity() {
        if (liveCity==null) {
            return "";
        }
        return liveCity;
    }

    public void setLiveCity(String liveCity) {
        this.liveCity = liveCity;
    }

    public String getLiveCityCn() {
        if (liveCityCn==null) {
            return "";
        }
        return liveCityCn;
    }

    public void setLiveCityCn(String liveCityCn) {
        this.liveCityCn = liveCityCn;
    }

    public String getLiveRegion() {
        if (liveRegion==null) {
            return "";
        }
        return liveRegion;
    }

    public void setLiveRegion(String liveRegion) {
        this.liveRegion = liveRegion;
    }

    public String getLiveRegionCn() {
        if (liveRegionCn==null) {
            return "";
        }
        return liveRegionCn;
    }

    public void setLiveRegionCn(String liveRegionCn) {
        this.liveRegionCn = liveRegionCn;
    }

    public String getPoliticalOutlookCn() {
        // politicalOutlookCn and professionCn are declared next to their coded fields but have
        // their accessors here at the end, with the same null-to-empty rule as every other getter.
        if (politicalOutlookCn==null) {
            return "";
        }
        return politicalOutlookCn;
    }

    public void setPoliticalOutlookCn(String politicalOutlookCn) {
        this.politicalOutlookCn = politicalOutlookCn;
    }

    public String getProfessionCn() {
        if (professionCn==null) {
            return "";
        }
        return professionCn;
    }

    public void setProfessionCn(String professionCn) {
        this.professionCn = professionCn;
    }
}
