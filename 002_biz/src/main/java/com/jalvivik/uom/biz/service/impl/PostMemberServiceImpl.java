package com.jalvivik.uom.biz.service.impl;

import com.jalvivik.mscore.base.service.impl.JalvivikBaseServiceImpl;
import com.jalvivik.uom.biz.mapper.PostMemberMapper;
import com.jalvivik.uom.biz.service.PostMemberService;
import com.jalvivik.uom.entity.PostMember;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 机构岗位成员表 服务实现类
 * </p>
 */
@Service
public class PostMemberServiceImpl extends JalvivikBaseServiceImpl<PostMemberMapper, PostMember> implements PostMemberService {

}
