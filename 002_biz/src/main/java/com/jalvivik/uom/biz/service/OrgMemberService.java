/*
 * Service over OrgMember entities that adds one lookup, which maps a list of org ids to member
 * ids.
 */
package com.jalvivik.uom.biz.service;

import com.jalvivik.mscore.base.service.JalvivikBaseService;
import com.jalvivik.uom.entity.OrgMember;

import java.util.List;

public interface OrgMemberService extends JalvivikBaseService<OrgMember> {
    List<Long> getMemberIdsByIds(List<Long> orgIds);
}
