/*
 * Stand-in for the maker's service framework (com.jalvivik.mscore), which no registry serves:
 * string checks, from commons-lang3.
 */
package com.jalvivik.mscore.util;

import org.apache.commons.lang3.StringUtils;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isBlank(CharSequence value) {
        return StringUtils.isBlank(value);
    }
}
