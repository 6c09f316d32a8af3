/*
 * Stand-in for the maker's service framework (com.jalvivik.mscore), which no registry serves:
 * the base service, a MyBatis-Plus IService.
 */
package com.jalvivik.mscore.base.service;

import com.baomidou.mybatisplus.extension.service.IService;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public interface JalvivikBaseService<T> extends IService<T> {

    default List<T> getByIds(Collection<? extends Serializable> ids) {
        return listByIds(ids);
    }
}
