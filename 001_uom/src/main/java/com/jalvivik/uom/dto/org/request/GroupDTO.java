/*
 * Carries what a caller sends to create or edit a group node: a required name plus an optional
 * nickname, logo and remark, with accessors, equals, hashCode and both constructors generated by
 * Lombok. A null id asks for a new group, while a set id names the group to change; the group
 * tests send an id only when renaming.
 */
package com.jalvivik.uom.dto.org.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * @name: GroupDTO
 * @description: 群组数据对象
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "群组数据对象")
public class GroupDTO implements Serializable {

    private static final long serialVersionUID = 8435644089988652778L;

    /**
     * 群组id（修改时必填）
     */
    @ApiModelProperty(value = "群组id")
    private Long id;
    /**
     * 群组名称
     */
    @ApiModelProperty(value = "群组名称", required = true)
    private String name;
    /**
     * 群组昵称
     */
    @ApiModelProperty(value = "群组昵称")
    private String nickName;
    /**
     * 群组图标
     */
    @ApiModelProperty(value = "群组图标")
    private String logo;
    /**
     * 备注
     */
    @ApiModelProperty(value = "备注")
    private String remark;
}
