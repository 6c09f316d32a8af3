/*
 * Stand-in for the maker's service framework (com.jalvivik.mscore), which no registry serves:
 * new ids, from MyBatis-Plus's id generator.
 */
package com.jalvivik.mscore.util;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;

public final class IdUtil {

    private IdUtil() {
    }

    public static Long id() {
        return IdWorker.getId();
    }
}
