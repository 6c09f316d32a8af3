/*
 * REST endpoints under /org that handle org-tree requests by passing each one to the inherited
 * baseService, used here as an OrgService. The initOrg endpoint is the exception and goes to a
 * separately injected OrgInitService. Request objects marked @Valid pass through bean validation
 * first. Some handlers also run an AssertUtil.notNull check on a request field or on the request
 * context before delegating. The controller holds no state of its own, so every result comes
 * straight from the service layer.
 */
package com.jalvivik.uom.biz.controller;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseController;
import com.jalvivik.mscore.context.RequestContextHolder;
import com.jalvivik.mscore.util.AssertUtil;
import com.jalvivik.uom.api.OrgApi;
import com.jalvivik.uom.biz.service.OrgInitService;
import com.jalvivik.uom.biz.service.OrgService;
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

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/org")
public class OrgController extends JalvivikBaseController<OrgService, Org> implements OrgApi {

    /**
     * Kept apart from baseService because initialisation lives in OrgInitService, not OrgService;
     * only initOrg uses it.
     */
    @Autowired
    private OrgInitService orgInitService;

    @Override
    public List<OrgDTO> list(@Valid OrgQueryDTO request) {
        return baseService.getListDTOs(request);
    }

    @Override
    public List<Org> groups(@Valid OrgBaseRequestDTO request) {
        // Checks the org account id held by RequestContextHolder for the current request, not any
        // field of the DTO, so a call without that context value is stopped here before getGroups
        // runs.
        AssertUtil.notNull(RequestContextHolder.getOrgAccountId(), "参数无效");
        return baseService.getGroups(request);
    }

    @Override
    public Org createOrUpdateGroup(@Valid @RequestBody GroupDTO group) {
        return baseService.saveOrUpdateGroup(group);
    }

    @Override
    public List<OrgMemberInfoDTO> orgMembers(@Valid OrgNodeRequestDTO request) {
        // The org id is checked explicitly before the member lookup. orgMemberDtoList repeats the
        // same check, while enableOrg, disableOrg and doSynchronizationTopic take the same DTO
        // without it.
        AssertUtil.notNull(request.getOrgId(), "参数无效");
        return baseService.getOrgMembers(request);
    }

    @Override
    public List<OrgMemberDTO> orgMemberDtoList(@Valid OrgNodeRequestDTO request) {
        AssertUtil.notNull(request.getOrgId(), "参数无效");
        return baseService.getOrgMemberDtoList(request);
    }

    @Override
    public boolean enableOrg(@Valid OrgNodeRequestDTO request) {
        return baseService.updateOrgToEnableOrg(request);
    }

    @Override
    public boolean disableOrg(@Valid OrgNodeRequestDTO request) {
        return baseService.updateOrgToDisableOrg(request);
    }

    @Override
    public boolean move(@Valid OrgMoveRequestDTO request) {
        return baseService.updateOrgSort(request);
    }

    @Override
    public boolean moveMember(@Valid OrgMemberMoveRequestDTO request) {
        return baseService.updateOrgMemberSort(request);
    }

    @Override
    public Long doSynchronizationTopic(@Valid @RequestBody OrgNodeRequestDTO request) {
        // Only the org id is read from the JSON body; the rest of OrgNodeRequestDTO is ignored
        // here.
        return baseService.doSynchronizationTopic(request.getOrgId());
    }

    @Override
    public  List<MemberOrgDTO> getMemberOrgs(@Valid @RequestBody List<Long> accountIds){
        // The body is a JSON array of account ids, handed to the service unchanged.
        return  baseService.getMemberOrgs(accountIds);
    }

    @Override
    public List<Long> getAllOrgIds(@RequestParam("id") Long id,
                                   @RequestParam("includeAllChildren") Boolean includeAllChildren) {
        // Both values are required request parameters under the @RequestParam default, so a call
        // missing either fails during binding. includeAllChildren is a boxed Boolean and is passed
        // on as received.
        return baseService.getAllOrgIds(id, includeAllChildren);
    }

    @Override
    public boolean initOrg(@Valid @RequestBody OrgInitDTO orgInitDTO) {
        return orgInitService.saveInitOrg(orgInitDTO);
    }

    @Override
    public List<Org> getOrganizationOrgs(@RequestParam("orgAccountId") Long orgAccountId) {
        return baseService.getOrganizationOrgs(orgAccountId);
    }

    @Override
    public Org getOrgByName(@Valid @RequestBody String name) {
        // With a String @RequestBody, Spring takes the whole body text as the name rather than
        // parsing it as JSON, so a body like "abc" with quotes keeps the quotes.
        return baseService.getOrgByName(name);
    }

    @Override
    public boolean checkHasRootOrg(@RequestParam("orgAccountId") Long orgAccountId) {
        // The orgAccountId request parameter becomes the organisation id argument of
        // doCheckHasRootOrg; getRootOrg below does the same.
        return baseService.doCheckHasRootOrg(orgAccountId);
    }

    @Override
    public Org getRootOrg(@RequestParam("orgAccountId") Long orgAccountId) {
        return baseService.getRootOrg(orgAccountId);
    }

    @Override
    public List<Org> getLoginUserOrgs() {
        // Takes no input; which orgs come back depends on the login user as the service resolves
        // it.
        return baseService.getLoginUserOrgs();
    }
}
