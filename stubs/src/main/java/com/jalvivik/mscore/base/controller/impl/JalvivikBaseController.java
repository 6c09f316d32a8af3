/*
 * Stand-in for the maker's service framework (com.jalvivik.mscore), which no registry serves:
 * serves the JalvivikBaseApi routes through the controller's service.
 */
package com.jalvivik.mscore.base.controller.impl;

import com.jalvivik.mscore.base.controller.JalvivikBaseApi;
import com.jalvivik.mscore.base.service.JalvivikBaseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class JalvivikBaseController<S extends JalvivikBaseService<T>, T> implements JalvivikBaseApi<T> {

    @Autowired
    protected S baseService;

    @Override
    public T get(Long id) {
        return baseService.getById(id);
    }

    @Override
    public List<T> getByIds(List<Long> ids) {
        return baseService.getByIds(ids);
    }

    @Override
    public boolean saveOrUpdate(T entity) {
        return baseService.saveOrUpdate(entity);
    }

    @Override
    public boolean saveOrUpdateBatch(List<T> entities) {
        return baseService.saveOrUpdateBatch(entities);
    }

    @Override
    public boolean removeById(Long id) {
        return baseService.removeById(id);
    }

    @Override
    public boolean removeByIds(List<Long> ids) {
        return baseService.removeByIds(ids);
    }
}
