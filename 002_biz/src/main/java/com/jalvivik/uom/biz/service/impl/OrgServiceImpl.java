/*
 * Serves organization nodes and groups, both stored as Org rows, together with their OrgMember
 * membership rows. Most queries are scoped by the org account held in RequestContextHolder, and
 * some methods bind that account themselves before querying. Member listings are enriched with
 * Account and Person data fetched in batches through accountApi and baseService. Reordering shifts
 * the sort_number of neighbouring rows before the moved row takes its new index. Enable, disable
 * and delete change node state and, only when the enabled flag is true, ask topicService to remove
 * the node's topic; saves assign code and code path from maskApi and enforce name uniqueness among
 * siblings.
 */
package com.jalvivik.uom.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.jalvivik.cmc.api.MaskApi;
import com.jalvivik.mscore.base.entity.BaseEntity;
import com.jalvivik.mscore.base.service.impl.JalvivikBaseServiceImpl;
import com.jalvivik.mscore.context.RequestContextHolder;
import com.jalvivik.mscore.exception.BizException;
import com.jalvivik.mscore.tx.Tx;
import com.jalvivik.mscore.util.AssertUtil;
import com.jalvivik.uim.api.AccountApi;
import com.jalvivik.uim.entity.Account;
import com.jalvivik.uim.entity.Person;
import com.jalvivik.uom.biz.mapper.OrgMapper;
import com.jalvivik.uom.biz.mapper.OrgMemberMapper;
import com.jalvivik.uom.biz.service.OrgService;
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
import com.jalvivik.uom.entity.OrgMember;
import com.jalvivik.uom.enums.OrgState;
import com.jalvivik.uom.enums.OrgType;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 节点 服务实现类 其中 节点小于等于0的 为 根节点
 * </p>
 *
 */
@Service
public class OrgServiceImpl extends JalvivikBaseServiceImpl<OrgMapper, Org> implements OrgService {

    private static final Logger log = LoggerFactory.getLogger(OrgServiceImpl.class);

    /**
     * Parent id used for top-level organization nodes and for every group; saveOrUpdate also falls
     * back to it when pid is null.
     */
    public static final long ROOT = 0L;

    @Autowired
    private MaskApi maskApi;

    @Autowired
    private OrgMemberMapper orgMemberMapper;

    @Autowired
    private AccountApi accountApi;

    @Autowired
    private TopicService topicService;

    /**
     * Defaults to false when the property is absent. When false, disable and delete skip
     * topicService.removeTopic, and doSynchronizationTopic returns the stored topic id without
     * calling topicService.
     */
    @Value("${jalvivik.prop.topic.enabled:false}")
    private Boolean enabled;

    @Autowired
    private BaseService baseService;

    @Override
    public List<Org> getList(OrgQueryDTO request) {
        // Rejects any type that OrgType.checkType does not accept before a query is built, so a
        // bad type never reaches the database.
        AssertUtil.isTrue(OrgType.checkType(request.getType()), "节点类型参数无效");
        QueryWrapper<Org> queryWrapper = new QueryWrapper<>();
        // Scopes the query to the org account bound in the request context, so the caller must
        // have bound it first.
        queryWrapper.eq("org_account_id", RequestContextHolder.getOrgAccountId());
        Long rootId = request.getRootId();
        // For organization nodes, a null or non-positive rootId adds no pid condition and returns
        // every node of the account at all levels. A positive rootId returns only the direct
        // children of that node, not deeper descendants; for example, rootId 5 yields rows whose
        // pid is 5.
        if (Objects.equals(request.getType(), OrgType.ORG.getType())){
            //组织节点 rootId 有可能为 0
            if (rootId != null && rootId > 0){
                queryWrapper.eq("pid",rootId);
            }
        }else if(Objects.equals(request.getType(), OrgType.GROUP.getType())){
            //群组节点 rootId 固定为0
            queryWrapper.eq("pid",ROOT);
        }
        queryWrapper.eq("type", request.getType());
        // A null or empty states list adds no state condition, so nodes in any state are returned.
        if (!CollectionUtils.isEmpty(request.getStates())){
            queryWrapper.in("state", request.getStates());
        }
        return baseMapper.selectList(queryWrapper);
    }

