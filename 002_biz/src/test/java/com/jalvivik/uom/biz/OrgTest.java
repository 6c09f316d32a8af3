/*
 * Checks the /org routes one at a time against a root node that initOrg creates before each test.
 * The routes cover listing, groups, member details, enabling and disabling, moving nodes and
 * members, topic synchronization, lookups by id and name, and removal. Node state is read back
 * through org(), a GET of /org/get, while the other calls post.
 */
package com.jalvivik.uom.biz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.jalvivik.standin.StandInServer;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** The /org routes beyond those of OrgStartTest. */
class OrgTest extends ServiceTestBase {

    private long rootId;

    @BeforeEach
    void root() {
        rootId = initOrg().get("id").asLong();
    }

    private JsonNode org(long id) {
        return call(HttpMethod.GET, "/org/get?id=" + id, null).getBody();
    }

    private long id(JsonNode node) {
        return node.get("id").asLong();
    }

    @Test
    void listFiltersByTypeRootAndStatesWithTheCreatorsName() {
        long a = id(node(rootId, "a", 1));
        long b = id(node(rootId, "b", 2));
        // Only type-10 nodes under rootId are listed: a before b, in the order of their sortNumber
        // 1 and 2.
        JsonNode list = post("/org/list", Map.of("rootId", rootId, "type", 10));
        assertEquals(List.of(a, b), longs(list, "id"));
        // createByName holds the login name of the creating account, here the test's caller.
        assertEquals("caller", list.get(0).get("createByName").asText());
        // Both nodes are enabled, so asking for state 30 alone lists nothing.
        assertEquals(0, post("/org/list", Map.of("rootId", rootId, "type", 10, "states", List.of(30))).size());
        // 30 is not an OrgType code, so the request is refused.
        assertEquals("节点类型参数无效", refused("/org/list", Map.of("rootId", rootId, "type", 30)));
    }

    @Test
    void groupsAreThoseTheCallerCreated() {
        post("/org/createOrUpdateGroup", Map.of("name", "g1"));
        post("/org/createOrUpdateGroup", Map.of("name", "g2"));
        JsonNode groups = post("/org/groups", Map.of("orgAccountId", orgAccountId));
        // Exactly the two groups come back; the root, of type 10, is not among them.
        assertEquals(2, groups.size());
        groups.forEach(g -> assertEquals(20, g.get("type").asInt()));
    }

    @Test
    void createOrUpdateGroupSavesAnEnabledTopLevelGroup() {
        JsonNode group = post("/org/createOrUpdateGroup", Map.of("name", "team", "nickName", "t"));
        assertEquals("20", group.get("state").asText());
        assertEquals(0, group.get("pid").asLong());
        // The update carries the group's id, so the same row is renamed and no new group is made.
        post("/org/createOrUpdateGroup", Map.of("id", id(group), "name", "team2"));
        assertEquals("team2", org(id(group)).get("name").asText());
        // Renaming leaves codePath as it was.
        assertEquals(group.get("codePath").asText(), org(id(group)).get("codePath").asText());
    }

    @Test
    void orgMembersCarryTheAccountDetails() {
        long other = account("other");
        member(rootId, other, 2);
        JsonNode members = post("/org/orgMembers", Map.of("orgId", rootId));
        assertEquals(Set.of(accountId, other), Set.copyOf(longs(members, "accountId")));
        // The test does not fix the list order, so it picks the entry for other by its account id.
        JsonNode first = members.get(0).get("accountId").asLong() == other ? members.get(0) : members.get(1);
        assertEquals("other-nick", first.get("nickName").asText());
        assertEquals("other-cn", first.get("cnName").asText());
        // accountType and phone come from the account details of each member.
        assertEquals(100, first.get("accountType").asInt());
        assertTrue(first.get("phone").asText().startsWith("138"));
        // an unknown org id answers the code's own message, not a NullPointerException
        assertEquals("查询的组织机构不存在", refused("/org/orgMembers", Map.of("orgId", rootId + 1)));
    }

