/*
 * Declares a Feign client for JALVIVIK-UOM with a single POST call that sends organization–member
 * link data for synchronization and returns a Boolean, with OrgMemberOpenFallBack as the fallback.
 * It does not extend JalvivikBaseApi, so this one call is its only route.
 */
package com.jalvivik.uom.api;

import com.jalvivik.uom.dto.org.request.OrgMemberSychorDTO;
import com.jalvivik.uom.hystrix.OrgMemberOpenFallBack;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 组织成员开放接口 Api
 *
 */
@Api(tags = "组织成员开放接口")
@FeignClient(value = "JALVIVIK-UOM", fallback = OrgMemberOpenFallBack.class, path = OrgMemberOpenApi._PATH)
public interface OrgMemberOpenApi {

    /**
     * Written out in full rather than built from OrgMemberApi._PATH, so synchronization goes out
     * as POST /orgMember/open/synchronization, and changing either prefix leaves the other
     * unchanged.
     */
    String _PATH = "/orgMember/open";

    /**
     * 组织与用户的关联关系<br/>
     *
     * @param data 组织成员同步数据
     * @return 同步结果
     */
    @ApiOperation(value = "组织与用户的关联关系")
    @RequestMapping(value = "/synchronization", method = RequestMethod.POST)
    Boolean synchronization(@Valid @RequestBody OrgMemberSychorDTO data);
}
