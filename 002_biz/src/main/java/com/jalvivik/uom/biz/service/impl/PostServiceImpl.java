/*
 * Service for posts within an org. It enforces unique names per org on save, filters lists by org
 * and optional state, and switches state with enable and disable timestamps. It shifts the sort
 * numbers of other posts in the same org when one post moves, forbids deleting enabled posts, and
 * lists a post's members. Sort moves shift neighbouring posts by one through PostMapper batch
 * updates before the moved post gets its new number. Members are read from PostMember rows and
 * resolved to OrgMember rows of the same org.
 */
package com.jalvivik.uom.biz.service.impl;

import com.jalvivik.mscore.base.service.impl.JalvivikBaseServiceImpl;
import com.jalvivik.mscore.context.RequestContextHolder;
import com.jalvivik.mscore.exception.BizException;
import com.jalvivik.mscore.util.AssertUtil;
import com.jalvivik.uom.biz.mapper.OrgMemberMapper;
import com.jalvivik.uom.biz.mapper.PostMapper;
import com.jalvivik.uom.biz.mapper.PostMemberMapper;
import com.jalvivik.uom.biz.service.PostService;
import com.jalvivik.uom.dto.post.request.PostBaseRequestDTO;
import com.jalvivik.uom.dto.post.request.PostMoveRequestDTO;
import com.jalvivik.uom.dto.post.request.PostQueryRequestDTO;
import com.jalvivik.uom.entity.OrgMember;
import com.jalvivik.uom.entity.Post;
import com.jalvivik.uom.entity.PostMember;
import com.jalvivik.uom.enums.PostState;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 岗位表 服务实现类
 * </p>
 */
@Service
public class PostServiceImpl extends JalvivikBaseServiceImpl<PostMapper, Post> implements PostService {

    @Autowired
    private OrgMemberMapper orgMemberMapper;
    @Autowired
    private PostMemberMapper postMemberMapper;

    @Override
    public boolean saveOrUpdate(Post entity) {
        validate(entity);
        return super.saveOrUpdate(entity);
    }

    /**
     * Counts posts of the same org with the same name. For an update with a positive id the post's
     * own row is excluded, so keeping its current name passes. Example: saving post 7 under a name
     * only post 7 has gives count 0.
     */
    private void validate(Post entity) {
        QueryWrapper<Post> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("org_id", entity.getOrgId());
        if (entity.getId() != null && entity.getId() > 0L) {
            queryWrapper.ne("id_", entity.getId());
        }
        queryWrapper.eq("name", entity.getName());
        Integer count = baseMapper.selectCount(queryWrapper);
        if (count > 0) {
            throw new BizException(String.format("岗位名称[%s]已经存在", entity.getName()));
        }
    }

    @Override
    public List<Post> getList(PostQueryRequestDTO request) {
        QueryWrapper<Post> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("org_id",request.getOrgId());
        // When PostState.checkState rejects the requested state, no state filter is added, so
        // posts in all states come back.
        if(PostState.checkState(request.getState())) {
            queryWrapper.eq("state",request.getState());
        }
        return baseMapper.selectList(queryWrapper);
    }

    @Override
    public boolean updatePostToEnable(PostBaseRequestDTO request) {
        Post post = baseMapper.selectById(request.getPostId());
        AssertUtil.notNull(post, "启用节点不存在");
        // The first enable time is kept across later re-enables, while updatePostToDisable
        // overwrites disableTime on every call.
        if (null == post.getEnableTime()) {
            post.setEnableTime(RequestContextHolder.getAccessTime());
        }
        post.setState(PostState.ENABLE.getState());
        return baseMapper.updateById(post) > 0;
    }

    @Override
    public boolean updatePostToDisable(PostBaseRequestDTO request) {
        Post post = baseMapper.selectById(request.getPostId());
        AssertUtil.notNull(post, "启用节点不存在");
        post.setDisableTime(RequestContextHolder.getAccessTime());
        post.setState(PostState.DISABLE.getState());
        return baseMapper.updateById(post) > 0;
    }