    @Override
    public List<OrgDTO> getListDTOs(OrgQueryDTO request) {
        List<Org> orgs = getList(request);
        if(CollectionUtils.isEmpty(orgs)){
            return new ArrayList<>(0);
        }
        // Creator ids are collected into a set so that each account is fetched once, in a single
        // batch call.
        Set<Long> creatorIds = orgs.stream().map(BaseEntity::getCreateBy).collect(Collectors.toSet());
        List<Account> accounts = accountApi.getByIds(new ArrayList<>(creatorIds));
        // A node whose creator has no matching account gets a null login name in its OrgDTO.
        Map<Long, String> accountNameMap = accounts.stream().collect(Collectors.toMap(BaseEntity::getId, Account::getLoginName));

        return orgs.stream().
                map(x -> new OrgDTO(x,accountNameMap.get(x.getCreateBy()))).collect(Collectors.toList());
    }

    @Override
    public List<Org> getOrganizationOrgs(Long orgAccountId) {
        // Binds the given org account into the request context before querying. The wrapper itself
        // filters only by type.
        RequestContextHolder.bind(orgAccountId);
        QueryWrapper<Org> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("type", OrgType.ORG.getType());
        return baseMapper.selectList(queryWrapper);
    }

    /**
     * 获取群组的节点信息
     *
     * @param request
     * @return
     */
    @Override
    public List<Org> getGroups(OrgBaseRequestDTO request) {
        Long userAccountId = RequestContextHolder.getAccountId();
        log.info("用户：{} 查询和我有关的群组,参数：{}", userAccountId, RequestContextHolder.getOrgAccountId());
        QueryWrapper<Org> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("create_by", userAccountId);
        queryWrapper.eq("type", OrgType.GROUP.getType());
        // When the request's orgAccountId is 0 or more, only groups the user created are returned.
        // The filter uses the context's org account, not the request value, and membership rows
        // are not consulted.
        if (request.getOrgAccountId() > -1L) {
            //加一个限制
            queryWrapper.eq("org_account_id", RequestContextHolder.getOrgAccountId());
            List<Org> orgs = baseMapper.selectList(queryWrapper);
            log.info("用户：{} 查询个人创建的群组,结果：{}", userAccountId, JSON.toJSON(orgs));
            return orgs;
        }
        //获取用户创建的群组
        Set<Org> allGroups = new HashSet<>(0);
        // Created groups are added whatever their state, and this query has no org account
        // condition. Deduplication through the HashSet depends on Org's equals and hashCode.
        allGroups.addAll(baseMapper.selectList(queryWrapper));
        QueryWrapper<OrgMember> queryMyGroup = new QueryWrapper<>();
        queryMyGroup.eq("type", OrgType.GROUP.getType());
        queryMyGroup.eq("org_account_id", RequestContextHolder.getOrgAccountId());
        queryMyGroup.eq("account_id", userAccountId);
        // Group memberships of the current user inside the context's org account.
        List<OrgMember> orgMembers = orgMemberMapper.selectList(queryMyGroup);
        List<Long> orgIds = orgMembers.stream().map(OrgMember::getOrgId).collect(Collectors.toList());
        // The batch lookup runs only when there are ids, so no query with an empty IN list is
        // issued.
        if (!CollectionUtils.isEmpty(orgIds)) {
            List<Org> groups = baseMapper.selectBatchIds(orgIds);
            //过滤出可用的组
            List<Org> enableGroups = groups.stream().filter(group -> Objects.equals(group.getState(), OrgState.ENABLE.getState())).collect(Collectors.toList());
            allGroups.addAll(enableGroups);
        }
        log.info("用户：{} 查询和我有关的群组,结果：{}", userAccountId, JSON.toJSON(allGroups));
        // The order is not defined, because the list is built from a HashSet.
        return new ArrayList<>(allGroups);
    }

