/*
 * Stand-in for the account service's client library (com.jalvivik.uim), which no registry serves:
 * an account, with the fields the organisation service reads.
 */
package com.jalvivik.uim.entity;

import com.jalvivik.mscore.base.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class Account extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private String loginName;
    private String nickName;
    private String cnName;
    private Integer type;
    private String phone;
    private String logo;
}
