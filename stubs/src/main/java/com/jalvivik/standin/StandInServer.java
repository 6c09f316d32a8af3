/*
 * Stand-in server, not the real ones: one small Spring Boot app that holds in memory what the
 * organisation service calls on the account service (JALVIVIK-UIM: /account, /person), the
 * code-mask service (JALVIVIK-CMC: /mask) and the message push server (/api/push).
 */
package com.jalvivik.standin;

import com.jalvivik.cmc.api.MaskApi;
import com.jalvivik.mscore.base.controller.JalvivikBaseApi;
import com.jalvivik.mscore.base.entity.BaseEntity;
import com.jalvivik.mscore.util.IdUtil;
import com.jalvivik.uim.api.AccountApi;
import com.jalvivik.uim.api.PersonApi;
import com.jalvivik.uim.entity.Account;
import com.jalvivik.uim.entity.Person;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import com.baomidou.mybatisplus.autoconfigure.IdentifierGeneratorAutoConfiguration;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@SpringBootApplication(exclude = {DataSourceAutoConfiguration.class, IdentifierGeneratorAutoConfiguration.class})
public class StandInServer {

    public static void main(String[] args) {
        start(args);
    }

    /** Starts on port 9100 unless --server.port says otherwise; reads no application settings. */
    public static ConfigurableApplicationContext start(String... args) {
        return new SpringApplicationBuilder(StandInServer.class)
                .properties("spring.config.name=standin", "server.port=9100", "spring.application.name=STAND-IN")
                .run(args);
    }

    /** The JalvivikBaseApi routes over entities held in memory. */
    public abstract static class MemoryApi<T extends BaseEntity> implements JalvivikBaseApi<T> {

        private final Map<Long, T> store = new ConcurrentHashMap<>();

        @Override
        public T get(Long id) {
            return store.get(id);
        }

        @Override
        public List<T> getByIds(List<Long> ids) {
            return ids.stream().distinct().map(store::get).filter(Objects::nonNull).collect(Collectors.toList());
        }

        @Override
        public boolean saveOrUpdate(T entity) {
            if (entity.getId() == null) {
                entity.setId(IdUtil.id());
            }
            store.put(entity.getId(), entity);
            return true;
        }

        @Override
        public boolean saveOrUpdateBatch(List<T> entities) {
            entities.forEach(this::saveOrUpdate);
            return true;
        }

        @Override
        public boolean removeById(Long id) {
            return store.remove(id) != null;
        }

        @Override
        public boolean removeByIds(List<Long> ids) {
            return ids.stream().map(store::remove).filter(Objects::nonNull).count() == ids.size();
        }
    }

    @RestController
    @RequestMapping(AccountApi._PATH)
    public static class AccountStandIn extends MemoryApi<Account> implements AccountApi {
    }

    @RestController
    @RequestMapping(PersonApi._PATH)
    public static class PersonStandIn extends MemoryApi<Person> implements PersonApi {

        @Override
        public List<Person> getPersons(List<Long> accountIds) {
            return getByIds(accountIds);
        }
    }

    /** Hands out the next code under a parent path, per class name: parent_001, parent_002, ... */
    @RestController
    @RequestMapping(MaskApi._PATH)
    public static class MaskStandIn implements MaskApi {

        private final Map<String, AtomicInteger> counters = new ConcurrentHashMap<>();

        @Override
        public String getMaskByParent(String className, String parentMask) {
            String parent = parentMask == null ? "" : parentMask;
            int next = counters.computeIfAbsent(className + "|" + parent, k -> new AtomicInteger()).incrementAndGet();
            String code = String.format("%03d", next);
            return parent.isEmpty() ? code : parent + "_" + code;
        }
    }

    /** Topics and their members. Answers a bare number: a new topic's id, else 0 when done, 1 for an unknown topic. */
    @RestController
    @RequestMapping("/api/push")
    public static class PushStandIn {

        private final Map<Long, Set<Long>> topics = new ConcurrentHashMap<>();
        private final AtomicLong topicIds = new AtomicLong();

        public Set<Long> members(Long topicId) {
            return topics.get(topicId);
        }

        @PostMapping("/addTopic")
        public Long addTopic(@RequestBody Map<String, Object> body) {
            long topicId = topicIds.incrementAndGet();
            topics.put(topicId, accountIds(body));
            return topicId;
        }

        @PostMapping("/topic/synchronizationMember")
        public Long synchronizationMember(@RequestBody Map<String, Object> body) {
            return topics.computeIfPresent(topicId(body), (k, v) -> accountIds(body)) == null ? 1L : 0L;
        }

        @PostMapping("/delTopic")
        public Long delTopic(@RequestBody Map<String, Object> body) {
            return topics.remove(topicId(body)) == null ? 1L : 0L;
        }

        @PostMapping("/topic/delMember")
        public Long delMember(@RequestBody Map<String, Object> body) {
            Set<Long> members = topics.get(topicId(body));
            if (members == null) {
                return 1L;
            }
            members.removeAll(accountIds(body));
            return 0L;
        }

        private static Long topicId(Map<String, Object> body) {
            return ((Number) body.get("topicId")).longValue();
        }

        private static Set<Long> accountIds(Map<String, Object> body) {
            Set<Long> members = ConcurrentHashMap.newKeySet();
            ((Collection<?>) body.get("member")).forEach(x -> members.add(((Number) x).longValue()));
            return members;
        }
    }
}
