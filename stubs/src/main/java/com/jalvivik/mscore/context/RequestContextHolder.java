/*
 * Stand-in for the maker's service framework (com.jalvivik.mscore), which no registry serves:
 * the values of the current request, filled from its headers account_id and org_account_id.
 */
package com.jalvivik.mscore.context;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

public final class RequestContextHolder {

    public static final String ACCOUNT_ID = "account_id";
    public static final String ORG_ACCOUNT_ID = "org_account_id";
    public static final String ACCESS_TIME = "access_time";

    private static final ThreadLocal<Map<String, Object>> CONTEXT = ThreadLocal.withInitial(HashMap::new);

    private RequestContextHolder() {
    }

    public static void put(String key, Object value) {
        CONTEXT.get().put(key, value);
    }

    public static void bind(Long orgAccountId) {
        put(ORG_ACCOUNT_ID, orgAccountId);
    }

    public static Long getOrgAccountId() {
        return (Long) CONTEXT.get().get(ORG_ACCOUNT_ID);
    }

    public static Long getAccountId() {
        return (Long) CONTEXT.get().get(ACCOUNT_ID);
    }

    public static LocalDateTime getAccessTime() {
        return (LocalDateTime) CONTEXT.get().get(ACCESS_TIME);
    }

    public static void clear() {
        CONTEXT.remove();
    }
}
