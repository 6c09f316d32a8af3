/*
 * Maps one row of uom_post, a named post inside one org node, placed among the node's other posts
 * by sortNumber. Its state is an Integer, while Org keeps its state as a String, so the two are
 * checked by separate validators with different argument types.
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
 * 岗位表
 * </p>
 *
 */

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@ToString
@TableName("uom_post")
@ApiModel(value = "Post对象", description = "岗位")
public class Post extends AbstractBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     *  组织节点ID
     */
    @ApiModelProperty("组织节点ID")
    private Long orgId;

    @ApiModelProperty("岗位名称")
    private String name;

    /**
     * 10：草稿 20：启用 30：停用
     */
    @ApiModelProperty("状态(10：草稿 20：启用 30：停用)")
    private Integer state;

    /**
     *  岗位排序（节点内排序）
     */
    @ApiModelProperty("岗位排序（节点内排序）")
    private Integer sortNumber;

    @ApiModelProperty("启用时间")
    private LocalDateTime enableTime;

    @ApiModelProperty("停用时间")
    private LocalDateTime disableTime;
}