    @Test
    void orgMemberDtoListCarriesThePersonDetails() {
        member(rootId, account("other"), 2);
        JsonNode members = post("/org/orgMemberDtoList", Map.of("orgId", rootId));
        assertEquals(2, members.size());
        members.forEach(m -> {
            // Every row, the initial account's included, carries person details beyond the
            // member's own columns.
            assertTrue(m.get("name").asText().endsWith("-person"));
            assertEquals(1, m.get("gender").asInt());
            assertEquals("1990-01-02", m.get("birthday").asText());
            assertTrue(m.get("nickName").asText().endsWith("-nick"));
        });
        // a member whose account the account service no longer has is still listed
        long gone = account("gone");
        member(rootId, gone, 3);
        // The account is removed directly at the other service's URL, so this service is not told
        // of it.
        call(standInUrl() + "/account/removeById?id=" + gone, null);
        // Three rows: the initial account, other and gone.
        assertEquals(3, post("/org/orgMemberDtoList", Map.of("orgId", rootId)).size());
    }

    @Test
    void enableOrgKeepsTheFirstEnableTime() {
        long a = id(node(rootId, "a", 1));
        // Captured as text before the disable and re-enable, so it can be compared afterwards.
        String enabled = org(a).get("enableTime").asText();
        assertTrue(post("/org/disableOrg", Map.of("orgId", a)).asBoolean());
        assertTrue(post("/org/enableOrg", Map.of("orgId", a)).asBoolean());
        assertEquals("20", org(a).get("state").asText());
        assertEquals(enabled, org(a).get("enableTime").asText());
        // a + 1 names no node, so the enable is refused.
        assertEquals("启用节点不存在", refused("/org/enableOrg", Map.of("orgId", a + 1)));
    }

    @Test
    void disableOrgDropsTheTopicOnThePushServer() {
        long topicId = post("/org/doSynchronizationTopic", Map.of("orgId", rootId)).asLong();
        StandInServer.PushStandIn push = standIn.getBean(StandInServer.PushStandIn.class);
        // The topic exists before the disable, so a null afterwards shows that the disable removed
        // it.
        assertTrue(push.members(topicId) != null);
        assertTrue(post("/org/disableOrg", Map.of("orgId", rootId)).asBoolean());
        JsonNode root = org(rootId);
        assertEquals("30", root.get("state").asText());
        // The node's own topicId is reset to 0.
        assertEquals(0, root.get("topicId").asLong());
        assertFalse(root.get("disableTime").isNull());
        assertNull(push.members(topicId));
    }

    @Test
    void moveReordersSiblings() {
        long a = id(node(rootId, "a", 1));
        long b = id(node(rootId, "b", 2));
        long c = id(node(rootId, "c", 3));
        // Traced: a, b and c hold 1, 2 and 3; moving c to slot 1 gives c 1 and pushes a to 2 and b
        // to 3.
        assertTrue(post("/org/move", Map.of("orgId", c, "pid", rootId, "sortIndex", 1)).asBoolean());
        assertEquals(List.of(2, 3, 1), List.of(org(a).get("sortNumber").asInt(), org(b).get("sortNumber").asInt(),
                org(c).get("sortNumber").asInt()));
        // Moving c to slot 3 puts every node back at 1, 2 and 3.
        assertTrue(post("/org/move", Map.of("orgId", c, "pid", rootId, "sortIndex", 3)).asBoolean());
        assertEquals(List.of(1, 2, 3), List.of(org(a).get("sortNumber").asInt(), org(b).get("sortNumber").asInt(),
                org(c).get("sortNumber").asInt()));
    }

