/*
 * Helper bean that fetches accounts and persons through AccountApi and PersonApi and turns list
 * results into maps keyed by entity id, for package-level use by other service classes.
 */
package com.jalvivik.uom.biz.service.impl;

import com.jalvivik.mscore.base.entity.BaseEntity;
import com.jalvivik.uim.api.AccountApi;
import com.jalvivik.uim.api.PersonApi;
import com.jalvivik.uim.entity.Account;
import com.jalvivik.uim.entity.Person;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class BaseService {

    @Autowired
    private AccountApi accountApi;
    @Autowired
    private PersonApi personApi;

    /**
     * Null or empty ids skip the remote call. Otherwise each returned Account is keyed by its own
     * id, and Collectors.toMap throws if two share an id.
     */
    Map<Long, Account> getAccountMap(List<Long> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return new HashMap<>(0);
        }
        return accountApi.getByIds(ids).stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity()));
    }

    Account getAccount(Long id) {
        return accountApi.get(id);
    }

    Map<Long, Person> getPersonMap(List<Long> accountIds) {
        if (CollectionUtils.isEmpty(accountIds)) return new HashMap<>(0);
        // Same pattern as getAccountMap; the keys come from BaseEntity::getId of each returned
        // Person.
        return personApi.getPersons(accountIds).stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity()));
    }
}
