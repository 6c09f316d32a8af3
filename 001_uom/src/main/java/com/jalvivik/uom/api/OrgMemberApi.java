package com.jalvivik.uom.api;

import com.jalvivik.mscore.base.controller.JalvivikBaseApi;
import com.jalvivik.uom.entity.OrgMember;
import com.jalvivik.uom.hystrix.OrgMemberFallBack;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 组织成员 Api
 *
 */
@Api(tags = "uom_org_member:组织成员")
@FeignClient(value = "JALVIVIK-UOM", fallback = OrgMemberFallBack.class, path = OrgMemberApi._PATH)
public interface OrgMemberApi extends JalvivikBaseApi<OrgMember> {

    /**
     * Prefix for this client's calls to JALVIVIK-UOM, including routes inherited from
     * JalvivikBaseApi. getMemberIdsByIds becomes POST /orgMember/getMemberIdsByIds.
     * OrgMemberOpenApi nests its own prefix under this one.
     */
    String _PATH = "/orgMember";

    /**
     * 查询组织中的成员账号ID<br/>
     *
     * @param ids 组织ID
     * @return 成员账号ID列表
     */
    @ApiOperation(value = "查询组织中的成员账号ID")
    @RequestMapping(value = "/getMemberIdsByIds", method = RequestMethod.POST)
    List<Long> getMemberIdsByIds(@Valid @RequestBody List<Long> ids);

}
