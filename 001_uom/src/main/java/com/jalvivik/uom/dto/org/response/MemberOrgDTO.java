/*
 * Carries an organization node together with the account it is listed for, as returned for
 * member-organization lookups. The two-argument constructor fills the inherited Org fields from an
 * existing Org and records the account ID.
 */
package com.jalvivik.uom.dto.org.response;

import com.jalvivik.uom.entity.Org;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 *
 * 成员所属组织对象
 * 返回成员-组织 的数据
 *
 */

@ApiModel("成员的组织机构")
@Data
@NoArgsConstructor
public class MemberOrgDTO extends Org implements Serializable {

    private static final long serialVersionUID = -5250893947939266566L;

    /**
     *  账号ID
     */
    @ApiModelProperty("账号ID")
    private Long accountId;
    /**
     *  账号与机构关联ID
     */
    @ApiModelProperty("账号与机构关联ID")
    private Long memberOrgRelationId;

    /**
     * Copies only id, name, nickName, code and simpleName from the given org. Every other Org
     * field keeps its default, and memberOrgRelationId stays null until it is set separately.
     */
    public MemberOrgDTO(Long accountId, Org org) {
        this.accountId = accountId;
        super.setId(org.getId());
        super.setName(org.getName());
        super.setNickName(org.getNickName());
        super.setCode(org.getCode());
        super.setSimpleName(org.getSimpleName());
    }
}
