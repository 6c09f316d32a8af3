/*
 * Service for PostMember entities that has only the inherited JalvivikBaseService methods.
 */
package com.jalvivik.uom.biz.service;

import com.jalvivik.mscore.base.service.JalvivikBaseService;
import com.jalvivik.uom.entity.PostMember;

public interface PostMemberService extends JalvivikBaseService<PostMember> {

}
