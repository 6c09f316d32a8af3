/*
 * Service contract for Org entities, built on the JalvivikBaseService methods and called by
 * OrgController. Queries return either Org entities or DTOs, and saveOrUpdateGroup returns the
 * saved Org. Enable, disable and the two sort moves return a boolean, and doSynchronizationTopic
 * returns a Long.
 */
package com.jalvivik.uom.biz.service;

import com.jalvivik.mscore.base.service.JalvivikBaseService;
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

import java.util.List;

public interface OrgService extends JalvivikBaseService<Org> {

    /**
     * Returns entities for the same query type that getListDTOs maps to OrgDTO; OrgController
     * calls only getListDTOs.
     */
    List<Org> getList(OrgQueryDTO request);

    List<OrgDTO> getListDTOs(OrgQueryDTO request);

    List<Org> getGroups(OrgBaseRequestDTO request);

    List<OrgMemberInfoDTO> getOrgMembers(OrgNodeRequestDTO request);

    List<OrgMemberDTO> getOrgMemberDtoList(OrgNodeRequestDTO request);

    boolean updateOrgToEnableOrg(OrgNodeRequestDTO request);

    boolean updateOrgToDisableOrg(OrgNodeRequestDTO request);

    boolean updateOrgSort(OrgMoveRequestDTO request);

    boolean updateOrgMemberSort(OrgMemberMoveRequestDTO request);

    /**
     * Handles both create and update of a group through one call; OrgController hands it the
     * GroupDTO straight from the request body.
     */
    Org saveOrUpdateGroup(GroupDTO groupDto);

    Long doSynchronizationTopic(Long orgId);

    /**
     * 通过组织成员的帐号ID，获取组织成员所在组织信息
     * @param accountIds 组织成员的帐号ID
     * @return  List<MemberOrgDTO>
     */
    List<MemberOrgDTO> getMemberOrgs(List<Long> accountIds);

    List<Long> getAllOrgIds(Long id, Boolean includeAllChildren);

    List<Org> getOrganizationOrgs(Long orgAccountId);

    Org getOrgByName(String name);

    /**
     * 判断当前组织下，是否具有了根节点
     */
    boolean doCheckHasRootOrg(Long organizationId);

    /**
     * 根据组织ID，获取组织根节点。
     */
    Org getRootOrg(Long organizationId);

    /**
     * 根据登录用户，获取其所有组织。
     */
    List<Org> getLoginUserOrgs();

}
