/*
 * Exercises the post and post-member routes of the running service through the HTTP helpers of
 * ServiceTestBase. Before each test a new org root is set up and its id is kept in orgId. newPost
 * saves a post and then finds its id by listing the org and matching the name, and get and sorts
 * read rows back. Each test checks either a successful JSON answer through post or the 400 message
 * through refused.
 */
package com.jalvivik.uom.biz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** The /post and /postMember routes. */
class PostTest extends ServiceTestBase {

    /**
     * Refreshed before every test by org(), so posts from different tests never share an org.
     */
    private long orgId;

    @BeforeEach
    void org() {
        orgId = initOrg().get("id").asLong();
    }

    /** Creates a post through the base route; returns its id. */
    private long newPost(long org, String name, int sortNumber, Integer state) {
        // The map is copied into a HashMap because Map.of refuses null values, and state is often
        // null; it is put in separately on the next line.
        Map<String, Object> post = new HashMap<>(Map.of("orgId", org, "name", name, "sortNumber", sortNumber));
        post.put("state", state);
        assertTrue(post("/post/saveOrUpdate", post).asBoolean());
        // saveOrUpdate answers only a boolean, so the id comes from matching the name in the org's
        // list; this relies on names being unique within one org.
        for (JsonNode p : post("/post/list", Map.of("orgId", org))) {
            if (p.get("name").asText().equals(name)) {
                return p.get("id").asLong();
            }
        }
        throw new AssertionError("no post " + name);
    }

    /**
     * An id with no row gives a null body, and removeRefusesEnabledPosts relies on that after a
     * removal.
     */
    private JsonNode get(long postId) {
        return call(HttpMethod.GET, "/post/get?id=" + postId, null).getBody();
    }

    /**
     * Returns the sortNumbers in the order the ids are given, so one list equality checks every
     * position at once.
     */
    private List<Integer> sorts(long... postIds) {
        List<Integer> sorts = new ArrayList<>();
        for (long id : postIds) {
            sorts.add(get(id).get("sortNumber").asInt());
        }
        return sorts;
    }

    @Test
    void saveOrUpdateKeepsNamesUniqueInTheirOrg() {
        long a = newPost(orgId, "a", 1, null);
        newPost(orgId, "b", 2, null);
        // A second post named a in the same org is refused, but the next line shows that resaving
        // post a under its own id with the same name passes.
        assertEquals("岗位名称[a]已经存在", refused("/post/saveOrUpdate", Map.of("orgId", orgId, "name", "a")));
        assertTrue(post("/post/saveOrUpdate", Map.of("id", a, "orgId", orgId, "name", "a", "sortNumber", 5)).asBoolean());
        assertEquals(5, get(a).get("sortNumber").asInt());
        // Another org id may reuse the name, so uniqueness holds only within an org.
        newPost(orgId + 1, "a", 1, null);
    }

    @Test
    void listFiltersByStateWhenItIsAValidOne() {
        newPost(orgId, "a", 1, 20);
        newPost(orgId, "b", 2, 30);
        newPost(orgId, "c", 3, 20);
        assertEquals(3, post("/post/list", Map.of("orgId", orgId)).size());
        assertEquals(2, post("/post/list", Map.of("orgId", orgId, "state", 20)).size());
        // 25 is not one of the states used here, so the filter is dropped and all three posts come
        // back, while 20 keeps only a and c.
        assertEquals(3, post("/post/list", Map.of("orgId", orgId, "state", 25)).size());
        // The call is refused when orgId is missing.
        assertEquals("参数无效", refused("/post/list", Map.of("state", 20)));
    }

    @Test
    void enableKeepsTheFirstEnableTime() {
        long a = newPost(orgId, "a", 1, null);
        assertTrue(post("/post/enable", Map.of("postId", a)).asBoolean());
        String enabled = get(a).get("enableTime").asText();
        post("/post/disable", Map.of("postId", a));
        assertTrue(post("/post/enable", Map.of("postId", a)).asBoolean());
        assertEquals(20, get(a).get("state").asInt());
        // The second enable, after a disable, leaves the first enableTime unchanged.
        assertEquals(enabled, get(a).get("enableTime").asText());
        assertEquals("启用节点不存在", refused("/post/enable", Map.of("postId", a + 1)));
    }

