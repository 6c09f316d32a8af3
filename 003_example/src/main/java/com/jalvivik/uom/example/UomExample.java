package com.jalvivik.uom.example;

import com.baomidou.mybatisplus.autoconfigure.IdentifierGeneratorAutoConfiguration;
import com.jalvivik.mscore.context.RequestContextHolder;
import com.jalvivik.uom.api.OrgApi;
import com.jalvivik.uom.api.OrgMemberApi;
import com.jalvivik.uom.api.OrgMemberOpenApi;
import com.jalvivik.uom.api.PostApi;
import com.jalvivik.uom.api.PostMemberApi;
import com.jalvivik.uom.dto.post.request.PostQueryRequestDTO;
import com.jalvivik.uom.entity.Org;

import feign.RequestInterceptor;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

/**
 * 组织机构服务调用示例：another service as it calls JALVIVIK-UOM through the Feign clients of
 * 001_uom, with their fallbacks, as the account uom.example.account-id of the org account
 * uom.example.org-account-id. It prints what the service answers about that org account.
 */
@SpringBootApplication(scanBasePackages = {"com.jalvivik.uom.example", "com.jalvivik.uom.hystrix"},
        exclude = {DataSourceAutoConfiguration.class, IdentifierGeneratorAutoConfiguration.class})
@EnableFeignClients(clients = {OrgApi.class, OrgMemberApi.class, OrgMemberOpenApi.class, PostApi.class, PostMemberApi.class})
public class UomExample {

    public static void main(String[] args) {
        ConfigurableApplicationContext context = start(args);
        Long orgAccountId = context.getEnvironment().getProperty("uom.example.org-account-id", Long.class);
        OrgApi orgApi = context.getBean(OrgApi.class);
        System.out.println("checkHasRootOrg: " + orgApi.checkHasRootOrg(orgAccountId));
        Org root = orgApi.getRootOrg(orgAccountId);
        Long rootId = root == null ? null : root.getId();
        System.out.println("getRootOrg: " + rootId + " " + root);
        System.out.println("getAllOrgIds: " + orgApi.getAllOrgIds(rootId, true));
        System.out.println("posts of the root: " + context.getBean(PostApi.class).list(new PostQueryRequestDTO(rootId, null)));
        // the circuit breaker's idle threads would keep the JVM up for another minute
        System.exit(SpringApplication.exit(context));
    }

    /** Starts the caller with its own settings, uom-example.yml. */
    public static ConfigurableApplicationContext start(String... args) {
        return new SpringApplicationBuilder(UomExample.class).properties("spring.config.name=uom-example").run(args);
    }

    /** Every call names the caller's account and org account, as the service expects. */
    @Bean
    public RequestInterceptor callerHeaders(@Value("${uom.example.account-id}") Long accountId,
                                            @Value("${uom.example.org-account-id}") Long orgAccountId) {
        return template -> template.header(RequestContextHolder.ACCOUNT_ID, String.valueOf(accountId))
                .header(RequestContextHolder.ORG_ACCOUNT_ID, String.valueOf(orgAccountId));
    }
}
