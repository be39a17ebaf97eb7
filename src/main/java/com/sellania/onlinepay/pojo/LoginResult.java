/*
 * Holds the fields of a login outcome as seven string properties, each with a plain getter and
 * setter and no logic in between. Every field starts as an empty string rather than null, so
 * reading a field before its setter runs never yields null. A setter given null stores null as is.
 * Implementing Serializable lets an instance be written out whole.
 */
package com.sellania.onlinepay.pojo;

import java.io.Serializable;

public class LoginResult implements Serializable {
    /**
     * Fixed serialization version. Changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1073207008918781065L;
    private String status = "";
    private String livekey = "";
    private String userid = "";
    private String region = "";
    private String manufacturercode = "";
    private String remoteip = "";
    private String linkkey = "";

    public String getLinkkey() {
        return this.linkkey;
    }

    public String getLivekey() {
        return this.livekey;
    }

    public String getManufacturercode() {
        return this.manufacturercode;
    }

    public String getRegion() {
        return this.region;
    }

    public String getRemoteip() {
        return this.remoteip;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setLinkkey(String linkkey) {
        this.linkkey = linkkey;
    }

    public void setLivekey(String livekey) {
        this.livekey = livekey;
    }

    public void setManufacturercode(String manufacturercode) {
        this.manufacturercode = manufacturercode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRemoteip(String remoteip) {
        this.remoteip = remoteip;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
