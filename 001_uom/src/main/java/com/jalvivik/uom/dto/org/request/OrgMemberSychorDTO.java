package com.jalvivik.uom.dto.org.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.List;

/**
 * @name: OrgMemberSychorDTO
 * @description: 组织成员同步数据对象
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "组织成员同步数据对象")
public class OrgMemberSychorDTO implements Serializable {

    /**
     * 组织账号
     *
     * @var Long
     */
    @ApiModelProperty(value = "组织账号", required = true)
    private Long orgAccountId;
    /**
     * 组织id
     *
     * @var Long
     */
    @ApiModelProperty(value = "组织ID", required = true)
    private Long orgId;
    /**
     * 账号id 集合
     *
     * @var List
     */
    @ApiModelProperty(value = "账号ID集合", required = true)
    private List<Long> accountIds;
}
