/*
 * Wraps an org node for responses and adds the login name of the account that created it, which
 * the org list route returns as createByName.
 */
package com.jalvivik.uom.dto.org.response;

import com.jalvivik.uom.entity.Org;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;

import org.springframework.beans.BeanUtils;

/**
 * 组织节点数据对象（含创建人）
 *
 */
@ApiModel("组织节点数据对象")
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class OrgDTO extends Org implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 创建人登录名
     */
    @ApiModelProperty("创建人")
    private String createByName;

    public OrgDTO(Org org, String createByName) {
        // Copies every Org property that has a matching setter here; a null org makes the copy
        // throw, and createByName is not an Org property, so it is set on its own.
        BeanUtils.copyProperties(org, this);
        this.createByName = createByName;
    }
}
