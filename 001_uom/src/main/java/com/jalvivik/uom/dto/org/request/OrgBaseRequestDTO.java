/*
 * Base request naming the organization account an operation targets; subclasses inherit
 * orgAccountId and its accessors. Marking it required only documents it in Swagger, so nothing
 * here rejects a null value.
 */
package com.jalvivik.uom.dto.org.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * @name: OrgBaseRequestDTO
 * @description: 组织基础请求对象
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "组织基础请求对象")
public class OrgBaseRequestDTO implements Serializable {

    private static final long serialVersionUID = 8435644089988652778L;
    /**
     * 组织账号id
     *
     * @var Long
     */
    @ApiModelProperty(value = "组织账号", required = true)
    private Long orgAccountId;
}
