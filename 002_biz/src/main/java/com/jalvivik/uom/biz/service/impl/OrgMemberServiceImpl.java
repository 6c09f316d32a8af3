/*
 * Service for organization membership rows that checks each member against its Org, and on single
 * saves its Account. It copies the org's organizationId onto the member and defaults the sort
 * number to 1 before writing. When jalvivik.prop.topic.enabled is true, changes are mirrored to
 * TopicService: saves resend the full member list of the affected orgs, and removals send the
 * removed members. The property defaults to false, so without it only the database changes.
 */
package com.jalvivik.uom.biz.service.impl;

import com.jalvivik.mscore.base.entity.BaseEntity;
import com.jalvivik.mscore.base.service.impl.JalvivikBaseServiceImpl;
import com.jalvivik.mscore.exception.BizException;
import com.jalvivik.uim.api.AccountApi;
import com.jalvivik.uim.entity.Account;
import com.jalvivik.uom.biz.mapper.OrgMapper;
import com.jalvivik.uom.biz.mapper.OrgMemberMapper;
import com.jalvivik.uom.biz.service.OrgMemberService;
import com.jalvivik.uom.entity.Org;
import com.jalvivik.uom.entity.OrgMember;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 机构成员表 服务实现类
 * </p>
 */
@Service
public class OrgMemberServiceImpl extends JalvivikBaseServiceImpl<OrgMemberMapper, OrgMember> implements OrgMemberService {

    private static final Logger log = LoggerFactory.getLogger(OrgMemberServiceImpl.class);

    @Autowired
    private OrgMapper orgMapper;
    @Autowired
    private AccountApi accountApi;
    @Autowired
    private TopicService topicService;
    /**
     * Boxed Boolean unboxed directly in the if checks; the property default keeps it from being
     * null.
     */
    @Value("${jalvivik.prop.topic.enabled:false}")
    private Boolean enabled;

    @Override
    public boolean save(OrgMember entity) {
        // The org is read through OrgMapper, so it must already be stored. organizationId is then
        // taken from the org, overriding any value the caller set.
        Org org = orgMapper.selectById(entity.getOrgId());
        if (org == null) {
            throw new BizException("机构ID错误");
        }
        Account account = accountApi.get(entity.getAccountId());
        if (account == null) {
            throw new BizException("成员账号ID错误");
        }
        entity.setOrganizationId(org.getOrganizationId());
        if (entity.getSortNumber() == null) {
            entity.setSortNumber(1);
        }
        boolean save = super.save(entity);
        log.info("是否开启机构同步：{}", enabled);
        if (enabled) {
            // Resends every member of the org, including the one just saved, not only the new row.
            saveTopicMembers(Collections.singletonList(entity.getOrgId()));
        }
        return save;
    }

    /**
     * Loads all members of the given orgs and passes them to TopicService in one call. Nothing is
     * sent for an empty org list or when no members are found.
     */
    private void saveTopicMembers(List<Long> orgIds) {
        if (CollectionUtils.isEmpty(orgIds)) return;
        QueryWrapper<OrgMember> queryWrapper = new QueryWrapper<>();
        queryWrapper.in("org_id", orgIds);
        List<OrgMember> orgMembers = baseMapper.selectList(queryWrapper);
        if (CollectionUtils.isEmpty(orgMembers)) return;
        log.info("是否开启机构同步：{}", enabled);
        // This check keeps saveOrUpdateBatch, which calls in without testing the flag, from
        // syncing when the flag is off.
        if (enabled) {
            topicService.saveTopicMembers(orgMembers);
        }
    }

    /**
     * Null or empty input returns true without touching the database. Members whose org is not
     * found are skipped with a warning. False is returned only when none are left to save. Members
     * that carry the id of a stored row update it.
     */
    public boolean saveOrUpdateBatch(Collection<OrgMember> entityList) {
        if (CollectionUtils.isEmpty(entityList)) return true;
        // Holds the org id of every input member, including ones later skipped, and is reused for
        // the topic sync after saving.
        List<Long> orgIds = entityList.stream().map(OrgMember::getOrgId).collect(Collectors.toList());
        // One batch query for all referenced orgs, mapped by org id for the per-member lookup
        // below.
        Map<Long, Org> orgMap = orgMapper.selectBatchIds(orgIds).stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity()));
        List<OrgMember> members = new ArrayList<>(entityList.size());
        for (OrgMember orgMember : entityList) {
            Long orgId = orgMember.getOrgId();
            Org org = orgMap.get(orgId);
            if (org == null) {
                log.warn("没有发现成员：{}，对应的机构[{}]数据", orgMember.getAccountId(), orgId);
                continue;
            }
            orgMember.setOrganizationId(org.getOrganizationId());
            if (orgMember.getSortNumber() == null) {
                orgMember.setSortNumber(1);
            }
            members.add(orgMember);
        }
        if (CollectionUtils.isEmpty(members)) {
            log.warn("没有可以保存的机构成员数据,保存失败");
            return false;
        }
        boolean save = super.saveOrUpdateBatch(members);

        saveTopicMembers(orgIds);

        return save;
    }

    @Override
    public boolean removeById(Serializable id) {
        // Loaded before deletion because the removed row is what TopicService receives afterwards.
        OrgMember orgMember = getById(id);
        if (orgMember == null) {
            throw new BizException("原始数据不存在");
        }
        boolean removed = super.removeById(id);
        log.info("是否开启机构同步：{}", enabled);
        if (enabled) {
            topicService.removeTopicMembers(orgMember);
        }
        return removed;
    }

    @Override
    public boolean removeByIds(Collection<? extends Serializable> idList) {
        List<OrgMember> orgMembers = baseMapper.selectBatchIds(idList);
        // Fewer rows than ids means at least one is missing, and the whole removal is refused
        // before anything is deleted.
        if (orgMembers.size() != idList.size()) {
            throw new BizException("部分数据不存在或者已经删除！");
        }
        boolean removed = super.removeByIds(idList);
        if (enabled) {
            topicService.removeTopicMembers(orgMembers);
        }
        return removed;
    }

    @Override
    public List<Long> getMemberIdsByIds(List<Long> orgIds) {
        if (CollectionUtils.isEmpty(orgIds)) return new ArrayList<>(0);
        QueryWrapper<OrgMember> queryWrapper = new QueryWrapper<>();
        // Only account_id is selected, so the loaded OrgMember objects hold nothing else.
        // distinct() collapses accounts that belong to several of the listed orgs.
        queryWrapper.select("account_id");
        queryWrapper.in("org_id", orgIds);
        List<OrgMember> orgMembers = baseMapper.selectList(queryWrapper);
        return orgMembers.stream().map(OrgMember::getAccountId).distinct().collect(Collectors.toList());
    }
}
