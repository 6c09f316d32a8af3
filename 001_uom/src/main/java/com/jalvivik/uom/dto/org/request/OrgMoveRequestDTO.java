/*
 * Request that moves an organization node, whose orgId it inherits, under parent pId at position
 * sortIndex. Lombok's all-args constructor takes only pId and sortIndex, so orgId must be set
 * through its setter.
 */
package com.jalvivik.uom.dto.org.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * @name: OrgMoveRequestDTO
 * @description: 组织节点移动请求对象
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("组织节点移动请求对象")
public class OrgMoveRequestDTO extends OrgNodeRequestDTO implements Serializable {

    private static final long serialVersionUID = 8435644089988652778L;

    /**
     * 父亲节点 ID
     *
     * @var Long
     */
    @ApiModelProperty(value = "父亲节点 ID", required = true)
    private Long pId;

    /**
     * 移动到的节点位子
     *
     * @var Integer
     */
    @ApiModelProperty(value = "移动到的节点位子", required = true)
    private Integer sortIndex;
}
