/*
 * REST endpoints under /post for listing posts by org, enabling, disabling and reordering them,
 * and listing a post's members, each passed to the inherited PostService. Four of the five
 * handlers first run AssertUtil.notNull on one request field; postMembers runs no such check.
 */
package com.jalvivik.uom.biz.controller;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseController;
import com.jalvivik.mscore.util.AssertUtil;
import com.jalvivik.uom.api.PostApi;
import com.jalvivik.uom.biz.service.PostService;
import com.jalvivik.uom.dto.post.request.PostBaseRequestDTO;
import com.jalvivik.uom.dto.post.request.PostMoveRequestDTO;
import com.jalvivik.uom.dto.post.request.PostQueryRequestDTO;
import com.jalvivik.uom.entity.OrgMember;
import com.jalvivik.uom.entity.Post;

import java.util.List;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/post")
public class PostController extends JalvivikBaseController<PostService, Post> implements PostApi {


    @Override
    public List<Post> list(@Valid PostQueryRequestDTO request) {
        // A null org id is caught here, before getList runs.
        AssertUtil.notNull(request.getOrgId(), "参数无效");
        return baseService.getList(request);
    }

    @Override
    public boolean enable(@Valid PostBaseRequestDTO request) {
        AssertUtil.notNull(request.getPostId(), "参数无效");
        return baseService.updatePostToEnable(request);
    }

    /**
     * Despite its name, this handler acts on a post: it requires the post id and calls
     * updatePostToDisable.
     */
    @Override
    public boolean disableOrg(@Valid PostBaseRequestDTO request) {
        AssertUtil.notNull(request.getPostId(), "参数无效");
        return baseService.updatePostToDisable(request);
    }

    @Override
    public boolean move(@Valid PostMoveRequestDTO request) {
        // Only the sort index is checked before updatePostSort; no other field of the move request
        // is checked here.
        AssertUtil.notNull(request.getSortIndex(), "参数无效");
        return baseService.updatePostSort(request);
    }

    @Override
    public List<OrgMember> postMembers(@Valid @RequestBody PostBaseRequestDTO request) {
        // Unlike the other handlers, this one takes its request as a JSON body, and the post id
        // goes to the service without a null check.
        return baseService.getPostMembers(request.getPostId());
    }
}
