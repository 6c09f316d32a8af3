/*
 * Drives the /orgMember routes over HTTP against a root node created before each test. It compares
 * the node's member accounts both through the orgMembers route and through the PushStandIn bean's
 * record of each topic's members, so each change is checked in the service and on the message
 * topic.
 */
package com.jalvivik.uom.biz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.jalvivik.standin.StandInServer;
import com.jalvivik.uom.biz.service.OrgMemberService;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

/** The /orgMember routes beyond adding one member. */
class OrgMemberTest extends ServiceTestBase {

    @Autowired
    private OrgMemberService orgMemberService;

    private long rootId;

    @BeforeEach
    void root() {
        rootId = initOrg().get("id").asLong();
    }

    private Set<Long> memberAccounts(long orgId) {
        // Returns a set of account ids, so the checks ignore the order and repetition of the
        // listed members.
        return Set.copyOf(longs(post("/org/orgMembers", Map.of("orgId", orgId)), "accountId"));
    }

    @Test
    void saveOrUpdateBatchSkipsUnknownOrgsAndPushesTheTopic() {
        // The topic is registered before the batch, so the batch has a topic to push its new
        // members to.
        long topicId = post("/org/doSynchronizationTopic", Map.of("orgId", rootId)).asLong();
        long a = account("a");
        long b = account("b");
        // The third entry names rootId + 1, which no node has. It is skipped while the first two
        // entries are saved, and the call still answers true.
        assertTrue(post("/orgMember/saveOrUpdateBatch", List.of(Map.of("orgId", rootId, "accountId", a, "type", 10),
                Map.of("orgId", rootId, "accountId", b, "type", 10), Map.of("orgId", rootId + 1, "accountId", b))).asBoolean());
        assertEquals(Set.of(accountId, a, b), memberAccounts(rootId));
        assertEquals(Set.of(accountId, a, b), standIn.getBean(StandInServer.PushStandIn.class).members(topicId));
        // A batch that holds only unknown-org entries saves nothing and answers false.
        assertFalse(post("/orgMember/saveOrUpdateBatch", List.of(Map.of("orgId", rootId + 1, "accountId", a))).asBoolean());
        // a member that carries its stored id is updated, not inserted again
        JsonNode rowA = memberRow(rootId, a);
        // Raising sortNumber by 4 makes the update visible, while the member set must stay the
        // same.
        assertTrue(post("/orgMember/saveOrUpdateBatch", List.of(Map.of("id", rowA.get("id").asLong(), "orgId", rootId,
                "accountId", a, "type", 10, "sortNumber", rowA.get("sortNumber").asInt() + 4))).asBoolean());
        assertEquals(Set.of(accountId, a, b), memberAccounts(rootId));
        assertEquals(rowA.get("sortNumber").asInt() + 4, memberRow(rootId, a).get("sortNumber").asInt());
    }

    @Test
    void removeDropsMembersHereAndOnTheTopic() {
        long a = account("a");
        long b = account("b");
        long memberA = member(rootId, a, 2).get("id").asLong();
        long memberB = member(rootId, b, 3).get("id").asLong();
        long topicId = post("/org/doSynchronizationTopic", Map.of("orgId", rootId)).asLong();
        // A second call keeps the same topic id, so topicId still names the topic checked below.
        post("/org/doSynchronizationTopic", Map.of("orgId", rootId));
        assertTrue(post("/orgMember/removeById?id=" + memberA, null).asBoolean());
        assertEquals(Set.of(accountId, b), memberAccounts(rootId));
        assertEquals(Set.of(accountId, b), standIn.getBean(StandInServer.PushStandIn.class).members(topicId));
        // Removing a member that is already removed is refused rather than answered with false.
        assertEquals("原始数据不存在", refused("/orgMember/removeById?id=" + memberA, null));
        // One missing id in the list refuses the whole call, so memberB is still present for the
        // removal that follows.
        assertEquals("部分数据不存在或者已经删除！", refused("/orgMember/removeByIds", List.of(memberA, memberB)));
        assertTrue(post("/orgMember/removeByIds", List.of(memberB)).asBoolean());
        assertEquals(Set.of(accountId), memberAccounts(rootId));
        assertEquals(Set.of(accountId), standIn.getBean(StandInServer.PushStandIn.class).members(topicId));
    }

    @Test
    void removeByIdsLeavesTheTopicAloneWhenSyncIsOff() {
        long a = account("a");
        StandInServer.PushStandIn push = standIn.getBean(StandInServer.PushStandIn.class);
        // The topic is preloaded with a, so a topic left untouched still lists a after the
        // removal.
        long topicId = push.addTopic(Map.of("member", List.of(a)));
        post("/org/saveOrUpdate", Map.of("pid", rootId, "type", 10, "name", "n", "topicId", topicId, "orgAccountId", orgAccountId));
        long node = post("/org/getOrgByName", "n").get("id").asLong();
        long member = member(node, a, 1).get("id").asLong();
        // The flag is set on the object behind any Spring proxy, so the field changed is the one
        // the service code reads.
        Object service = AopTestUtils.getUltimateTargetObject(orgMemberService);
        ReflectionTestUtils.setField(service, "enabled", false);
        try {
            assertTrue(post("/orgMember/removeByIds", List.of(member)).asBoolean());
        } finally {
            ReflectionTestUtils.setField(service, "enabled", true);
        }
        assertEquals(Set.of(), memberAccounts(node));
        assertEquals(Set.of(a), push.members(topicId));
    }

    @Test
    void getMemberIdsByIdsListsEachAccountOnce() {
        long a = account("a");
        long node = node(rootId, "n", 1).get("id").asLong();
        member(node, a, 1);
        member(node, accountId, 2);
        // a is a member of node, and the initial account is a member of both root and node, so
        // three rows give two distinct ids.
        List<Long> ids = longs(post("/orgMember/getMemberIdsByIds", List.of(rootId, node)), null);
        assertEquals(2, ids.size());
        assertEquals(Set.of(accountId, a), Set.copyOf(ids));
        assertEquals(0, post("/orgMember/getMemberIdsByIds", List.of()).size());
    }
}
