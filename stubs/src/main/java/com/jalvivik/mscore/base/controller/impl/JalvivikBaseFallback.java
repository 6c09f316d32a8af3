/*
 * Stand-in for the maker's service framework (com.jalvivik.mscore), which no registry serves:
 * the answers of the JalvivikBaseApi routes when the service cannot be reached.
 */
package com.jalvivik.mscore.base.controller.impl;

import com.jalvivik.mscore.base.controller.JalvivikBaseApi;

import java.util.ArrayList;
import java.util.List;

public class JalvivikBaseFallback<T> implements JalvivikBaseApi<T> {

    @Override
    public T get(Long id) {
        return null;
    }

    @Override
    public List<T> getByIds(List<Long> ids) {
        return new ArrayList<T>(0);
    }

    @Override
    public boolean saveOrUpdate(T entity) {
        return false;
    }

    @Override
    public boolean saveOrUpdateBatch(List<T> entities) {
        return false;
    }

    @Override
    public boolean removeById(Long id) {
        return false;
    }

    @Override
    public boolean removeByIds(List<Long> ids) {
        return false;
    }
}
