/*
 * MyBatis-Plus mapper for Org. BaseMapper supplies the generic CRUD calls, and two batch methods
 * each take an amount and a list of ids.
 */
package com.jalvivik.uom.biz.mapper;

import com.jalvivik.uom.entity.Org;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrgMapper extends BaseMapper<Org> {

    int sortAddByIds(@Param("addNum") int addNum, @Param("ids") List<Long> ids);

    int sortSubByIds(@Param("subNum") int subNum, @Param("ids") List<Long> ids);
}
