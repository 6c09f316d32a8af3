/*
 * MyBatis-Plus mapper for OrgMember. BaseMapper supplies the generic CRUD calls, alongside two
 * batch methods that take an amount and a list of ids.
 */
package com.jalvivik.uom.biz.mapper;

import com.jalvivik.uom.entity.OrgMember;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrgMemberMapper extends BaseMapper<OrgMember> {

    int sortAddByIds(@Param("addNum") int addNum, @Param("ids") List<Long> ids);

    int sortSubByIds(@Param("subNum") int subNum, @Param("ids") List<Long> ids);
}
