/* Stand-in for OkGo 3 (com.lzy.okgo), not served: a server answer the request treats as failed
   (404 or 5xx). */
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    private final int code;

    public HttpException(int code, String message) {
        super("HTTP " + code + (message == null || message.isEmpty() ? "" : " " + message));
        this.code = code;
    }

    public int code() {
        return code;
    }
}