    @Override
    public List<OrgMemberInfoDTO> getOrgMembers(OrgNodeRequestDTO request) {
        Long orgId = request.getOrgId();
        // Throws BizException when the node does not exist, so an unknown id never yields an empty
        // list.
        Org org = validationOrg(orgId);
        // Filtering by the node's own type keeps only members of that type, newest first.
        List<OrgMember> members = getOrgMembers(orgId , org.getType());
        if (CollectionUtils.isEmpty(members)){
            return new ArrayList<>(0);
        }
        //获取所有 AccountId;
        List<Long> accountIds = members.stream().map(OrgMember::getAccountId).distinct().collect(Collectors.toList());
        //获取人员信息
        Map<Long, Account> accountMap = baseService.getAccountMap(accountIds);
        // Members with no matching account still appear, built through the two-argument
        // constructor with null names.
        List<OrgMemberInfoDTO> data = members.stream().map(x -> toOrgMemberInfoDTO(x, accountMap.get(x.getAccountId()))).collect(Collectors.toList());
        // A second pass copies account type and phone, skipping members whose account was not
        // found.
        for (OrgMemberInfoDTO datum : data) {
            Account account = accountMap.get(datum.getAccountId());
            if (account == null){
                continue;
            }
            datum.setAccountType(account.getType());
            datum.setPhone(account.getPhone());
        }
        return data;
    }

    private Org validationOrg(Long orgId) {
        Org org = this.getById(orgId);
        if (org == null){
            throw new BizException("查询的组织机构不存在");
        }
        return org;
    }

    private OrgMemberInfoDTO toOrgMemberInfoDTO(OrgMember x,Account account) {
        if (account != null){
            return new OrgMemberInfoDTO(x, account.getNickName() , account.getCnName() );
        }
        return new OrgMemberInfoDTO(x , null);
    }

    /**
     * A null type means memberships of every type; results are ordered by create_time, newest
     * first.
     */
    private List<OrgMember> getOrgMembers(Long orgId , Integer type){
        QueryWrapper<OrgMember> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("org_id", orgId);
        //如果节点类型不为空 过滤节点类型
        if (type != null){
            queryWrapper.eq("type",type);
        }
        queryWrapper.orderByDesc("create_time");
        return orgMemberMapper.selectList(queryWrapper);
    }

    @Override
    public List<OrgMemberDTO> getOrgMemberDtoList(OrgNodeRequestDTO request) {
        // Unlike getOrgMembers, this has no type filter and no ordering, and it does not check
        // that the node exists.
        QueryWrapper<OrgMember> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("org_id", request.getOrgId());
        List<OrgMember> orgMembers = orgMemberMapper.selectList(queryWrapper);
        if (CollectionUtils.isEmpty(orgMembers)){
            return new ArrayList<>(0);
        }
        // Account ids are not deduplicated here; both maps are keyed by account id, so repeated
        // members resolve to the same Account and Person.
        List<Long> accountIds = orgMembers.stream().map(OrgMember::getAccountId).collect(Collectors.toList());
        Map<Long, Account> accountMap = baseService.getAccountMap(accountIds);
        Map<Long, Person> personMap = baseService.getPersonMap(accountIds);
        return orgMembers.stream().map(x -> this.toOrgMembers(x, accountMap.get(x.getAccountId()), personMap.get(x.getAccountId()))).collect(Collectors.toList());
    }

    private OrgMemberDTO toOrgMembers(OrgMember x, Account account, Person person) {
        // Without an account, the logo and nickname stay null. Name, gender and birthday are
        // filled only when a Person exists.
        OrgMemberDTO orgMemberDTO = account == null ? new OrgMemberDTO(x, null, null) : new OrgMemberDTO(x, account.getLogo(), account.getNickName());
        if (person != null){
            orgMemberDTO.setName(person.getName());
            orgMemberDTO.setGender(person.getGender());
            orgMemberDTO.setBirthday(person.getBirthday());
        }
        return orgMemberDTO;
    }

    /**
     * 启用节点
     * 1. 修改自身状态
     *
     * @param request v
     * @return
     */
    @Override
    public boolean updateOrgToEnableOrg(OrgNodeRequestDTO request) {
        // Throws through AssertUtil when the node is missing.
        Org org = baseMapper.selectById(request.getOrgId());
        AssertUtil.notNull(org, "启用节点不存在");
        // The enable time is recorded only the first time, so enabling again after a disable keeps
        // the original time.
        if (null == org.getEnableTime()) {
            org.setEnableTime(RequestContextHolder.getAccessTime());
        }
        org.setState(OrgState.ENABLE.getState());
        // Returns true when at least one row was updated.
        return baseMapper.updateById(org) > 0;
    }

