/*
 * Creates the starting data for a new organization: one enabled top-level Org under root pid 0
 * with code "org", plus one OrgMember linking the initial account to it. The org id is generated
 * up front so the member can reference it before either row is written. The org is saved before
 * the member because OrgMemberServiceImpl.save looks the org up by id and rejects a missing one.
 */
package com.jalvivik.uom.biz.service.impl;

import com.jalvivik.mscore.context.RequestContextHolder;
import com.jalvivik.mscore.tx.Tx;
import com.jalvivik.mscore.util.IdUtil;
import com.jalvivik.uom.biz.service.OrgInitService;
import com.jalvivik.uom.biz.service.OrgMemberService;
import com.jalvivik.uom.biz.service.OrgService;
import com.jalvivik.uom.dto.org.OrgInitDTO;
import com.jalvivik.uom.entity.Org;
import com.jalvivik.uom.entity.OrgMember;
import com.jalvivik.uom.enums.OrgState;
import com.jalvivik.uom.enums.OrgType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 默认生成的机构数据
 */
@Service
public class OrgInitServiceImpl implements OrgInitService {
    private static final Logger log = LoggerFactory.getLogger(OrgInitServiceImpl.class);

    public static final long ROOT = 0L;

    @Autowired
    private OrgService orgService;
    @Autowired
    private OrgMemberService orgMemberService;

    @Override
    @Tx
    public boolean saveInitOrg(OrgInitDTO orgInitDTO) {
        Long orgAccountId = orgInitDTO.getOrgAccountId();
        String name = orgInitDTO.getName();
        Long organizationId = orgInitDTO.getOrganizationId();
        Long initAccountId = orgInitDTO.getInitAccountId();
        // Org
        Org org = new Org();
        org.setOrganizationId(organizationId);
        org.setType(OrgType.ORG.getType());
        org.setPid(ROOT);
        org.setName(name);
        org.setSimpleName(name);
        String code = "org";
        org.setCode(code);
        org.setCodePath(code);
        org.setNickName(name);
        org.setState(OrgState.ENABLE.getState());
        org.setSortNumber(1);
        org.setId(IdUtil.id());

        // Member
        OrgMember om = new OrgMember();
        om.setOrganizationId(organizationId);
        om.setOrgId(org.getId());
        om.setAccountId(initAccountId);
        om.setType(OrgType.ORG.getType());

        // Stores the org account id in the request context ahead of both saves, so it is already
        // present while they run.
        RequestContextHolder.put("org_account_id", orgAccountId);

        orgService.save(org);
        orgMemberService.save(om);
        // Returns true whenever neither save throws; a missing org or account in the member save
        // surfaces as a BizException instead.
        return true;
    }
}
