package com.jalvivik.uom.api;

import com.jalvivik.mscore.base.controller.JalvivikBaseApi;
import com.jalvivik.uom.dto.post.request.PostBaseRequestDTO;
import com.jalvivik.uom.dto.post.request.PostMoveRequestDTO;
import com.jalvivik.uom.dto.post.request.PostQueryRequestDTO;
import com.jalvivik.uom.entity.OrgMember;
import com.jalvivik.uom.entity.Post;
import com.jalvivik.uom.hystrix.PostFallBack;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 岗位 Api
 *
 */
@Api(tags = "uom_post:岗位")
@FeignClient(value = "JALVIVIK-UOM", fallback = PostFallBack.class, path = PostApi._PATH)
public interface PostApi extends JalvivikBaseApi<Post> {

    /**
     * Prefix for this client's calls to JALVIVIK-UOM, and it covers routes inherited from
     * JalvivikBaseApi too. disableOrg is mapped to /disable, not to its method name, so it goes out
     * as POST /post/disable. The URL comes only from the prefix and the mapping value, so renaming
     * the Java method leaves it unchanged. Changing this value moves every route here, and the
     * serving side must match it.
     */
    String _PATH = "/post";

    /**
     * 岗位列表（根据组织节点）<br/>
     *
     * @param request 请求参数
     * @return 岗位列表
     */
    @ApiOperation(value = "岗位列表（根据组织节点）")
    @RequestMapping(value = "/list", method = RequestMethod.POST)
    List<Post> list(@Valid @RequestBody PostQueryRequestDTO request);

    /**
     * 启用岗位<br/>
     *
     * @param request 请求参数
     * @return 操作结果
     */
    @ApiOperation(value = "启用岗位")
    @RequestMapping(value = "/enable", method = RequestMethod.POST)
    boolean enable(@Valid @RequestBody PostBaseRequestDTO request);

    /**
     * 停用岗位<br/>
     *
     * @param request 请求参数
     * @return 操作结果
     */
    @ApiOperation(value = "停用岗位")
    @RequestMapping(value = "/disable", method = RequestMethod.POST)
    boolean disableOrg(@Valid @RequestBody PostBaseRequestDTO request);

    /**
     * 移动岗位<br/>
     *
     * @param request 请求参数
     * @return 操作结果
     */
    @ApiOperation(value = "移动岗位")
    @RequestMapping(value = "/move", method = RequestMethod.POST)
    boolean move(@Valid @RequestBody PostMoveRequestDTO request);

    /**
     * 获取岗位成员数据<br/>
     *
     * @param request 请求参数
     * @return 岗位成员数据
     */
    @ApiOperation(value = "获取岗位成员数据")
    @RequestMapping(value = "/postMembers", method = RequestMethod.POST)
    List<OrgMember> postMembers(@Valid @RequestBody PostBaseRequestDTO request);
}