    /**
     * 停用节点
     * 1. 修改自身状态
     * 2. 在群聊服务器删除节点对应的群
     * 3. 设置topicId为 0
     *
     * @param request v
     * @return
     */
    @Override
    public boolean updateOrgToDisableOrg(OrgNodeRequestDTO request) {
        Org org = baseMapper.selectById(request.getOrgId());
        AssertUtil.notNull(org, "停用节点不存在");
        // The disable time is overwritten on every disable, using the access time from the request
        // context.
        org.setDisableTime(RequestContextHolder.getAccessTime());
        org.setState(OrgState.DISABLE.getState());
        log.info("是否开启机构同步：{}" , enabled);
        // Topic removal happens before the row is saved. topicId is reset to 0 whether or not the
        // flag is on, so a later doSynchronizationTopic registers a new topic.
        if (enabled) {
            topicService.removeTopic(org);
        }
        org.setTopicId(0L);
        return baseMapper.updateById(org) > 0;
    }

    /**
     * 节点关系排序
     *
     * @param request 请求参数
     * @return boolean
     */
    @Override
    @Tx
    public boolean updateOrgSort(OrgMoveRequestDTO request) {
        Long orgId = request.getOrgId();
        //新的父亲节点
        Long pId = request.getPId();
        Integer sortIndex = request.getSortIndex();
        Org org = baseMapper.selectById(orgId);
        AssertUtil.notNull(org, "操作节点不存在");
        //同级拖拽
        //将排序前后区间[sortIndex , org.getSortNumber()) 的数量+1 ,org.setSortNumber(sortIndex);
        //如果是拖拽同级别
        boolean sameLevel = Objects.equals(pId, org.getPid());
        // Within the same parent, only siblings between the old and new positions move. Example:
        // moving from 5 to 2 selects siblings at 2, 3 and 4 and shifts them up by one. Moving from
        // 2 to 5 selects 3, 4 and 5 and shifts them down by one. If the index is unchanged, the
        // else range (greater than 5, at most 5) is empty and only the node is saved.
        if (sameLevel) {
            QueryWrapper<Org> queryWrapper = new QueryWrapper<>();
            queryWrapper.eq("pid", org.getPid());
            queryWrapper.ne("id_", org.getId());
            if (sortIndex < org.getSortNumber()) {
                //从下向上拖动
                queryWrapper.ge("sort_number", sortIndex);
                queryWrapper.lt("sort_number", org.getSortNumber());
                List<Org> orgs = baseMapper.selectList(queryWrapper);
                if (!CollectionUtils.isEmpty(orgs)) {
                    List<Long> ids = orgs.stream().map(item -> item.getId()).collect(Collectors.toList());
                    // sortAddByIds receives step 1 and the ids, which is the +1 shift described
                    // above; sortSubByIds below is given the same step for the opposite direction.
                    baseMapper.sortAddByIds(1, ids);
                }
            } else {
                //从上向下拖动
                queryWrapper.gt("sort_number", org.getSortNumber());
                queryWrapper.le("sort_number", sortIndex);
                List<Org> orgs = baseMapper.selectList(queryWrapper);
                if (!CollectionUtils.isEmpty(orgs)) {
                    List<Long> ids = orgs.stream().map(item -> item.getId()).collect(Collectors.toList());
                    baseMapper.sortSubByIds(1, ids);
                }
            }
            org.setSortNumber(sortIndex);
            return this.updateById(org);
        }
        //不同级拖拽
        Org parentOrg = baseMapper.selectById(pId);
        AssertUtil.notNull(parentOrg, "新父节点不存在");
        //1. 原父节点
        QueryWrapper<Org> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("pid", org.getPid());
        queryWrapper.ne("id_", org.getId());
        queryWrapper.lt("sort_number", org.getSortNumber());
        List<Org> orgs = baseMapper.selectList(queryWrapper);
        if (!CollectionUtils.isEmpty(orgs)) {
            List<Long> ids = orgs.stream().map(item -> item.getId()).collect(Collectors.toList());
            baseMapper.sortAddByIds(1, ids);
        }
        //2. 新父节点：将排序位置及之后的数据累加1
        QueryWrapper<Org> queryWrapper2 = new QueryWrapper<>();
        // Under the new parent, rows at or after the target index are shifted to make room.
        // Example: with children at 1 to 4, inserting at 3 moves 3 and 4 to 4 and 5.
        queryWrapper2.eq("pid", pId);
        queryWrapper2.ge("sort_number", sortIndex);
        List<Org> orgs2 = baseMapper.selectList(queryWrapper2);
        if (!CollectionUtils.isEmpty(orgs2)) {
            List<Long> ids = orgs2.stream().map(item -> item.getId()).collect(Collectors.toList());
            baseMapper.sortAddByIds(1, ids);
        }
        // The node takes the index and the new parent in one update, after both shift steps.
        org.setSortNumber(sortIndex);
        org.setPid(pId);
        return this.updateById(org);
    }

