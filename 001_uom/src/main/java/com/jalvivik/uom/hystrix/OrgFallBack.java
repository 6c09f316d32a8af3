/*
 * Supplies fixed replies for every OrgApi operation when a Feign call to the organization service
 * cannot be made, so callers get a value instead of an exception. Each method ignores its
 * arguments: most list-returning methods give an empty list, single-entity lookups give null,
 * yes-or-no operations give false and the synchronization count gives 0. Any shared behavior comes
 * from JalvivikBaseFallback typed to Org.
 */
package com.jalvivik.uom.hystrix;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseFallback;
import com.jalvivik.uom.api.OrgApi;
import com.jalvivik.uom.dto.org.OrgInitDTO;
import com.jalvivik.uom.dto.org.request.GroupDTO;
import com.jalvivik.uom.dto.org.request.OrgBaseRequestDTO;
import com.jalvivik.uom.dto.org.request.OrgMemberMoveRequestDTO;
import com.jalvivik.uom.dto.org.request.OrgMoveRequestDTO;
import com.jalvivik.uom.dto.org.request.OrgNodeRequestDTO;
import com.jalvivik.uom.dto.org.request.OrgQueryDTO;
import com.jalvivik.uom.dto.org.response.MemberOrgDTO;
import com.jalvivik.uom.dto.org.response.OrgDTO;
import com.jalvivik.uom.dto.org.response.OrgMemberDTO;
import com.jalvivik.uom.dto.org.response.OrgMemberInfoDTO;
import com.jalvivik.uom.entity.Org;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @Description：组织模块OrgApi接口Feign调用接口熔断型
 */
@Component
public class OrgFallBack extends JalvivikBaseFallback<Org> implements OrgApi {
    /**
     * Returns an empty list so a caller can iterate the result without a null check.
     */
    @Override
    public List<OrgDTO> list(@Valid OrgQueryDTO request) {
        return new ArrayList<OrgDTO>(0);
    }

    @Override
    public List<Org> groups(@Valid OrgBaseRequestDTO request) {
        // Unlike list, this returns null rather than an empty list, so callers of groups must
        // handle null.
        return null;
    }

    @Override
    public Org createOrUpdateGroup(@Valid @RequestBody GroupDTO group) {
        return null;
    }

    @Override
    public List<OrgMemberInfoDTO> orgMembers(@Valid OrgNodeRequestDTO request) {
        return new ArrayList<OrgMemberInfoDTO>(0);
    }

    @Override
    public List<OrgMemberDTO> orgMemberDtoList(@Valid OrgNodeRequestDTO request) {
        // Returns null, while orgMembers above returns an empty list, so the two member queries
        // differ in what callers must check.
        return null;
    }

    @Override
    public boolean enableOrg(@Valid OrgNodeRequestDTO request) {
        // A false result reads the same as a refused enable, so callers cannot tell an outage from
        // a rejected request.
        return false;
    }

    @Override
    public boolean disableOrg(@Valid OrgNodeRequestDTO request) {
        return false;
    }

    @Override
    public boolean move(@Valid OrgMoveRequestDTO request) {
        return false;
    }

    @Override
    public boolean moveMember(@Valid OrgMemberMoveRequestDTO request) {
        return false;
    }

    @Override
    public Long doSynchronizationTopic(@Valid @RequestBody OrgNodeRequestDTO request) {
        // Reports zero synchronized items, written as 0L so it boxes to the declared Long.
        return 0L;
    }

    @Override
    public List<MemberOrgDTO> getMemberOrgs(@Valid @RequestBody List<Long>  accountIds) {
        return new ArrayList<MemberOrgDTO>(0);
    }

    @Override
    public List<Long> getAllOrgIds(@RequestParam("id") Long id,
                                   @RequestParam("includeAllChildren") Boolean includeAllChildren) {
        return new ArrayList<Long>(0);
    }

    @Override
    public boolean initOrg(@Valid @RequestBody OrgInitDTO orgInitDTO) {
        return false;
    }

    @Override
    public List<Org> getOrganizationOrgs(@RequestParam("orgAccountId") Long orgAccountId) {
        return new ArrayList<Org>(0);
    }

    @Override
    public Org getOrgByName(@Valid @RequestBody String name) {
        // Lookups of a single organization, by name here and by account in getRootOrg, answer
        // null.
        return null;
    }

    @Override
    public boolean checkHasRootOrg(@RequestParam("orgAccountId") Long orgAccountId) {
        return false;
    }

    @Override
    public Org getRootOrg(@RequestParam("orgAccountId") Long orgAccountId) {
        return null;
    }

    @Override
    public List<Org> getLoginUserOrgs() {
        return new ArrayList<Org>(0);
    }
}
