// Stand-in for xUtils' HttpException (xUtils 2.x is not served by Maven Central); only the members this project uses.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	public HttpException(String detailMessage) {
		super(detailMessage);
	}
}
