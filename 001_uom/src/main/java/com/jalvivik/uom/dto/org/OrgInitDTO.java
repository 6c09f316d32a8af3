/*
 * Holds the input for initializing an organization: its id, organization account id, initially
 * linked account id and name. Lombok generates accessors, equals, hashCode, toString and a
 * constructor taking all four fields in declaration order. Only name is constrained, and only when
 * bean validation runs, where an empty string still passes @NotNull.
 */
package com.jalvivik.uom.dto.org;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * @name: OrgInitDTO
 * @description: 机构初始化数据对象
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "机构初始化数据对象")
public class OrgInitDTO implements Serializable {

    /**
     * A fixed id keeps Java serialization from computing one from the class shape.
     */
    private static final long serialVersionUID = 8435644089988652778L;

    /**
     * 组织id
     *
     * @var Long
     */
    @ApiModelProperty(value = "组织id")
    private Long organizationId;
    /**
     * 组织账号id
     *
     * @var Long
     */
    @ApiModelProperty(value = "组织账号id")
    private Long orgAccountId;
    /**
     * 初始关联账号id
     *
     * @var Long
     */
    @ApiModelProperty(value = "初始关联账号id")
    private Long initAccountId;
    /**
     * 组织名称
     *
     * @var String
     */
    @NotNull(message = "组织名称不能为空")
    @ApiModelProperty(value = "组织名称", required = true)
    private String name;

}