    @Override
    public boolean updateOrgMemberSort(OrgMemberMoveRequestDTO request) {
        Long memberId = request.getMemberId();
        Integer sortIndex = request.getSortIndex();
        OrgMember orgMember = orgMemberMapper.selectById(memberId);
        AssertUtil.notNull(orgMember, "组织节点中的用户不存在");
        // Rejects a move to the current index, so the else branch never runs with an empty range.
        AssertUtil.isTrue(!Objects.equals(sortIndex, orgMember.getSortNumber()), "与原排序相同");
        QueryWrapper<OrgMember> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("org_id", orgMember.getOrgId());
        // The moved member is excluded so that the range conditions never touch its own row.
        queryWrapper.ne("id_", orgMember.getId());
        //如果拖拽的排序位置小于原位置
        if (sortIndex < orgMember.getSortNumber()) {
            //从下向上拖动
            queryWrapper.ge("sort_number", sortIndex);
            queryWrapper.lt("sort_number", orgMember.getSortNumber());
            //刚好排在其中的所有节点
            List<OrgMember> orgMembers = orgMemberMapper.selectList(queryWrapper);
            if (!CollectionUtils.isEmpty(orgMembers)) {
                List<Long> ids = orgMembers.stream().map(member -> member.getId()).collect(Collectors.toList());
                orgMemberMapper.sortAddByIds(1, ids);
            }
        } else {
            //从上向下拖动
            queryWrapper.gt("sort_number", orgMember.getSortNumber());
            queryWrapper.le("sort_number", sortIndex);
            List<OrgMember> orgMembers = orgMemberMapper.selectList(queryWrapper);
            if (!CollectionUtils.isEmpty(orgMembers)) {
                List<Long> ids = orgMembers.stream().map(member -> member.getId()).collect(Collectors.toList());
                orgMemberMapper.sortSubByIds(1, ids);
            }
        }
        orgMember.setSortNumber(sortIndex);
        return orgMemberMapper.updateById(orgMember) > 0;
    }

    @Override
    public boolean removeById(Serializable id) {
        // Only a node with a non-null state other than ENABLE can be deleted; a null state falls
        // through to the same enabled-node exception. The topic is removed only after the row is
        // deleted, and only when the flag is on.
        Org org = baseMapper.selectById(id);
        if (org == null) {
            throw new BizException("数据不存在或者已经删除！");
        }
        //未开启状态才能删除
        if (null != org.getState() && !OrgState.ENABLE.getState().equals(org.getState())) {
            boolean removed = super.removeById(id);
            log.info("是否开启机构同步：{}" , enabled);
            if (enabled) {
                topicService.removeTopic(org);
            }
            return removed;
        }
        throw new BizException("不能删除启用的岗位！");
    }