    @Test
    void moveUnderAnotherParentChecksTheNewParent() {
        long a = id(node(rootId, "a", 1));
        long b = id(node(rootId, "b", 2));
        // b + 1 names no node, so the move is refused and b keeps its parent, as the next line
        // checks.
        assertEquals("新父节点不存在", refused("/org/move", Map.of("orgId", b, "pid", b + 1, "sortIndex", 1)));
        assertEquals(rootId, org(b).get("pid").asLong());
        assertTrue(post("/org/move", Map.of("orgId", b, "pid", a, "sortIndex", 1)).asBoolean());
        assertEquals(a, org(b).get("pid").asLong());
        // a top-level node (pid 0) moves under an existing node
        long top = id(post("/org/createOrUpdateGroup", Map.of("name", "top")));
        // top has pid 0, yet it moves under a like any other node.
        assertTrue(post("/org/move", Map.of("orgId", top, "pid", a, "sortIndex", 2)).asBoolean());
        assertEquals(a, org(top).get("pid").asLong());
        // the new parent's children at and after the slot shift down
        assertEquals(List.of(1, 2), List.of(org(b).get("sortNumber").asInt(), org(top).get("sortNumber").asInt()));
    }

    @Test
    void moveMemberReordersMembersOfTheNode() {
        // The root's only member so far is the initial account that initOrg added.
        long first = id(post("/org/orgMembers", Map.of("orgId", rootId)).get(0));
        long second = id(member(rootId, account("m2"), 2));
        long third = id(member(rootId, account("m3"), 3));
        // Traced: first, second and third hold 1, 2 and 3; moving third to 1 gives third 1, first
        // 2 and second 3.
        assertTrue(post("/org/moveMember", Map.of("memberId", third, "sortIndex", 1)).asBoolean());
        JsonNode members = post("/org/orgMembers", Map.of("orgId", rootId));
        for (JsonNode m : members) {
            long id = id(m);
            assertEquals(id == first ? 2 : id == second ? 3 : 1, m.get("sortNumber").asInt());
        }
        // Asking for the slot that third already holds is refused.
        assertEquals("与原排序相同", refused("/org/moveMember", Map.of("memberId", third, "sortIndex", 1)));
    }

    @Test
    void doSynchronizationTopicRegistersTheTopicThenPushesTheMembers() {
        long other = account("other");
        member(rootId, other, 2);
        long topicId = post("/org/doSynchronizationTopic", Map.of("orgId", rootId)).asLong();
        assertTrue(topicId > 0);
        assertEquals(topicId, org(rootId).get("topicId").asLong());
        // A second call returns the stored id instead of registering another topic.
        assertEquals(topicId, post("/org/doSynchronizationTopic", Map.of("orgId", rootId)).asLong());
        assertEquals(Set.of(accountId, other), standIn.getBean(StandInServer.PushStandIn.class).members(topicId));
        assertEquals("数据不存在或者已经删除", refused("/org/doSynchronizationTopic", Map.of("orgId", rootId + 1)));
    }

    @Test
    void getMemberOrgsListsEachMembership() {
        long other = account("other");
        long a = id(node(rootId, "a", 1));
        long relation = id(member(a, other, 1));
        // The input is account ids; each membership of each account comes back as one node, tagged
        // with its accountId.
        JsonNode orgs = post("/org/getMemberOrgs", List.of(accountId, other));
        assertEquals(2, orgs.size());
        for (JsonNode o : orgs) {
            boolean isOther = o.get("accountId").asLong() == other;
            // The initial account belongs only to root and other only to a, which gives two
            // entries.
            assertEquals(isOther ? a : rootId, id(o));
            if (isOther) {
                // memberOrgRelationId is the id of the org member row that links other to a.
                assertEquals(relation, o.get("memberOrgRelationId").asLong());
            }
        }
    }

