/*
 * Keeps topics on a remote message server in step with organizations and their members. It creates
 * a topic for an org, adds or removes member account ids, and deletes topics. Each operation
 * builds a JSON body, prefixes the configured server host to an API path, posts through doPost,
 * and parses the response body as a Long. The member operations load orgs through OrgMapper to
 * read their stored topic id. Orgs whose topic id is null or not positive are skipped.
 */
package com.jalvivik.uom.biz.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.jalvivik.mscore.base.entity.BaseEntity;
import com.jalvivik.mscore.config.prop.JalvivikMsgProperties;
import com.jalvivik.mscore.exception.BizException;
import com.jalvivik.uom.biz.mapper.OrgMapper;
import com.jalvivik.uom.entity.Org;
import com.jalvivik.uom.entity.OrgMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.web.client.RestTemplate;

@Service
public class TopicService {

    private static final Logger log = LoggerFactory.getLogger(TopicService.class);

    @Autowired
    private JalvivikMsgProperties jalvivikMsgProperties;
    @Autowired
    private RestTemplate restTemplate;
    @Autowired
    private OrgMapper orgMapper;

    /**
     * Registers a new topic named after the org, keyed by the org id, with an empty member list.
     * Returns the server's reply parsed as a Long. A non-numeric reply throws
     * NumberFormatException outside doPost's try block.
     */
    Long saveTopic(Org org) {
        String url = getVisitUrl("/api/push/addTopic");
        JSONObject topicObject = new JSONObject();
        topicObject.put("appkey", "YOUR_APP_KEY");
        topicObject.put("topicName", org.getName());
        topicObject.put("bizId", org.getId());
        topicObject.put("bizType", "uom_reg");
        topicObject.put("type", "0");
        topicObject.put("member", new ArrayList<Long>());
        String jsonParam = topicObject.toJSONString();
        String answer = doPost(url, jsonParam);
        return Long.valueOf(answer);
    }

    /**
     * The host is read on every call, so the configured server host has to end where the relative
     * path begins.
     */
    private String getVisitUrl(String relativePath) {
        return jalvivikMsgProperties.getServerHost() + relativePath;
    }

