/*
 * Gives an empty member-ID list in place of the OrgMemberApi result when the call to the
 * organization member service fails, extending JalvivikBaseFallback typed to OrgMember.
 */
package com.jalvivik.uom.hystrix;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseFallback;
import com.jalvivik.uom.api.OrgMemberApi;
import com.jalvivik.uom.entity.OrgMember;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * @Description：组织成员关系服务OrgMemberApi接口Feign调用接口熔断型
 */
@Component
public class OrgMemberFallBack extends JalvivikBaseFallback<OrgMember> implements OrgMemberApi {
    @Override
    public List<Long> getMemberIdsByIds(@Valid @RequestBody List<Long> orgIds) {
        // Empty rather than null, so callers can loop over the result directly.
        return new ArrayList<Long>(0);
    }
}
