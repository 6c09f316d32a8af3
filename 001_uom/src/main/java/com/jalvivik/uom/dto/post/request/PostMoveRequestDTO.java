/*
 * Request body for moving a post. The inherited postId names the post, and sortIndex gives the
 * position it is moved to.
 */
package com.jalvivik.uom.dto.post.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 岗位移动请求对象
 *
 */

@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("岗位移动请求对象")
public class PostMoveRequestDTO extends PostBaseRequestDTO implements Serializable {

    private static final long serialVersionUID = 8435644089988652778L;

    /**
     * The generated all-arguments constructor takes only this field, so postId must be set through
     * the inherited setter.
     */
    @ApiModelProperty(value = "移动到的节点位子", required = true)
    private Integer sortIndex;
}