    @Override
    public boolean removeByIds(Collection<? extends Serializable> idList) {
        // The found count must equal the requested count. Any missing id, or a repeated id (for
        // example [7, 7] finds one row against two requested), raises an exception. All nodes are
        // checked before anything is deleted, so one enabled or null-state node aborts the whole
        // batch.
        List<Org> orgs = baseMapper.selectBatchIds(idList);
        if (null != orgs && orgs.size() == idList.size()) {
            for (Org org : orgs) {
                if (!(null != org.getState() && !OrgState.ENABLE.getState().equals(org.getState()))) {
                    throw new BizException(org.getName() + "组织节点已启用，不能删除！");
                }
            }
            //开启不能删
            boolean removed = super.removeByIds(idList);
            log.info("是否开启机构同步：{}" , enabled);
            if (enabled) {
                topicService.removeTopic(orgs);
            }
            return removed;
        }
        throw new BizException("部分数据不存在或者已经删除！");
    }

    @Override
    public boolean saveOrUpdate(Org entity) {
        // The order matters: setExtraInfo fills pid and organization id, which validateInfo then
        // uses in its sibling query. The state is forced to ENABLE last, overriding any state the
        // caller set.
        this.setExtraInfo(entity);
        this.validateInfo(entity);
        entity.setState(OrgState.ENABLE.getState());
        return super.saveOrUpdate(entity);
    }

    private void setExtraInfo(Org entity){
        // An empty code path marks a node that still needs one. The parent is looked up by pid and
        // passed to maskApi, with an empty string when there is no parent. The last "_" segment of
        // the returned mask becomes the code; for example, "X_Y" gives code "Y" and code path
        // "X_Y".
        if (StringUtils.isEmpty(entity.getCodePath())) {
            // 保存新节点时获取父节点对应parent
            Org parent = this.getById(entity.getPid());
            String myMask = maskApi.getMaskByParent(Org.class.getName(), parent == null ? "" : parent.getCodePath());
            String[] split = myMask.split("_");
            //注意codePath 和 Code 的不同
            entity.setCode(split[split.length - 1]);
            entity.setCodePath(myMask);
            entity.setEnableTime(LocalDateTime.now());
        }
        // The pid is defaulted only after the parent lookup above has already used the raw value.
        if (entity.getPid() == null){
            entity.setPid(ROOT);
        }
        entity.setOrganizationId(RequestContextHolder.getOrgAccountId());
        // For an existing id, code and code path are restored from the stored row. This overwrites
        // anything the caller or the block above set, so an update never changes them; the row
        // must exist or BizException is thrown.
        if (entity.getId() != null && entity.getId() > 0){
            Org oldOrg = validateExists(entity.getId());
            entity.setCode(oldOrg.getCode());
            entity.setCodePath(oldOrg.getCodePath());
        }
    }

    private Org validateExists(Long orgId){
        Org oldOrg = baseMapper.selectById(orgId);
        if (oldOrg == null) {
            throw new BizException("数据不存在或者已经删除");
        }
        return oldOrg;
    }

    @Override
    public Org saveOrUpdateGroup(GroupDTO group) {
        //保存组数据到 org 实体
        Org groupInfo = new Org();
        groupInfo.setId(group.getId());
        groupInfo.setName(group.getName());
        groupInfo.setSimpleName(group.getName());
        groupInfo.setNickName(group.getNickName());
        groupInfo.setLogo(group.getLogo());
        groupInfo.setType(OrgType.GROUP.getType());
        groupInfo.setState(OrgState.DRAFT.getState());
        groupInfo.setSortNumber(1);
        groupInfo.setPid(ROOT);
        groupInfo.setRemark(group.getRemark());
        //保存数据到数据库
        this.saveOrUpdate(groupInfo);
        // Returns the same instance that saveOrUpdate filled, including the code, code path and
        // organization id set there.
        return groupInfo;
    }

