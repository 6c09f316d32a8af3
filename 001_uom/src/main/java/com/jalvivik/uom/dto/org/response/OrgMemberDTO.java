/*
 * Extends an org member row with profile fields (logo, nickname, name, gender and birthday) for
 * member lists that show who each account is.
 */
package com.jalvivik.uom.dto.org.response;

import com.jalvivik.uom.entity.OrgMember;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.time.LocalDate;

import org.springframework.beans.BeanUtils;

/**
 * 组织成员数据对象（含详情信息）
 *
 */
@ApiModel("组织成员数据对象（含详情信息）")
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class OrgMemberDTO extends OrgMember {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("头像")
    private String logo;

    @ApiModelProperty("昵称")
    private String nickName;

    @ApiModelProperty("姓名")
    private String name;

    @ApiModelProperty("性别")
    private Integer gender;

    @ApiModelProperty("生日")
    private LocalDate birthday;

    public OrgMemberDTO(OrgMember member, String logo, String nickName) {
        // The member's own properties are copied first, then logo and nickName come from the
        // arguments, while name, gender and birthday stay null until their setters run.
        BeanUtils.copyProperties(member, this);
        this.logo = logo;
        this.nickName = nickName;
    }
}
