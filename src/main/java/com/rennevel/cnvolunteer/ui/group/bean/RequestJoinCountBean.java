/*
 * Holds a single count as a string, and getConunt returns "0" when the field is null.
 */
package com.rennevel.cnvolunteer.ui.group.bean;

public class RequestJoinCountBean {
    /**
     * conunt : 2
     */

    public String conunt;

    public String getConunt() {
        return conunt == null ? "0" : conunt;
    }

    public void setConunt(String conunt) {
        this.conunt = conunt;
    }
}
