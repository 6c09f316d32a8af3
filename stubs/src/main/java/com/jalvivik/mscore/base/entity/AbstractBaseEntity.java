/*
 * Stand-in for the maker's service framework (com.jalvivik.mscore), which no registry serves:
 * an entity that belongs to an org account (column org_account_id).
 */
package com.jalvivik.mscore.base.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public abstract class AbstractBaseEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @TableField(fill = FieldFill.INSERT)
    private Long orgAccountId;
}
