/*
 * Starts the service with Spring Boot and registers the MyBatis mapper interfaces from the mapper
 * package. It also registers Feign clients for exactly the account, person and mask APIs listed,
 * so no other API interface is made into a client here.
 */
package com.jalvivik.uom.biz;

import com.jalvivik.cmc.api.MaskApi;
import com.jalvivik.uim.api.AccountApi;
import com.jalvivik.uim.api.PersonApi;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * 组织机构服务启动类
 */
@SpringBootApplication
@MapperScan("com.jalvivik.uom.biz.mapper")
@EnableFeignClients(clients = {AccountApi.class, PersonApi.class, MaskApi.class})
public class UomApplication {

    public static void main(String[] args) {
        SpringApplication.run(UomApplication.class, args);
    }
}
