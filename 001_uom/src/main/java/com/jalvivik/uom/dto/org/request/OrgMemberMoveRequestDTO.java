/*
 * Request that moves one member node to a new position, given by memberId and the target
 * sortIndex. It extends no base request, so it carries no organization account or node id.
 * Required flags only shape Swagger docs.
 */
package com.jalvivik.uom.dto.org.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * @name: OrgMemberMoveRequestDTO
 * @description: 组织移动请求对象
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("组织移动请求对象")
public class OrgMemberMoveRequestDTO implements Serializable {

    private static final long serialVersionUID = 8435644089988652778L;

    /**
     * 组织节点成员id
     *
     * @var Long
     */
    @ApiModelProperty(value = "组织节点成员id", required = true)
    private Long memberId;
    /**
     * 移动到的节点位子
     *
     * @var Integer
     */
    @ApiModelProperty(value = "移动到的节点位子", required = true)
    private Integer sortIndex;
}
