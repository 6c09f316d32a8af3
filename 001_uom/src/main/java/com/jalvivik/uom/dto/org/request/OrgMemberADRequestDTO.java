/*
 * Request acting on a batch of organization-member relation ids, with the organization account
 * inherited from the base request. Lombok's all-args constructor takes only orgMemberIds, so
 * orgAccountId must be set through its setter.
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
 * @name: OrgMemberADRequestDTO
 * @description: 组织成员操作请求对象
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "组织成员操作请求对象")
public class OrgMemberADRequestDTO extends OrgBaseRequestDTO implements Serializable {

    private static final long serialVersionUID = 8435644089988652778L;
    /**
     * 组织与成员关系id
     *
     * @var List<Long>
     */
    @ApiModelProperty(value = "组织与成员关系id", required = true)
    private List<Long> orgMemberIds;
}
