/*
 * Stand-in for the maker's service framework (com.jalvivik.mscore), which no registry serves:
 * a refused business rule; its message reaches the HTTP caller.
 */
package com.jalvivik.mscore.exception;

public class BizException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BizException(String message) {
        super(message);
    }
}
