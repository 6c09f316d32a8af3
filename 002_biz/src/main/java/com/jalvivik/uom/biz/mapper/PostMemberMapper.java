/*
 * MyBatis-Plus mapper for PostMember that uses only the generic BaseMapper methods.
 */
package com.jalvivik.uom.biz.mapper;

import com.jalvivik.uom.entity.PostMember;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface PostMemberMapper extends BaseMapper<PostMember> {
}
