/*
 * Serializable response envelope with code, message, note, body and server time; a fresh instance
 * holds code 0 and a message meaning success, so it reads as success until setters change it.
 */
package com.sellania.pay.util;

import java.io.Serializable;

public class ReturnInfo implements Serializable {
	/**
	 * A fixed value keeps already serialized instances readable after class edits that leave the
	 * fields compatible.
	 */
	private static final long serialVersionUID = 3672042157694840641L;
	/**
	 * 返回码
	 */
	private Long code = 0L;
	/**
	 * 返回消息 即对返回码的解释，如成功呀还是失败过
	 */
	private String message = "成功";
	/**
	 * 用作返回一些备注信息
	 */
	private String note = "";
	/**
	 * 返回的内容
	 */
	private String body = "";
	/**
	 * 服务器时间
	 */
	private String servertime = "";

	public String getBody() {
		return body;
	}

	/**
	 * code is a boxed Long, so setCode(null) is accepted and this getter then returns null.
	 */
	public Long getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getNote() {
		return note;
	}

	public String getServertime() {
		return servertime;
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
