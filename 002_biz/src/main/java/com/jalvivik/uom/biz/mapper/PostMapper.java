/*
 * MyBatis-Plus mapper for Post. BaseMapper supplies the generic CRUD calls, plus two batch methods
 * that each take an amount and a list of ids.
 */
package com.jalvivik.uom.biz.mapper;

import com.jalvivik.uom.entity.Post;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PostMapper extends BaseMapper<Post> {

    int sortAddByIds(@Param("addNum") int addNum, @Param("ids") List<Long> ids);

    int sortSubByIds(@Param("subNum") int subNum, @Param("ids") List<Long> ids);
}
