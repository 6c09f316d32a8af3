/*
 * Maps one row of uom_org, a node in an organization tree or a top-level group. Chained setters
 * return this, so a row can be built in one expression. Its state holds the codes as text, unlike
 * Post, whose state is an Integer.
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

import java.time.LocalDateTime;

/**
 * <p>
 * 组织节点表（机构、群组）
 * </p>
 *
 */

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@ToString
@TableName("uom_org")
@ApiModel(value = "Org对象", description = "组织节点")
public class Org extends AbstractBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 组织账号ID
     */
    @ApiModelProperty("组织账号ID")
    private Long organizationId;

    /**
     * 父节点ID（0：根节点）
     */
    @ApiModelProperty("父节点ID")
    private Long pid;

    /**
     * 10：机构 20：群组
     */
    @ApiModelProperty("节点类型(10：机构 20：群组)")
    private Integer type;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("简称")
    private String simpleName;

    @ApiModelProperty("昵称")
    private String nickName;

    @ApiModelProperty("编码")
    private String code;

    /**
     * In the tests, a child's codePath is its parent's codePath, then an underscore, then the
     * child's own code.
     */
    @ApiModelProperty("编码路径")
    private String codePath;

    @ApiModelProperty("图标")
    private String logo;

    @ApiModelProperty("备注")
    private String remark;

    /**
     * 10：草稿 20：启用 30：停用
     */
    @ApiModelProperty("状态(10：草稿 20：启用 30：停用)")
    private String state;

    /**
     *  节点排序（同级排序）
     */
    @ApiModelProperty("节点排序（同级排序）")
    private Integer sortNumber;

    /**
     * Set when the node's topic is registered on the message server; the tests find it back at 0
     * once the node is disabled.
     */
    @ApiModelProperty("消息服务器Topic ID")
    private Long topicId;

    /**
     * Re-enabling a node keeps this first value, as OrgTest checks.
     */
    @ApiModelProperty("启用时间")
    private LocalDateTime enableTime;

    @ApiModelProperty("停用时间")
    private LocalDateTime disableTime;
}
