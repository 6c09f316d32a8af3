/*
 * Stand-in for the maker's service framework (com.jalvivik.mscore), which no registry serves:
 * the base service implementation, on MyBatis-Plus ServiceImpl.
 */
package com.jalvivik.mscore.base.service.impl;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.jalvivik.mscore.base.service.JalvivikBaseService;

public class JalvivikBaseServiceImpl<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> implements JalvivikBaseService<T> {
}