    @Test
    void getAllOrgIdsIncludesDescendantsWhenAsked() {
        long a = id(node(rootId, "a", 1));
        long aa = id(node(a, "aa", 1));
        long b = id(node(rootId, "b", 2));
        // With descendants, a yields a and aa; from the root, all four nodes come back, the root
        // included.
        assertEquals(Set.of(a, aa), Set.copyOf(longs(post("/org/getAllOrgIds?id=" + a + "&includeAllChildren=true", null), null)));
        assertEquals(Set.of(rootId, a, aa, b), Set.copyOf(longs(post("/org/getAllOrgIds?id=" + rootId + "&includeAllChildren=true", null), null)));
        // Without descendants, only a itself is returned.
        assertEquals(List.of(a), longs(post("/org/getAllOrgIds?id=" + a + "&includeAllChildren=false", null), null));
        assertEquals("机构ID参数错误", refused("/org/getAllOrgIds?id=" + (b + 1) + "&includeAllChildren=true", null));
    }

    @Test
    void getOrganizationOrgsListsTheOrgNodesOfTheOrgAccount() {
        long a = id(node(rootId, "a", 1));
        post("/org/createOrUpdateGroup", Map.of("name", "g"));
        // The group g is left out; only the root and a are returned.
        assertEquals(Set.of(rootId, a), Set.copyOf(longs(post("/org/getOrganizationOrgs?orgAccountId=" + orgAccountId, null), "id")));
    }

    @Test
    void getOrgByNameFindsTheNodeOfAName() {
        long a = id(node(rootId, "a", 1));
        node(a, "b", 1);
        assertEquals(a, id(post("/org/getOrgByName", "a")));
        // An unknown name answers null, not a refusal.
        assertNull(post("/org/getOrgByName", "none"));
        post("/org/saveOrUpdate", Map.of("pid", id(post("/org/getOrgByName", "b")), "type", 10, "name", "a",
                "orgAccountId", orgAccountId));
        // Once a second node named a exists, under b, the lookup refuses and reports the count 2.
        assertEquals("机构[a]对应有[2]个，请修正", refused("/org/getOrgByName", "a"));
    }

    @Test
    void getLoginUserOrgsListsTheCallersOrgNodes() {
        long a = id(node(rootId, "a", 1));
        // The caller becomes a member of a; b has no such member and is not listed.
        member(a, accountId, 2);
        node(rootId, "b", 2);
        assertEquals(Set.of(rootId, a), Set.copyOf(longs(post("/org/getLoginUserOrgs", null), "id")));
    }

    @Test
    void removeRefusesEnabledNodes() {
        long a = id(node(rootId, "a", 1));
        long b = id(node(rootId, "b", 2));
        long c = id(node(rootId, "c", 3));
        // Each remove route refuses an enabled node with its own message.
        assertEquals("不能删除启用的岗位！", refused("/org/removeById?id=" + a, null));
        assertEquals("a组织节点已启用，不能删除！", refused("/org/removeByIds", List.of(a)));
        post("/org/disableOrg", Map.of("orgId", a));
        post("/org/disableOrg", Map.of("orgId", b));
        post("/org/disableOrg", Map.of("orgId", c));
        assertTrue(post("/org/removeById?id=" + a, null).asBoolean());
        assertEquals("数据不存在或者已经删除！", refused("/org/removeById?id=" + a, null));
        // b still exists but a is gone, so the whole call is refused and b is kept for the next
        // removal.
        assertEquals("部分数据不存在或者已经删除！", refused("/org/removeByIds", List.of(a, b)));
        assertTrue(post("/org/removeByIds", List.of(b, c)).asBoolean());
        // None of the three nodes can be read back after removal.
        assertEquals(0, post("/org/getByIds", List.of(a, b, c)).size());
    }

    @Test
    void getAndGetByIdsReadNodes() {
        long a = id(node(rootId, "a", 1));
        assertEquals("a", org(a).get("name").asText());
        assertEquals(Set.of(rootId, a), Set.copyOf(longs(post("/org/getByIds", List.of(rootId, a)), "id")));
    }
}
