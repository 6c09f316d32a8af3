/*
 * Stand-in for the account service's client library (com.jalvivik.uim), which no registry serves:
 * the Feign client of the accounts of JALVIVIK-UIM.
 */
package com.jalvivik.uim.api;

import com.jalvivik.mscore.base.controller.JalvivikBaseApi;
import com.jalvivik.uim.entity.Account;

import org.springframework.cloud.openfeign.FeignClient;

@FeignClient(value = "JALVIVIK-UIM", path = AccountApi._PATH)
public interface AccountApi extends JalvivikBaseApi<Account> {

    String _PATH = "/account";
}
