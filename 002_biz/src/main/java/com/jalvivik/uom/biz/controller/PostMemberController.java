/*
 * REST controller under /postMember that declares no handlers of its own. Its endpoints come from
 * JalvivikBaseController over PostMemberService and PostMember, and from PostMemberApi.
 */
package com.jalvivik.uom.biz.controller;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseController;
import com.jalvivik.uom.api.PostMemberApi;
import com.jalvivik.uom.biz.service.PostMemberService;
import com.jalvivik.uom.entity.PostMember;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/postMember")
public class PostMemberController extends JalvivikBaseController<PostMemberService, PostMember> implements PostMemberApi {

}
