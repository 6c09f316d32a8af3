/*
 * Serves the open route that adds a batch of accounts to one org node. It binds the caller's org
 * account, reads the account ids already in that node, and saves only the remaining accounts as
 * members of org type.
 */
package com.jalvivik.uom.biz.controller;

import com.jalvivik.mscore.context.RequestContextHolder;
import com.jalvivik.uom.api.OrgMemberOpenApi;
import com.jalvivik.uom.biz.service.OrgMemberService;
import com.jalvivik.uom.dto.org.request.OrgMemberSychorDTO;
import com.jalvivik.uom.entity.OrgMember;
import com.jalvivik.uom.enums.OrgType;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Links the listed accounts to an org node for other services. Accounts already in the node are
 * left out, so a repeated call adds no one.
 */
@RestController
@RequestMapping(value = "/orgMember/open")
public class OrgMemberOpenController implements OrgMemberOpenApi {

    @Autowired
    private OrgMemberService orgMemberService;

    @Override
    public Boolean synchronization(@Valid @RequestBody OrgMemberSychorDTO data) {
        // Bound before the lookup and the save, so both run under the org account given in the
        // request body.
        RequestContextHolder.bind(data.getOrgAccountId());
        List<Long> memberIds = orgMemberService.getMemberIdsByIds(Collections.singletonList(data.getOrgId()));
        // distinct runs before the filter, so an account repeated in the request yields one
        // member; for example, existing [7] with request [7, 8, 8] saves one member, for 8.
        List<OrgMember> members = data.getAccountIds().stream().distinct()
                .filter(accountId -> !memberIds.contains(accountId))
                .map(accountId -> new OrgMember().setOrgId(data.getOrgId()).setAccountId(accountId).setType(OrgType.ORG.getType()))
                .collect(Collectors.toList());
        return orgMemberService.saveOrUpdateBatch(members);
    }
}