    @Override
    public boolean updatePostSort(PostMoveRequestDTO request) {
        Long postId = request.getPostId();
        Integer sortIndex = request.getSortIndex();
        // 关联数据查询
        Post post = baseMapper.selectById(postId);
        AssertUtil.notNull(post,"操作岗位不存在");
        // Moving to the current position is rejected, so the two branches below only see a real
        // move.
        AssertUtil.isTrue(!Objects.equals(sortIndex, post.getSortNumber()),"与原排序相同");

        QueryWrapper<Post> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("org_id", post.getOrgId());
        queryWrapper.ne("id_", postId);

        // Moving up: posts from the target index to just before the old position each move down
        // one place. Example: a post at 5 moved to 2 adds 1 to posts at 2, 3 and 4, making them 3,
        // 4 and 5, and the moved post takes 2.
        if (sortIndex < post.getSortNumber()) { // 向前移动
            queryWrapper.ge("sort_number", sortIndex);
            queryWrapper.lt("sort_number", post.getSortNumber());
            List<Post> posts = baseMapper.selectList(queryWrapper);
            if (!CollectionUtils.isEmpty(posts)) {
                List<Long> ids = posts.stream().map(item -> item.getId()).collect(Collectors.toList());
                baseMapper.sortAddByIds(1, ids); // 区间内数据全部 +1
            }
        } else {
            // Moving down: posts after the old position up to the target close the gap. Example: a
            // post at 2 moved to 5 subtracts 1 from posts at 3, 4 and 5, and the moved post takes
            // 5.
            queryWrapper.gt("sort_number", post.getSortNumber());
            queryWrapper.le("sort_number", sortIndex);
            List<Post> posts = baseMapper.selectList(queryWrapper);
            if (!CollectionUtils.isEmpty(posts)) {
                List<Long> ids = posts.stream().map(item -> item.getId()).collect(Collectors.toList());
                baseMapper.sortSubByIds(1, ids); // 区间内数据全部 -1
            }
        }
        post.setSortNumber(sortIndex);
        return baseMapper.updateById(post) > 0;
    }

    @Override
    public boolean removeById(Serializable id) {
        Post post = baseMapper.selectById(id);
        if (post == null) {
            throw new BizException("数据不存在或者已经删除！");
        }
        // A post with no state counts as enabled and cannot be deleted; only a post with a
        // non-null state other than ENABLE can be removed.
        if (null == post.getState() || PostState.ENABLE.getState() == post.getState()) {
            throw new BizException("不能删除启用的岗位！");
        }
        return super.removeById(id);
    }

    @Override
    public boolean removeByIds(Collection<? extends Serializable> idList) {
        List<Post> posts = baseMapper.selectBatchIds(idList);
        // Every id must match a stored post and every post must be non-enabled. The first failing
        // post aborts the removal before anything is deleted.
        if (null == posts || posts.size() != idList.size()) {
            throw new BizException("部分数据不存在或者已经删除！");
        }
        for (Post post : posts) {
            if (null == post.getState() || PostState.ENABLE.getState() == post.getState())  {
                throw new BizException(post.getName() + "岗位已启用，不能删除！");
            }
        }
        return super.removeByIds(idList);
    }

    @Override
    public List<OrgMember> getPostMembers(Long postId) {
        Post post = getById(postId);
        AssertUtil.notNull(post, "岗位信息不存在");
        QueryWrapper<PostMember> query = new QueryWrapper<>();
        query.eq("post_id",post.getId());
        query.eq("org_id", post.getOrgId());
        query.orderByDesc("create_time");
        List<PostMember> postMembers = postMemberMapper.selectList(query);
        if (CollectionUtils.isEmpty(postMembers)) return new ArrayList<>(0);
        List<Long> accountIds = postMembers.stream().map(PostMember::getAccountId).collect(Collectors.toList());
        QueryWrapper<OrgMember> memberQuery = new QueryWrapper<>();
        memberQuery.in("account_id",accountIds);
        memberQuery.eq("org_id", post.getOrgId());
        List<OrgMember> orgMembers = orgMemberMapper.selectList(memberQuery);
        // Keyed by account id; Collectors.toMap throws if one account has two OrgMember rows in
        // this org.
        Map<Long, OrgMember> map = orgMembers.stream().collect(Collectors.toMap(OrgMember::getAccountId, Function.identity()));
        List<OrgMember> showOrgMember = new ArrayList<>(postMembers.size());
        for(PostMember postMember : postMembers) {
            OrgMember orgMember = map.get(postMember.getAccountId());
            if (orgMember != null) {
                // The returned OrgMember carries the PostMember id instead of its own, so callers
                // get ids of post membership rows. Accounts with no OrgMember row in the org are
                // left out, and the order follows the PostMember query, newest first.
                orgMember.setId(postMember.getId());
                showOrgMember.add(orgMember);
            }
        }
        return showOrgMember;
    }
}
