/*
 * Base request body that names one post by its ID, extended by post requests that need more data.
 */
package com.jalvivik.uom.dto.post.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 岗位基础请求对象
 *
 */

@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("岗位基础请求对象")
public class PostBaseRequestDTO implements Serializable {

    private static final long serialVersionUID = 8435644089988652778L;

    /**
     * Required only in the API documentation. Nothing in this class rejects a null value.
     */
    @ApiModelProperty(value = "岗位 ID", required = true)
    private Long postId;
}
