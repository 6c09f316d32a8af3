package com.jalvivik.uom.hystrix;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseFallback;
import com.jalvivik.uom.api.PostMemberApi;
import com.jalvivik.uom.entity.PostMember;

import org.springframework.stereotype.Component;

/**
 * @Description：岗位成员关系服务PostMemberApi接口Feign调用接口熔断型
 */
@Component
public class PostMemberFallBack extends JalvivikBaseFallback<PostMember> implements PostMemberApi {
}
