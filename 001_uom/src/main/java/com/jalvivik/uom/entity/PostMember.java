/*
 * Maps one row of uom_post_member, which links one account to one post. The org node id is stored
 * beside the post id, and callers send both, so the row names its node directly.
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
 * 岗位成员表
 * </p>
 *
 */

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@ToString
@TableName("uom_post_member")
@ApiModel(value = "PostMember对象", description = "岗位成员")
public class PostMember extends AbstractBaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("岗位ID")
    private Long postId;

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
}
