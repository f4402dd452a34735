package com.viterbi.common.exception;

/** Stand-in for the maker's base library (not available): a failed request. */
public class ResponseThrowable extends Exception {
    public ResponseThrowable(Throwable cause) {
        super("网络请求失败: " + cause.getMessage(), cause);
    }
}
