/*
 * Runs the example caller application as a separate Spring context pointed at this service's
 * random port and checks the answers of each Feign client. It then points the caller at a port
 * with no listener and checks the value each client's fallback returns.
 */
package com.jalvivik.uom.biz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvivik.uom.api.OrgApi;
import com.jalvivik.uom.api.OrgMemberApi;
import com.jalvivik.uom.api.OrgMemberOpenApi;
import com.jalvivik.uom.api.PostApi;
import com.jalvivik.uom.api.PostMemberApi;
import com.jalvivik.uom.dto.org.request.OrgMemberSychorDTO;
import com.jalvivik.uom.dto.org.request.OrgNodeRequestDTO;
import com.jalvivik.uom.dto.org.request.OrgQueryDTO;
import com.jalvivik.uom.dto.post.request.PostBaseRequestDTO;
import com.jalvivik.uom.dto.post.request.PostQueryRequestDTO;
import com.jalvivik.uom.entity.Org;
import com.jalvivik.uom.entity.Post;
import com.jalvivik.uom.entity.PostMember;
import com.jalvivik.uom.example.UomExample;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.context.ConfigurableApplicationContext;

/** Another service, the example caller, calls this one through the Feign clients of 001_uom. */
class LibraryClientTest extends ServiceTestBase {

    @LocalServerPort
    private int port;

    /** The example caller of 003_example, finding JALVIVIK-UOM at the given address. */
    private ConfigurableApplicationContext caller(String uom) {
        // Each setting is passed as a command-line argument, so the caller's context uses this
        // test's account, org account and the address under test.
        return UomExample.start("--uom.example.service=" + uom, "--uom.example.account-id=" + accountId,
                "--uom.example.org-account-id=" + orgAccountId);
    }

    @Test
    void clientsGetTheServicesAnswers() {
        initOrg();
        // try-with-resources closes the caller context at the end of each test, so its beans do
        // not outlive the test.
        try (ConfigurableApplicationContext caller = caller("http://localhost:" + port)) {
            OrgApi orgApi = caller.getBean(OrgApi.class);
            Org rootOrg = orgApi.getRootOrg(orgAccountId);
            assertTrue(orgApi.checkHasRootOrg(orgAccountId));
            assertEquals(rootOrg.getName(), orgApi.get(rootOrg.getId()).getName());
            long other = account("other");
            assertTrue(caller.getBean(OrgMemberOpenApi.class).synchronization(
                    new OrgMemberSychorDTO(orgAccountId, rootOrg.getId(), List.of(other))));
            // Two members: the initial account that initOrg added and the account just
            // synchronized.
            assertEquals(2, orgApi.orgMembers(new OrgNodeRequestDTO(rootOrg.getId())).size());
            assertEquals(2, caller.getBean(OrgMemberApi.class).getMemberIdsByIds(List.of(rootOrg.getId())).size());
            PostApi postApi = caller.getBean(PostApi.class);
            // No id is set, so saveOrUpdate inserts a new post.
            assertTrue(postApi.saveOrUpdate(new Post().setOrgId(rootOrg.getId()).setName("p").setSortNumber(1)));
            // A null state lists posts of every state, and the root holds only this post, so
            // get(0) is that post.
            Post post = postApi.list(new PostQueryRequestDTO(rootOrg.getId(), null)).get(0);
            assertTrue(caller.getBean(PostMemberApi.class).saveOrUpdate(
                    new PostMember().setPostId(post.getId()).setOrgId(rootOrg.getId()).setAccountId(other)));
            assertEquals(other, postApi.postMembers(new PostBaseRequestDTO(post.getId())).get(0).getAccountId());
        }
    }

    @Test
    void clientsAnswerFromTheirFallbacksWhenTheServiceIsAway() {
        // Nothing listens on port 1, so every call fails and the fallback answers; no root is
        // created because the service is never reached.
        try (ConfigurableApplicationContext caller = caller("http://localhost:1")) {
            OrgApi orgApi = caller.getBean(OrgApi.class);
            assertEquals(0, orgApi.list(new OrgQueryDTO(1L, 10, null)).size());
            assertNull(orgApi.get(1L));
            assertFalse(orgApi.checkHasRootOrg(1L));
            // The topic fallback answers 0 rather than a topic id.
            assertEquals(0L, orgApi.doSynchronizationTopic(new OrgNodeRequestDTO(1L)));
            assertEquals(0, caller.getBean(OrgMemberApi.class).getMemberIdsByIds(List.of(1L)).size());
            assertFalse(caller.getBean(OrgMemberOpenApi.class).synchronization(new OrgMemberSychorDTO(1L, 1L, List.of(1L))));
            // This fallback answers null, not an empty list, unlike OrgApi.list above.
            assertNull(caller.getBean(PostApi.class).list(new PostQueryRequestDTO(1L, null)));
            assertFalse(caller.getBean(PostMemberApi.class).removeById(1L));
        }
    }
}
