/*
 * Covers the first steps of an org account: creating its root with initOrg, looking that root up,
 * adding child nodes with their codes, and adding members. It also checks the messages of refused
 * requests.
 */
package com.jalvivik.uom.biz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** initOrg, checkHasRootOrg, getRootOrg, create an org node, add a member. */
class OrgStartTest extends ServiceTestBase {

    @Test
    void initOrgCreatesTheRootWithTheInitialAccountAsMember() {
        // No root exists before initOrg runs, so the check turns from false to true.
        assertFalse(post("/org/checkHasRootOrg?orgAccountId=" + orgAccountId, null).asBoolean());
        JsonNode root = initOrg();
        assertTrue(post("/org/checkHasRootOrg?orgAccountId=" + orgAccountId, null).asBoolean());
        assertEquals("root-" + orgAccountId, root.get("name").asText());
        assertEquals(0, root.get("pid").asLong());
        // Compared as text because Org keeps its state as a String.
        assertEquals("20", root.get("state").asText());
        assertEquals(orgAccountId, root.get("orgAccountId").asLong());
        JsonNode members = post("/org/orgMembers", Map.of("orgId", root.get("id").asLong()));
        assertEquals(1, members.size());
        assertEquals(accountId, members.get(0).get("accountId").asLong());
        // The nickname comes from the account details of the initial account.
        assertEquals("caller-nick", members.get(0).get("nickName").asText());
    }

    @Test
    void getRootOrgSeesOnlyItsOwnOrgAccount() {
        initOrg();
        // The next org account id has no root, so the lookup answers null instead of this
        // account's root.
        assertNull(post("/org/getRootOrg?orgAccountId=" + (orgAccountId + 1), null));
    }

    @Test
    void orgNodeTakesItsCodeFromTheMaskServiceAndANameOncePerLevel() {
        JsonNode root = initOrg();
        long rootId = root.get("id").asLong();
        JsonNode sales = node(rootId, "sales", 1);
        JsonNode east = node(sales.get("id").asLong(), "east", 1);
        assertTrue(sales.get("codePath").asText().startsWith("org_"));
        // Traced: east's codePath is sales's codePath, then "_", then east's code; sales's own
        // path starts with org_.
        assertEquals(sales.get("codePath").asText() + "_" + east.get("code").asText(), east.get("codePath").asText());
        assertEquals(rootId, sales.get("pid").asLong());
        // The same name under the same parent is refused.
        assertEquals("机构名称[sales]已经存在", refused("/org/saveOrUpdate",
                Map.of("pid", rootId, "type", 10, "name", "sales", "orgAccountId", orgAccountId)));
        // the same name on another level is allowed
        node(sales.get("id").asLong(), "sales-sub", 2);
        assertTrue(post("/org/saveOrUpdate", Map.of("pid", east.get("id").asLong(), "type", 10, "name", "sales",
                "orgAccountId", orgAccountId)).asBoolean());
    }

    @Test
    void memberNeedsAnExistingOrgAndAccount() {
        long rootId = initOrg().get("id").asLong();
        long other = account("other");
        JsonNode member = member(rootId, other, 2);
        assertEquals(orgAccountId, member.get("organizationId").asLong());
        assertEquals("other-cn", member.get("cnName").asText());
        // An unknown org id and an unknown account id are each refused with their own message.
        assertEquals("机构ID错误", refused("/orgMember/saveOrUpdate", Map.of("orgId", rootId + 1, "accountId", other)));
        assertEquals("成员账号ID错误", refused("/orgMember/saveOrUpdate", Map.of("orgId", rootId, "accountId", other + 1)));
    }
}
