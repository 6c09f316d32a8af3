/*
 * Combines an organization membership row with display details of the member's account: phone,
 * nick name, real name and account type. The two extra constructors copy the membership fields
 * from an OrgMember and add the names. Phone and accountType must be set afterwards through the
 * generated setters.
 */
package com.jalvivik.uom.dto.org.response;

import com.jalvivik.uom.entity.OrgMember;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 组织成员信息数据对象
 *
 */
@ApiModel("组织成员信息数据对象")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrgMemberInfoDTO extends OrgMember {

    private static final long serialVersionUID = 8508960725730941900L;

    ///////////////////////////////////////////////////////////////////////////
    // 账号信息
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 绑定手机
     */
    @ApiModelProperty("绑定手机")
    private String phone;
    /**
     * 昵称
     */
    @ApiModelProperty("昵称")
    private String nickName;
    /**
     * 姓名
     */
    @ApiModelProperty("姓名")
    private String cnName;

    /**
     * 账号类型
     */
    @ApiModelProperty("账号类型(100：个人 200：组织 300：设备)")
    private Integer accountType;

    /**
     * Copies the six membership fields from the given row into the inherited state. The chained
     * setters return this, and that return value is ignored here. Phone, cnName and accountType
     * are left null.
     */
    public OrgMemberInfoDTO(OrgMember member, String nickName) {
        super.setOrganizationId(member.getOrganizationId());
        super.setOrgId(member.getOrgId());
        super.setId(member.getId());
        super.setAccountId(member.getAccountId());
        super.setType(member.getType());
        super.setSortNumber(member.getSortNumber());
        this.nickName = nickName;
    }

    /**
     * Calls the two-argument constructor first, so the copied fields and nickName are set before
     * cnName is added.
     */
    public OrgMemberInfoDTO(OrgMember member, String nickName, String cnName) {
        this(member, nickName);
        this.cnName = cnName;
    }
}
