/*
 * Maps one row of the uom_org_member table. Each row links a member account to a node of an
 * organization, either an institution (10) or a group (20), together with the member's order
 * inside that node. Setters return the entity so calls can be chained. Equality also compares the
 * base entity's fields. The string constants name the column behind each field for use in query
 * conditions.
 */
package com.jalvivik.uom.entity;

import com.jalvivik.mscore.base.entity.AbstractBaseEntity;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * <p>
 * 机构群组成员表
 * </p>
 *
 */

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@ToString
@TableName("uom_org_member")
@ApiModel(value = "OrgMember对象", description = "组织成员")
public class OrgMember extends AbstractBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 组织账号ID
     */
    @ApiModelProperty("组织账号ID")
    private Long organizationId;
    /**
     *  组织节点ID
     */
    @ApiModelProperty("组织节点ID")
    private Long orgId;

    /**
     * 成员账号ID
     */
    @ApiModelProperty("成员账号ID")
    private Long accountId;

    /**
     * 10：机构 20：群组
     */
    @ApiModelProperty("节点类型(10：机构 20：群组)")
    private Integer type;

    /**
     *  成员排序（节点内排序）
     */
    @ApiModelProperty("成员排序（节点内排序）")
    private Integer sortNumber;

    /////////////////////////////////////////////////////////////
    // 以下为字段映射表索引
    /////////////////////////////////////////////////////////////
    public static final String ORGANIZATION_ID = "organization_id";
    /**
     * Each constant holds the snake_case column of the field with the same name; for example,
     * sortNumber maps to sort_number. Renaming a column means changing both the constant and the
     * field mapping.
     */
    public static final String ORG_ID = "org_id";
    public static final String ACCOUNT_ID = "account_id";
    public static final String TYPE = "type";
    public static final String SORT_NUMBER = "sort_number";



}
