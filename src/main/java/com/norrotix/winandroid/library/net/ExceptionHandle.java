/*
 * Maps request throwables to a ResponeThrowableException that carries a numeric code and a
 * user-facing Chinese message. handleException tests the throwable's type in a fixed order:
 * connection failures, HTTP errors, server exceptions, JSON parse errors, SSL handshake failures
 * and socket timeouts. Anything else is reported as unknown. BaseCallBack, BaseObserve and
 * RxSimpleObserver pass only the resulting message on to their failure paths.
 */
package com.norrotix.winandroid.library.net;

import android.util.Log;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 处理请求的异常
 *
 */
public class ExceptionHandle {
    // 对应HTTP的状态码
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    //自己定义错误代码
    class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * http错误
         */
        public static final int HTTP_ERROR = 1003;
        /**
         * 服务器超时错误
         */
        public static final int TIMED_OUT = 1004;
        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;
    }

    /**
     * Returns a new exception on each call. For example, an HttpException with status 404 yields
     * code 500 and the network-error text, while a SocketTimeoutException yields code 1004 and the
     * timeout text.
     */
    public static ResponeThrowableException handleException(Throwable e) {

        ResponeThrowableException ex;
        // This branch does not return inside; it falls through to the final return with code 1002
        // and the connection-failure text.
        if (e instanceof ConnectException) {
            ex = new ResponeThrowableException(e, ERROR.NETWORD_ERROR);
            ex.message = "连接失败";
        } else if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            ex = new ResponeThrowableException(e, ERROR.HTTP_ERROR);
            Log.d("网络异常 HttpException", "Throwable:"+httpException.code());

            // Every listed status, and any other status, shares the default branch, so a caller
            // can't tell a 401 from a 503 by the code.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    ex.code = INTERNAL_SERVER_ERROR; //均视为网络错误
                    ex.message = "网络异常";
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // Server exceptions keep their own code and message rather than taking one of the
            // ERROR values.
            ex = new ResponeThrowableException(resultException, resultException.code);
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                ) {
            e.printStackTrace();
            ex = new ResponeThrowableException(e, ERROR.PARSE_ERROR);
            ex.message = "解析错误";
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponeThrowableException(e, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowableException(e, ERROR.TIMED_OUT);
            ex.message = "请求超时";
            return ex;
        } else {
            ex = new ResponeThrowableException(e, ERROR.UNKNOWN);
            ex.message = "网络异常";
            return ex;
        }
        return ex;
    }



    /**
     * 约定异常
     */
    class ServerException extends RuntimeException {
        int code;
        String message;

        @Override
        public String toString() {
            return "ServerException{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    '}';
        }
    }



    public static class ResponeThrowableException extends Exception {
        public int code;
        /**
         * This field is separate from Throwable's message: getMessage still reports the wrapped
         * cause, so callers read this field instead.
         */
        public String message;

        public ResponeThrowableException(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
