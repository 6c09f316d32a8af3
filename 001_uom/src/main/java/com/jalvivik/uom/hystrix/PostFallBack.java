/*
 * Supplies fixed replies for PostApi when a Feign call to the post service fails: the post list is
 * null, post members are an empty list, and enable, disable and move report false.
 */
package com.jalvivik.uom.hystrix;

import com.jalvivik.mscore.base.controller.impl.JalvivikBaseFallback;
import com.jalvivik.uom.api.PostApi;
import com.jalvivik.uom.dto.post.request.PostBaseRequestDTO;
import com.jalvivik.uom.dto.post.request.PostMoveRequestDTO;
import com.jalvivik.uom.dto.post.request.PostQueryRequestDTO;
import com.jalvivik.uom.entity.OrgMember;
import com.jalvivik.uom.entity.Post;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * @Description：组织模块PostApi接口Feign调用接口熔断型
 */
@Component
public class PostFallBack extends JalvivikBaseFallback<Post> implements PostApi {
    @Override
    public List<Post> list(@Valid PostQueryRequestDTO request) {
        // Callers must null-check this list, while postMembers below returns an empty one.
        return null;
    }

    @Override
    public boolean enable(@Valid PostBaseRequestDTO request) {
        // false stands for any failed state change, so it gives no reason for the failure.
        return false;
    }

    @Override
    public boolean disableOrg(@Valid PostBaseRequestDTO request) {
        return false;
    }

    @Override
    public boolean move(@Valid PostMoveRequestDTO request) {
        return false;
    }

    @Override
    public List<OrgMember> postMembers(@Valid @RequestBody PostBaseRequestDTO request) {
        return new ArrayList<OrgMember>(0);
    }
}
