/*
 * Selects the posts of one org node and can narrow them to a single state.
 */
package com.jalvivik.uom.dto.post.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 岗位查询请求对象
 *
 */

@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("岗位查询请求对象")
public class PostQueryRequestDTO implements Serializable {

    private static final long serialVersionUID = 8435644089988652778L;

    @ApiModelProperty(value = "组织节点 ID", required = true)
    private Long orgId;

    /**
     * Null lists every state; callers build it positionally, as new PostQueryRequestDTO(orgId,
     * null), to get all posts.
     */
    @ApiModelProperty(value = "岗位状态，空查询全部,否则查询指定状态的岗位")
    private Integer state;
}