    /**
     * Posts the JSON string with a JSON content type and returns the raw response body. Any
     * exception from the exchange is logged and rethrown as BizException, so callers see one error
     * type for transport failures.
     */
    private String doPost(String url, String jsonParam) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity<String> entity = new HttpEntity<>(jsonParam, headers);
            return restTemplate.postForObject(url, entity, String.class);
        } catch (Exception e) {
            e.printStackTrace();
            log.error("消息服务器数据操作异常：", e);
            throw new BizException("消息服务器数据操作异常");
        }
    }

    /**
     * Posts an already-built JSON body to the member synchronization endpoint. The public
     * overloads prepare that body.
     */
    private Long saveTopicMembers(String jsonParam) {
        String url = getVisitUrl("/api/push/topic/synchronizationMember");
        String answer = doPost(url, jsonParam);
        return Long.valueOf(answer);
    }

    /**
     * Returns 0 without calling the server when the org row is missing or the member list yields
     * no account ids. Account ids are collected into a set, so duplicates are sent once. For
     * example, members with account ids 5, 5 and 9 send member [5, 9] under the org's stored
     * topicId.
     */
    Long saveTopicMembers(Long orgId, List<OrgMember> orgMembers) {
        Org org = orgMapper.selectById(orgId);
        if (org == null) {
            return 0L;
        }
        Set<Long> memberIds = orgMembers.parallelStream()
                .map(OrgMember::getAccountId)
                .collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(memberIds)) {
            return 0L;
        }
        JSONObject topicObject = new JSONObject();
        topicObject.put("topicId", org.getTopicId());
        topicObject.put("member", memberIds);
        return saveTopicMembers(topicObject.toJSONString());
    }

    /**
     * Groups members by org id and makes one synchronization call per org. groupingBy throws
     * NullPointerException if any member has a null org id. Each group's result is discarded.
     */
    void saveTopicMembers(List<OrgMember> orgMembers) {
        Map<Long, List<OrgMember>> map = orgMembers.stream()
                .collect(Collectors.groupingBy(OrgMember::getOrgId));
        for (Map.Entry<Long, List<OrgMember>> entry : map.entrySet()) {
            Long orgId = entry.getKey();
            List<OrgMember> members = entry.getValue();
            saveTopicMembers(orgId, members);
        }
    }

    void removeTopic(Org org) {
        removeTopic(Collections.singletonList(org));
    }

    /**
     * Only orgs already carrying a positive topic id are sent to the server, one delete call per
     * org. The result of each call is only logged.
     */
    void removeTopic(List<Org> orgs) {
        if (CollectionUtils.isEmpty(orgs)) {
            return;
        }
        Set<Org> hasTopicOrgs = orgs.stream().filter(x -> x.getTopicId() != null && x.getTopicId() > 0L)
                .collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(hasTopicOrgs)) {
            return;
        }
        for (Org hasTopicOrg : hasTopicOrgs) {
            Long topicId = hasTopicOrg.getTopicId();
            Long success = removeTopicById(topicId);
            log.info("注销Topic：{}，操作结果：{}", topicId, success);
        }
    }

    private Long removeTopicById(Long topicId) {
        String url = getVisitUrl("/api/push/delTopic");
        JSONObject topicObject = new JSONObject();
        topicObject.put("topicId", topicId);
        String answer = doPost(url, topicObject.toJSONString());
        return Long.valueOf(answer);
    }

    void removeTopicMembers(OrgMember orgMember) {
        removeTopicMembers(Collections.singletonList(orgMember));
    }

    /**
     * Loads every referenced org in one batch and keeps only those with a positive topic id. The
     * members' account ids are then grouped by org. Example: members (org 1, account 5), (org 1,
     * account 5) and (org 2, account 7), where org 2 has no topic, lead to one call removing {5}
     * from org 1's topic.
     */
    void removeTopicMembers(List<OrgMember> orgMembers) {
        if (CollectionUtils.isEmpty(orgMembers)) {
            return;
        }
        Set<Long> orgIds = orgMembers.stream().map(OrgMember::getOrgId).collect(Collectors.toSet());
        List<Org> orgs = orgMapper.selectBatchIds(orgIds);
        Map<Long, Long> map = orgs.stream()
                .filter(x -> x.getTopicId() != null && x.getTopicId() > 0L)
                .collect(Collectors.toMap(BaseEntity::getId, Org::getTopicId));
        if (map.size() > 0) {
            Map<Long, Set<Long>> orgMemberMap = orgMembers.stream().collect(Collectors
                    .groupingBy(OrgMember::getOrgId, Collectors.mapping(OrgMember::getAccountId, Collectors.toSet())));
            for (Map.Entry<Long, Long> orgTopic : map.entrySet()) {
                Long orgId = orgTopic.getKey();
                // getOrDefault guards against an org that has a topic but no member group, so no
                // empty removal request is posted.
                Set<Long> memberIds = orgMemberMap.getOrDefault(orgId, new HashSet<>(0));
                if (memberIds.size() == 0) {
                    continue;
                }
                Long topicId = orgTopic.getValue();
                Long success = removeTopicMembers(topicId, memberIds);
                log.info("注销Topic：{}中的人员，注销数量：{}，操作结果：{}", topicId, memberIds.size(), success);
            }
        }
    }

    /**
     * Sends the topic id and the member account ids to remove, and parses the reply as a Long the
     * same way the other server calls do.
     */
    private Long removeTopicMembers(Long topicId, Set<Long> memberIds) {
        String url = getVisitUrl("/api/push/topic/delMember");
        JSONObject topicObject = new JSONObject();
        topicObject.put("topicId", topicId);
        topicObject.put("member", memberIds);
        String answer = doPost(url, topicObject.toJSONString());
        return Long.valueOf(answer);
    }
}
