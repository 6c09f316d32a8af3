/*
 * Answers OrgMemberOpenApi synchronization with Boolean.FALSE when the remote call fails; unlike
 * the other fallbacks here it does not extend JalvivikBaseFallback.
 */
package com.jalvivik.uom.hystrix;

import com.jalvivik.uom.api.OrgMemberOpenApi;
import com.jalvivik.uom.dto.org.request.OrgMemberSychorDTO;

import javax.validation.Valid;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * @Description：用户接口OrgMemberOpenApi接口Feign调用接口熔断型
 */
@Component
public class OrgMemberOpenFallBack implements OrgMemberOpenApi {
    @Override
    public Boolean synchronization(@Valid @RequestBody OrgMemberSychorDTO orgMemberSychorDTO) {
        // Returns a non-null Boolean, so unboxing the result cannot throw.
        return Boolean.FALSE;
    }
}
