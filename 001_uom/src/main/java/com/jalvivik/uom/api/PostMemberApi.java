package com.jalvivik.uom.api;

import com.jalvivik.mscore.base.controller.JalvivikBaseApi;
import com.jalvivik.uom.entity.PostMember;
import com.jalvivik.uom.hystrix.PostMemberFallBack;

import io.swagger.annotations.Api;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * 岗位成员 Api
 *
 */
@Api(tags = "uom_post_member:岗位成员")
@FeignClient(value = "JALVIVIK-UOM", fallback = PostMemberFallBack.class, path = PostMemberApi._PATH)
public interface PostMemberApi extends JalvivikBaseApi<PostMember> {

    /**
     * Only routes inherited from JalvivikBaseApi sit under this prefix, since this interface
     * declares none of its own.
     */
    String _PATH = "/postMember";

}
