package com.jalvivik.uom.biz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.jalvivik.mscore.util.IdUtil;
import com.jalvivik.standin.StandInServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Starts the service from its start class on a random port, against MariaDB and the stand-in
 * server (started here once), and calls it over HTTP as the account {@link #accountId} of the org
 * account {@link #orgAccountId}, both new for each test.
 */
@SpringBootTest(classes = UomApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ServiceTestBase {

    protected static ConfigurableApplicationContext standIn;

    @DynamicPropertySource
    static void standIn(DynamicPropertyRegistry registry) {
        if (standIn == null) {
            standIn = StandInServer.start("--server.port=0");
        }
        registry.add("jalvivik.stand-in", ServiceTestBase::standInUrl);
    }

    protected static String standInUrl() {
        return "http://localhost:" + standIn.getEnvironment().getProperty("local.server.port");
    }

    @Autowired
    protected TestRestTemplate rest;

    protected final long orgAccountId = IdUtil.id();
    protected long accountId;

    @BeforeEach
    void caller() {
        accountId = account("caller");
    }

    /** Saves an account and its person on the stand-in; returns the account id. */
    protected long account(String name) {
        long id = IdUtil.id();
        Map<String, Object> account = new HashMap<>();
        account.put("id", id);
        account.put("loginName", name);
        account.put("nickName", name + "-nick");
        account.put("cnName", name + "-cn");
        account.put("type", 100);
        account.put("phone", "138" + id % 100000000);
        call(standInUrl() + "/account/saveOrUpdate", account);
        call(standInUrl() + "/person/saveOrUpdate", Map.of("id", id, "name", name + "-person", "gender", 1, "birthday", "1990-01-02"));
        return id;
    }

    /** POSTs JSON (a String body is sent as it is) to a path of the service, or to a full URL. */
    protected ResponseEntity<JsonNode> call(String path, Object body) {
        return call(HttpMethod.POST, path, body);
    }

    protected ResponseEntity<JsonNode> call(HttpMethod method, String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("org_account_id", String.valueOf(orgAccountId));
        headers.set("account_id", String.valueOf(accountId));
        return rest.exchange(path, method, new HttpEntity<>(body, headers), JsonNode.class);
    }

    /** The numbers of a JSON array, or the given field of each of its objects. */
    protected static List<Long> longs(JsonNode array, String field) {
        List<Long> values = new ArrayList<>();
        array.forEach(x -> values.add(field == null ? x.asLong() : x.get(field).asLong()));
        return values;
    }

    /** The answer of a call that succeeds. */
    protected JsonNode post(String path, Object body) {
        ResponseEntity<JsonNode> answer = call(path, body);
        assertEquals(200, answer.getStatusCodeValue(), () -> path + " answered " + answer.getBody());
        return answer.getBody();
    }

    /** The message of a call that the service refuses. */
    protected String refused(String path, Object body) {
        ResponseEntity<JsonNode> answer = call(path, body);
        assertEquals(400, answer.getStatusCodeValue(), () -> path + " answered " + answer.getBody());
        return answer.getBody().get("message").asText();
    }

    /** initOrg for this test's org account, made by the caller; returns the root node. */
    protected JsonNode initOrg() {
        post("/org/initOrg", Map.of("organizationId", orgAccountId, "orgAccountId", orgAccountId,
                "initAccountId", accountId, "name", "root-" + orgAccountId));
        return post("/org/getRootOrg?orgAccountId=" + orgAccountId, null);
    }

    /** Creates an ORG node through the base route; returns it. */
    protected JsonNode node(long pid, String name, int sortNumber) {
        post("/org/saveOrUpdate", Map.of("pid", pid, "type", 10, "name", name, "sortNumber", sortNumber,
                "orgAccountId", orgAccountId));
        return post("/org/getOrgByName", name);
    }

    /** Makes the account a member of the node through the base route; returns the member row. */
    protected JsonNode member(long orgId, long memberAccountId, int sortNumber) {
        post("/orgMember/saveOrUpdate", Map.of("orgId", orgId, "accountId", memberAccountId, "type", 10,
                "sortNumber", sortNumber));
        return memberRow(orgId, memberAccountId);
    }

    /** The member row of the account in the node. */
    protected JsonNode memberRow(long orgId, long memberAccountId) {
        for (JsonNode member : post("/org/orgMembers", Map.of("orgId", orgId))) {
            if (member.get("accountId").asLong() == memberAccountId) {
                return member;
            }
        }
        throw new AssertionError("no member " + memberAccountId);
    }
}
