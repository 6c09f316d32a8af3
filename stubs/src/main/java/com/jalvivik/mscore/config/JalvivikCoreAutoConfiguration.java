/*
 * Stand-in for the maker's service framework (com.jalvivik.mscore), which no registry serves:
 * what a service built on it gets by having it on the classpath. The request context of each HTTP
 * request, the org-account filter on column org_account_id while that context names one, the
 * insert fill of createBy, createTime and orgAccountId, the RestTemplate, the message server
 * settings, and a BizException's message answered to the caller.
 */
package com.jalvivik.mscore.config;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.handler.TenantLineHandler;
import com.baomidou.mybatisplus.extension.plugins.inner.TenantLineInnerInterceptor;
import com.jalvivik.mscore.config.prop.JalvivikMsgProperties;
import com.jalvivik.mscore.context.RequestContextHolder;
import com.jalvivik.mscore.exception.BizException;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.LongValue;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.filter.OncePerRequestFilter;

@Configuration(proxyBeanMethods = false)
@EnableConfigurationProperties(JalvivikMsgProperties.class)
@Import(JalvivikCoreAutoConfiguration.BizExceptionAdvice.class)
public class JalvivikCoreAutoConfiguration {

    @Bean
    public OncePerRequestFilter jalvivikRequestContextFilter() {
        return new OncePerRequestFilter() {
            @Override
            protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
                    throws ServletException, IOException {
                try {
                    RequestContextHolder.put(RequestContextHolder.ACCESS_TIME, LocalDateTime.now());
                    for (String key : new String[] {RequestContextHolder.ACCOUNT_ID, RequestContextHolder.ORG_ACCOUNT_ID}) {
                        String value = request.getHeader(key);
                        if (value != null && !value.isEmpty()) {
                            RequestContextHolder.put(key, Long.valueOf(value));
                        }
                    }
                    chain.doFilter(request, response);
                } finally {
                    RequestContextHolder.clear();
                }
            }
        };
    }

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        interceptor.addInnerInterceptor(new TenantLineInnerInterceptor(new TenantLineHandler() {
            @Override
            public Expression getTenantId() {
                return new LongValue(RequestContextHolder.getOrgAccountId());
            }

            @Override
            public String getTenantIdColumn() {
                return RequestContextHolder.ORG_ACCOUNT_ID;
            }

            @Override
            public boolean ignoreTable(String tableName) {
                return RequestContextHolder.getOrgAccountId() == null;
            }
        }));
        return interceptor;
    }

    @Bean
    public MetaObjectHandler insertFillHandler() {
        return new MetaObjectHandler() {
            @Override
            public void insertFill(MetaObject metaObject) {
                strictInsertFill(metaObject, "createBy", Long.class, RequestContextHolder.getAccountId());
                strictInsertFill(metaObject, "createTime", LocalDateTime.class, LocalDateTime.now());
                strictInsertFill(metaObject, "orgAccountId", Long.class, RequestContextHolder.getOrgAccountId());
            }

            @Override
            public void updateFill(MetaObject metaObject) {
            }
        };
    }

    @Bean
    @ConditionalOnMissingBean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }

    @RestControllerAdvice
    public static class BizExceptionAdvice {

        @ExceptionHandler(BizException.class)
        public ResponseEntity<Map<String, String>> handle(BizException e) {
            return ResponseEntity.badRequest().body(Collections.singletonMap("message", e.getMessage()));
        }
    }
}
