/*
 * Base request identifying one organization node by orgId, extended by the node move request. The
 * required flag only shapes Swagger docs, so a null orgId is not rejected here.
 */
package com.jalvivik.uom.dto.org.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * @name: OrgNodeRequestDTO
 * @description: 组织节点基础请求对象
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "组织节点基础请求对象")
public class OrgNodeRequestDTO implements Serializable {

    private static final long serialVersionUID = 8435644089988652778L;

    /**
     * 组织节点 ID
     */
    @ApiModelProperty(value = "组织节点 ID", required = true)
    private Long orgId;
}