    /**
     * A name may not repeat among rows with the same pid, type, org account and organization. On
     * update, the row's own id is excluded so that keeping its name passes. Example: a second
     * child named "Sales" under the same parent is rejected.
     */
    private void validateInfo(Org org){
        // 查询上级是否存在相同的组织节点,保证同一组织内，节点名称同一层级下不重复
        QueryWrapper<Org> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("pid", org.getPid());
        queryWrapper.eq("type", org.getType());
        queryWrapper.eq("org_account_id", org.getOrgAccountId());
        queryWrapper.eq("organization_id", org.getOrganizationId());
        if (org.getId() != null) {
            queryWrapper.ne("id_", org.getId());
        }
        queryWrapper.eq("name", org.getName());
        Integer count = baseMapper.selectCount(queryWrapper);
        if (count > 0) {
            // The message prefix is the ORG description for organization nodes and the GROUP
            // description for any other type.
            String prefix = Objects.equals(OrgType.ORG.getType() , org.getType()) ? OrgType.ORG.getDes() : OrgType.GROUP.getDes();
            String msg = String.format(prefix + "名称[%s]已经存在", org.getName());
            throw new BizException(msg);
        }
    }

    @Override
    public Long doSynchronizationTopic(Long orgId) {
        // Throws BizException when the node does not exist.
        Org org = validateExists(orgId);
        Long topicId = org.getTopicId();
        log.info("是否开启机构同步：{}" , enabled);
        if (!enabled) {
            return topicId;
        }
        // A positive topic id means the topic is already registered, so only members (all types,
        // newest first) are pushed. A non-zero result from saveTopicMembers is logged as a
        // failure, but the topic id is returned in both cases.
        if (topicId > 0){
            List<OrgMember> orgMembers = getOrgMembers(orgId , null);
            Long success = topicService.saveTopicMembers(orgId, orgMembers);
            if (success != 0){
                log.error("同步机构：{}，Topic：{}，人员到消息服务器失败！返回结果：{}" ,orgId , topicId , success);
            }else {
                log.info("同步机构：{}，Topic：{}，人员到消息服务器成功！同步成员数量：{}" ,orgId , topicId , orgMembers.size());
            }
            return topicId;
        }
        //主动同步
        Long generateTopicId = topicService.saveTopic(org);
        if (generateTopicId > 0){
            org.setTopicId(generateTopicId);
            updateById(org);
        }else {
            log.error("同步机构：{}，注册Topic到消息服务器失败！返回结果：{}" , orgId ,generateTopicId);
        }
        return generateTopicId;
    }

