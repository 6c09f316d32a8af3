/*
 * Stand-in for the maker's service framework (com.jalvivik.mscore), which no registry serves:
 * a transaction rolled back on any exception.
 */
package com.jalvivik.mscore.tx;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.transaction.annotation.Transactional;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Transactional(rollbackFor = Exception.class)
public @interface Tx {
}
