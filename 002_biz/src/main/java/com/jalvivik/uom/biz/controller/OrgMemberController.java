/*
 * REST controller under /orgMember that adds one endpoint to the inherited base controller. It
 * reads a JSON array of org ids from the body and returns the member ids that OrgMemberService
 * resolves for them.
 */
package com.jalvivik.uom.biz.controller;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseController;
import com.jalvivik.uom.api.OrgMemberApi;
import com.jalvivik.uom.biz.service.OrgMemberService;
import com.jalvivik.uom.entity.OrgMember;

import java.util.List;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/orgMember")
public class OrgMemberController extends JalvivikBaseController<OrgMemberService, OrgMember> implements OrgMemberApi {


    @Override
    public List<Long> getMemberIdsByIds(@Valid @RequestBody List<Long> orgIds) {
        return baseService.getMemberIdsByIds(orgIds);
    }
}