    @Override
    public List<MemberOrgDTO> getMemberOrgs(List<Long> accountIds) {
        // Returns an empty list at once when no account ids are given, so no query with an empty
        // IN list is issued.
        if (CollectionUtils.isEmpty(accountIds)){
            return new ArrayList<>(0);
        }
        QueryWrapper<OrgMember> wrapper = new QueryWrapper<>();
        // Reads only the id, account and node columns, which is all the DTOs need, and only
        // organization-type memberships.
        wrapper.select("id_" , "account_id" , "org_id");
        wrapper.eq("type",OrgType.ORG.getType());
        wrapper.in("account_id", accountIds);
        List<OrgMember> orgMembers = orgMemberMapper.selectList(wrapper);
        if (CollectionUtils.isEmpty(orgMembers)){
            return new ArrayList<>(0);
        }
        List<Long> orgIds = orgMembers.stream().map(OrgMember::getOrgId).collect(Collectors.toList());
        Map<Long, Org> orgMap = this.getByIds(orgIds).stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity()));
        List<MemberOrgDTO> data = new ArrayList<>(orgMembers.size());
        // One DTO is produced per membership, so an account in three nodes yields three entries.
        // Memberships whose node was not found are skipped.
        for (OrgMember orgMember : orgMembers) {
            Org org = orgMap.get(orgMember.getOrgId());
            if (org == null) {
                continue;
            }
            MemberOrgDTO memberOrgDTO = new MemberOrgDTO(orgMember.getAccountId(), org);
            memberOrgDTO.setMemberOrgRelationId(orgMember.getId());
            data.add(memberOrgDTO);
        }
        return data;
    }

    @Override
    public List<Long> getAllOrgIds(Long id, Boolean includeAllChildren) {
        // Throws BizException for an unknown id, even when children are not requested.
        Org current = this.getById(id);
        log.info("查询机构ID:{},查询到的机构数据为：{}" , id , current);
        if (current == null) {
            throw new BizException("机构ID参数错误");
        }
        // A null or false flag returns just the given id. Otherwise the descendants are returned
        // with the current id appended last.
        if (includeAllChildren != null && includeAllChildren) {
            QueryWrapper<Org> wrapper = new QueryWrapper<>();
            wrapper.select("id_");
            // A right-side LIKE is a prefix match on code_path, which selects every node whose
            // path starts with the current node's path. The current node itself is added below.
            wrapper.likeRight("code_path", current.getCodePath());
            wrapper.ne("id_", current.getId());
            List<Long> allIds = baseMapper.selectList(wrapper)
                    .stream().map(BaseEntity::getId).collect(Collectors.toList());
            allIds.add(current.getId());
            return allIds;
        }
        return Collections.singletonList(id);
    }

    @Override
    public Org getOrgByName(String name) {
        // Matches organization nodes by exact name, without an org account condition. Returns null
        // when none exist and throws BizException when more than one does.
        QueryWrapper<Org> wrapper = new QueryWrapper<>();
        wrapper.eq("type" , OrgType.ORG.getType());
        wrapper.eq("name" ,name);
        List<Org> orgs = baseMapper.selectList(wrapper);
        if (CollectionUtils.isEmpty(orgs)) {
            return null;
        }
        if (orgs.size() > 1){
            throw new BizException("机构["+name+"]对应有["+orgs.size()+"]个，请修正");
        }
        return orgs.iterator().next();
    }

    /**
     * 检查组织账号下 是否有机构根数据
     * 可以用来检查 组织机构 是否初始化
     *
     * @param orgAccountId 组织账号
     * @return true | false
     */
    @Override
    public boolean doCheckHasRootOrg(Long orgAccountId) {
        // Binds the org account first, then expects at most one organization node at ROOT. None
        // gives false, one gives true, and more than one throws BizException.
        RequestContextHolder.bind(orgAccountId);
        QueryWrapper<Org> wrapper = new QueryWrapper<>();
        wrapper.eq("type" , OrgType.ORG.getType());
        //根数据类型为 0
        wrapper.eq("pid" , ROOT);
        List<Org> orgs = baseMapper.selectList(wrapper);
        if (CollectionUtils.isEmpty(orgs)) {
            return false;
        }
        if (orgs.size() > 1){
            throw new BizException("组织账号下对应有["+orgs.size()+"]个机构根结点数据，请修正");
        }
        return true;
    }

    /**
     * 获取机构 root
     * @param orgAccountId 详见参数说明
     * @return Org
     */
    @Override
    public Org getRootOrg(Long orgAccountId) {
        // Uses the same binding and root query as doCheckHasRootOrg, but returns the single root
        // node, or null when there is none.
        RequestContextHolder.bind(orgAccountId);
        QueryWrapper<Org> wrapper = new QueryWrapper<>();
        wrapper.eq("type" , OrgType.ORG.getType());
        //根数据类型为 0
        wrapper.eq("pid" ,ROOT);
        List<Org> orgs = baseMapper.selectList(wrapper);
        if (CollectionUtils.isEmpty(orgs)) {
            return null;
        }
        if (orgs.size() > 1){
            throw new BizException("组织账号下对应有["+orgs.size()+"]个机构根结点数据，请修正");
        }
        return orgs.iterator().next();
    }

    @Override
    public List<Org> getLoginUserOrgs() {
        // Collects the current user's organization memberships. Node ids are deduplicated so that
        // repeated memberships fetch each node once; the result order follows getByIds.
        Long accountId = RequestContextHolder.getAccountId();
        QueryWrapper<OrgMember> wrapper = new QueryWrapper<>();
        wrapper.eq("type",OrgType.ORG.getType());
        wrapper.eq("account_id" , accountId);
        List<OrgMember> orgMembers = orgMemberMapper.selectList(wrapper);
        if (CollectionUtils.isEmpty(orgMembers)){
            log.info("账号：{}，没有加入到组织机构中" ,accountId);
            return new ArrayList<>(0);
        }
        //去掉重复
        List<Long> orgIds = orgMembers.stream().map(OrgMember::getOrgId).distinct().collect(Collectors.toList());
        if (log.isInfoEnabled()){
            log.info("账号：{}，加入的组织为：{}" , accountId , orgIds);
        }
        return this.getByIds(orgIds);
    }
}