    @Test
    void disableSetsTheStateAndTime() {
        long a = newPost(orgId, "a", 1, 20);
        assertTrue(post("/post/disable", Map.of("postId", a)).asBoolean());
        assertEquals(30, get(a).get("state").asInt());
        assertTrue(get(a).hasNonNull("disableTime"));
    }

    @Test
    void moveShiftsThePostsBetweenBothPositions() {
        long a = newPost(orgId, "a", 1, null);
        long b = newPost(orgId, "b", 2, null);
        long c = newPost(orgId, "c", 3, null);
        // Start with a=1, b=2, c=3. Moving c to 1 shifts the posts in 1..2 up by one, which gives
        // a=2, b=3, c=1.
        assertTrue(post("/post/move", Map.of("postId", c, "sortIndex", 1)).asBoolean());
        assertEquals(List.of(2, 3, 1), sorts(a, b, c));
        // Moving c back to 3 shifts the posts in 2..3 down by one, which restores 1, 2, 3.
        // Repeating the same index is then refused.
        assertTrue(post("/post/move", Map.of("postId", c, "sortIndex", 3)).asBoolean());
        assertEquals(List.of(1, 2, 3), sorts(a, b, c));
        assertEquals("与原排序相同", refused("/post/move", Map.of("postId", c, "sortIndex", 3)));
    }

    @Test
    void moveWithNoPostInTheRangeMovesOnlyThePost() {
        long a = newPost(orgId, "a", 1, null);
        long b = newPost(orgId, "b", 2, null);
        // No post holds a sortNumber in 3..4, so only b changes, from 2 to 4.
        assertTrue(post("/post/move", Map.of("postId", b, "sortIndex", 4)).asBoolean());
        assertEquals(List.of(1, 4), sorts(a, b));
    }

    @Test
    void postMembersAreTheOrgMembersHoldingThePost() {
        long a = newPost(orgId, "a", 1, null);
        long other = account("other");
        member(orgId, other, 2);
        long outsider = account("outsider");
        // outsider is never made an org member, so its post-member row is saved but left out of
        // postMembers. The caller is not added with member here, so it must belong to the org
        // through initOrg.
        for (long account : new long[] {accountId, other, outsider}) {
            assertTrue(post("/postMember/saveOrUpdate", Map.of("postId", a, "orgId", orgId, "accountId", account)).asBoolean());
        }
        JsonNode members = post("/post/postMembers", Map.of("postId", a));
        List<Long> accounts = longs(members, "accountId");
        assertEquals(2, accounts.size());
        assertTrue(accounts.containsAll(List.of(accountId, other)));
        long postMemberId = members.get(0).get("id").asLong();
        assertEquals(a, call(HttpMethod.GET, "/postMember/get?id=" + postMemberId, null).getBody().get("postId").asLong());
        assertTrue(post("/postMember/removeById?id=" + postMemberId, null).asBoolean());
        assertEquals(1, post("/post/postMembers", Map.of("postId", a)).size());
        assertEquals("岗位信息不存在", refused("/post/postMembers", Map.of("postId", a + 1)));
    }

    @Test
    void removeRefusesEnabledPosts() {
        long enabled = newPost(orgId, "a", 1, 20);
        long draft = newPost(orgId, "b", 2, 10);
        long disabled = newPost(orgId, "c", 3, 30);
        long noState = newPost(orgId, "d", 4, null);
        assertEquals("不能删除启用的岗位！", refused("/post/removeById?id=" + enabled, null));
        assertEquals("不能删除启用的岗位！", refused("/post/removeById?id=" + noState, null));
        // The batch is refused because of the enabled post, and it removes nothing: draft is still
        // there further down.
        assertEquals("a岗位已启用，不能删除！", refused("/post/removeByIds", List.of(draft, enabled)));
        assertTrue(post("/post/removeById?id=" + disabled, null).asBoolean());
        assertNull(get(disabled));
        // disabled is already gone, so the batch fails, and draft survives again for the next
        // call.
        assertEquals("部分数据不存在或者已经删除！", refused("/post/removeByIds", List.of(draft, disabled)));
        assertTrue(post("/post/removeByIds", List.of(draft)).asBoolean());
        // Only a and d remain.
        assertEquals(2, post("/post/list", Map.of("orgId", orgId)).size());
    }
}
