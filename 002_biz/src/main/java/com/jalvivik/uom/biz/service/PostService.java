/*
 * Service contract for Post entities, built on JalvivikBaseService and used by PostController. It
 * covers per-org listing, enable and disable, sort moves, and member lookup by post id.
 */
package com.jalvivik.uom.biz.service;

import com.jalvivik.mscore.base.service.JalvivikBaseService;
import com.jalvivik.uom.dto.post.request.PostBaseRequestDTO;
import com.jalvivik.uom.dto.post.request.PostMoveRequestDTO;
import com.jalvivik.uom.dto.post.request.PostQueryRequestDTO;
import com.jalvivik.uom.entity.OrgMember;
import com.jalvivik.uom.entity.Post;

import java.util.List;

public interface PostService extends JalvivikBaseService<Post> {

    List<Post> getList(PostQueryRequestDTO requestDTO);

    boolean updatePostToEnable(PostBaseRequestDTO request);

    boolean updatePostToDisable(PostBaseRequestDTO request);

    boolean updatePostSort(PostMoveRequestDTO postMoveRequestDTO);

    /**
     * Returns OrgMember entities, not PostMember, for the given post id.
     */
    List<OrgMember> getPostMembers(Long postId);

}
