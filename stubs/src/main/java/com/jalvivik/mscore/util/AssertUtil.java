/*
 * Stand-in for the maker's service framework (com.jalvivik.mscore), which no registry serves:
 * assertions that throw BizException with the given message.
 */
package com.jalvivik.mscore.util;

import com.jalvivik.mscore.exception.BizException;

public final class AssertUtil {

    private AssertUtil() {
    }

    public static void notNull(Object object, String message) {
        isTrue(object != null, message);
    }

    public static void isTrue(boolean expression, String message) {
        if (!expression) {
            throw new BizException(message);
        }
    }
}
