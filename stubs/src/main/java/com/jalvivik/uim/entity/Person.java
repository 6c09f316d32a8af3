/*
 * Stand-in for the account service's client library (com.jalvivik.uim), which no registry serves:
 * the person behind an account; its id is the account's id.
 */
package com.jalvivik.uim.entity;

import com.jalvivik.mscore.base.entity.BaseEntity;

import java.time.LocalDate;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class Person extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String name;
    private Integer gender;
    private LocalDate birthday;
}
