package com.jalvivik.uom.biz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvivik.standin.StandInServer;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 23-25: the /orgMember routes beyond adding one member. */
class OrgMemberJobsTest extends ServiceTestBase {

    private long rootId;

    @BeforeEach
    void root() {
        rootId = initOrg().get("id").asLong();
    }

    private Set<Long> memberAccounts(long orgId) {
        return Set.copyOf(longs(post("/org/orgMembers", Map.of("orgId", orgId)), "accountId"));
    }

    @Test
    void saveOrUpdateBatchSkipsUnknownOrgsAndPushesTheTopic() {
        long topicId = post("/org/doSynchronizationTopic", Map.of("orgId", rootId)).asLong();
        long a = account("a");
        long b = account("b");
        assertTrue(post("/orgMember/saveOrUpdateBatch", List.of(Map.of("orgId", rootId, "accountId", a, "type", 10),
                Map.of("orgId", rootId, "accountId", b, "type", 10), Map.of("orgId", rootId + 1, "accountId", b))).asBoolean());
        assertEquals(Set.of(accountId, a, b), memberAccounts(rootId));
        assertEquals(Set.of(accountId, a, b), standIn.getBean(StandInServer.PushStandIn.class).members(topicId));
        assertFalse(post("/orgMember/saveOrUpdateBatch", List.of(Map.of("orgId", rootId + 1, "accountId", a))).asBoolean());
    }

    @Test
    void removeDropsMembersHereAndOnTheTopic() {
        long a = account("a");
        long b = account("b");
        long memberA = member(rootId, a, 2).get("id").asLong();
        long memberB = member(rootId, b, 3).get("id").asLong();
        long topicId = post("/org/doSynchronizationTopic", Map.of("orgId", rootId)).asLong();
        post("/org/doSynchronizationTopic", Map.of("orgId", rootId));
        assertTrue(post("/orgMember/removeById?id=" + memberA, null).asBoolean());
        assertEquals(Set.of(accountId, b), memberAccounts(rootId));
        assertEquals(Set.of(accountId, b), standIn.getBean(StandInServer.PushStandIn.class).members(topicId));
        assertEquals("原始数据不存在", refused("/orgMember/removeById?id=" + memberA, null));
        assertEquals("部分数据不存在或者已经删除！", refused("/orgMember/removeByIds", List.of(memberA, memberB)));
        assertTrue(post("/orgMember/removeByIds", List.of(memberB)).asBoolean());
        assertEquals(Set.of(accountId), memberAccounts(rootId));
        assertEquals(Set.of(accountId), standIn.getBean(StandInServer.PushStandIn.class).members(topicId));
    }

    @Test
    void getMemberIdsByIdsListsEachAccountOnce() {
        long a = account("a");
        long node = node(rootId, "n", 1).get("id").asLong();
        member(node, a, 1);
        member(node, accountId, 2);
        List<Long> ids = longs(post("/orgMember/getMemberIdsByIds", List.of(rootId, node)), null);
        assertEquals(2, ids.size());
        assertEquals(Set.of(accountId, a), Set.copyOf(ids));
        assertEquals(0, post("/orgMember/getMemberIdsByIds", List.of()).size());
    }
}
