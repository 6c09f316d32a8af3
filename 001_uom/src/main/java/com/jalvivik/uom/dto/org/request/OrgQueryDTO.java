/*
 * Query criteria for organization nodes: rootId names the target system, type the node type, and
 * states an optional list of node states. Lombok supplies accessors and constructors; with no
 * validation annotations, fields marked required can still arrive null.
 */
package com.jalvivik.uom.dto.org.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

/**
 * @name: OrgQueryDTO
 * @description: 组织查询请求对象
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "组织查询请求对象")
public class OrgQueryDTO implements Serializable {

    private static final long serialVersionUID = 8435644089988652778L;
    /**
     * 目标系统 ID
     */
    @ApiModelProperty(value = "目标系统 ID", required = true)
    private Long rootId;
    /**
     * 节点类型
     */
    @ApiModelProperty(value = " 节点类型", required = true)
    private Integer type;
    /**
     * 节点状态集合
     */
    @ApiModelProperty(value = "节点状态，空查询全部,否则查询指定状态的节点")
    private List<Integer> states;

}
