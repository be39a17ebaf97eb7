/*
 * Carries a remote reply as code, message, note, body and server time, through plain getters and
 * setters. A fresh instance defaults to code 0 with a success message and empty strings elsewhere,
 * so it reads as a successful, empty reply until a setter changes it.
 */
package com.sellania.onlinepay.remote;

import java.io.Serializable;

public class ReturnInfo implements Serializable {
    private static final long serialVersionUID = 3672042157694840641L;
    /**
     * Boxed Long, so setCode(null) is accepted and getCode then returns null.
     */
    private Long code = 0L;
    private String message = "成功";
    private String note = "";
    private String body = "";
    private String servertime = "";

    public String getBody() {
        return this.body;
    }

    public Long getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public String getNote() {
        return this.note;
    }

    public String getServertime()
    {
        return this.servertime;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCode(Long code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setServertime(String servertime) {
        this.servertime = servertime;
    }
}
