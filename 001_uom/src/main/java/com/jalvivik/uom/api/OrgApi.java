/*
 * Declares a Spring Cloud OpenFeign client that calls the JALVIVIK-UOM service for organization
 * nodes, which cover both institutions and groups. Its calls query nodes and their members, create
 * or update groups, enable, disable and move nodes, move and sync members, and look up roots and
 * IDs by account or name. Every call declared here is a POST. Most send one JSON request body,
 * while getAllOrgIds, getOrganizationOrgs, checkHasRootOrg and getRootOrg send only query
 * parameters, and getLoginUserOrgs sends nothing. Generic routes typed to Org come from
 * JalvivikBaseApi, and OrgFallBack is named as the fallback when a call fails.
 */
package com.jalvivik.uom.api;

import com.jalvivik.mscore.base.controller.JalvivikBaseApi;
import com.jalvivik.uom.dto.org.OrgInitDTO;
import com.jalvivik.uom.dto.org.request.GroupDTO;
import com.jalvivik.uom.dto.org.request.OrgBaseRequestDTO;
import com.jalvivik.uom.dto.org.request.OrgMemberMoveRequestDTO;
import com.jalvivik.uom.dto.org.request.OrgMoveRequestDTO;
import com.jalvivik.uom.dto.org.request.OrgNodeRequestDTO;
import com.jalvivik.uom.dto.org.request.OrgQueryDTO;
import com.jalvivik.uom.dto.org.response.MemberOrgDTO;
import com.jalvivik.uom.dto.org.response.OrgDTO;
import com.jalvivik.uom.dto.org.response.OrgMemberDTO;
import com.jalvivik.uom.dto.org.response.OrgMemberInfoDTO;
import com.jalvivik.uom.entity.Org;
import com.jalvivik.uom.hystrix.OrgFallBack;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 组织节点 Api
 *
 */
@Api(tags = "uom_org:组织节点")
@FeignClient(value = "JALVIVIK-UOM", fallback = OrgFallBack.class, path = OrgApi._PATH)
public interface OrgApi extends JalvivikBaseApi<Org> {

    /**
     * Prefix for this client's calls to JALVIVIK-UOM, and it also covers routes inherited from
     * JalvivikBaseApi. For example, list goes out as POST /org/list with the query as its body,
     * and getAllOrgIds(5, true) goes out as POST /org/getAllOrgIds?id=5&includeAllChildren=true.
     * The URL comes only from this prefix and each mapping value, so renaming a Java method leaves
     * its route unchanged. Changing this value moves every route here, and the serving side must
     * match it.
     */
    String _PATH = "/org";

    /**
     * 查询组织节点（含：机构、群组）<br/>
     * 1、查询指定节点（pid）下的全部组织节点；<br/>
     * 2、配置组织账号（orgAccountId）、 节点类型（type）和节点状态（state）；<br/>
     *
     * @param query 查询条件
     * @return 符合条件的节点
     */
    @ApiOperation(value = "查询组织节点（含：机构、群组）",
            notes = "查询组织节点清单 1、查询指定节点（pid）下的全部组织节点； 2、配置组织账号（orgAccountId）、 节点类型（type）和节点状态（state）")
    @RequestMapping(value = "/list", method = RequestMethod.POST)
    List<OrgDTO> list(@Valid @RequestBody OrgQueryDTO query);

    /**
     * 查询群组（和我相关）<br/>
     * 当 orgAccountId=0 时，即为个人创建的群组，不属于任何组织。<br/>
     * 当 orgAccountId=-1 是，即查询个人相关的 所有群组。<br/>
     *
     * @param request 组织请求实体
     * @return 群组列表
     */
    @ApiOperation(value = "查询群组（和我相关）",
            notes = "当 orgAccountId=0 时，即为个人创建的群组，不属于任何组织。 "
                    + "当 orgAccountId=-1 是，即查询个人相关的 所有群组。")
    @RequestMapping(value = "/groups", method = RequestMethod.POST)
    List<Org> groups(@Valid @RequestBody OrgBaseRequestDTO request);

    /**
     * 创建群组<br/>
     *
     * @param group 群组信息
     * @return 群组
     */
    @ApiOperation(value = "创建群组")
    @RequestMapping(value = "/createOrUpdateGroup", method = RequestMethod.POST)
    Org createOrUpdateGroup(@Valid @RequestBody GroupDTO group);

    /**
     * 查询组织节点成员<br/>
     *
     * @param request 请求参数
     * @return 成员列表
     */
    @ApiOperation(value = "查询组织节点成员")
    @RequestMapping(value = "/orgMembers", method = RequestMethod.POST)
    List<OrgMemberInfoDTO> orgMembers(@Valid @RequestBody OrgNodeRequestDTO request);

    /**
     * 查询组织节点成员（带详情信息）<br/>
     *
     * @param request 请求参数
     * @return 成员列表
     */
    @ApiOperation(value = "查询组织节点成员（带详情信息）")
    @RequestMapping(value = "/orgMemberDtoList", method = RequestMethod.POST)
    List<OrgMemberDTO> orgMemberDtoList(@Valid @RequestBody OrgNodeRequestDTO request);

    /**
     * 启用组织节点<br/>
     *
     * @param request 请求参数
     * @return 操作结果
     */
    @ApiOperation(value = "启用组织节点")
    @RequestMapping(value = "/enableOrg", method = RequestMethod.POST)
    boolean enableOrg(@Valid @RequestBody OrgNodeRequestDTO request);

    /**
     * 停用组织节点<br/>
     *
     * @param request 请求参数
     * @return 操作结果
     */
    @ApiOperation(value = "停用组织节点")
    @RequestMapping(value = "/disableOrg", method = RequestMethod.POST)
    boolean disableOrg(@Valid @RequestBody OrgNodeRequestDTO request);

    /**
     * 移动节点<br/>
     *
     * @param request 请求参数
     * @return 操作结果
     */
    @ApiOperation(value = "移动节点")
    @RequestMapping(value = "/move", method = RequestMethod.POST)
    boolean move(@Valid @RequestBody OrgMoveRequestDTO request);

    /**
     * 移动组织成员<br/>
     *
     * @param request 请求参数
     * @return 操作结果
     */
    @ApiOperation(value = "移动组织成员")
    @RequestMapping(value = "/moveMember", method = RequestMethod.POST)
    boolean moveMember(@Valid @RequestBody OrgMemberMoveRequestDTO request);

    /**
     * 同步组织成员<br/>
     *
     * @param request 请求参数
     * @return 同步结果
     */
    @ApiOperation(value = "同步组织成员")
    @RequestMapping(value = "/doSynchronizationTopic", method = RequestMethod.POST)
    Long doSynchronizationTopic(@Valid @RequestBody OrgNodeRequestDTO request);

    /**
     * 查询成员的组织<br/>
     *
     * @param memberIds 成员ID
     * @return 成员组织列表
     */
    @ApiOperation(value = "查询成员的组织")
    @RequestMapping(value = "/getMemberOrgs", method = RequestMethod.POST)
    List<MemberOrgDTO> getMemberOrgs(@Valid @RequestBody List<Long> memberIds);

    /**
     * 查询机构的ID集合<br/>
     *
     * @param id                 节点ID
     * @param includeAllChildren 是否包括所有子节点
     * @return 节点Id列表
     */
    @ApiOperation(value = "查询机构的ID集合")
    @RequestMapping(value = "/getAllOrgIds", method = RequestMethod.POST)
    List<Long> getAllOrgIds(@RequestParam("id") Long id, @RequestParam("includeAllChildren") Boolean includeAllChildren);

    /**
     * 初始化组织机构根结点数据<br/>
     *
     * @param request 请求参数
     * @return true 初始化成功，false 初始化失败
     */
    @ApiOperation(value = "初始化组织机构根结点数据")
    @RequestMapping(value = "/initOrg", method = RequestMethod.POST)
    boolean initOrg(@Valid @RequestBody OrgInitDTO request);

    /**
     * 查询组织下的机构列表信息<br/>
     *
     * @param orgAccountId 组织账号Id
     * @return 机构列表信息
     */
    @ApiOperation(value = "查询组织下的机构列表信息")
    @RequestMapping(value = "/getOrganizationOrgs", method = RequestMethod.POST)
    List<Org> getOrganizationOrgs(@RequestParam("orgAccountId") Long orgAccountId);

    /**
     * 根据机构名称查询机构信息<br/>
     *
     * @param name 机构名称
     * @return 机构信息
     */
    @ApiOperation(value = "根据机构名称查询机构信息")
    @RequestMapping(value = "/getOrgByName", method = RequestMethod.POST)
    Org getOrgByName(@Valid @RequestBody String name);

    /**
     * 检查组织账号是否有根组织机构<br/>
     *
     * @param orgAccountId 组织账号Id
     * @return true 有，false 没有
     */
    @ApiOperation(value = "检查组织账号是否有根组织机构")
    @RequestMapping(value = "/checkHasRootOrg", method = RequestMethod.POST)
    boolean checkHasRootOrg(@RequestParam("orgAccountId") Long orgAccountId);


    /**
     * 获取组织账号根组织机构<br/>
     *
     * @param orgAccountId 组织账号Id
     * @return 组织账号根组织机构
     */
    @ApiOperation(value = "获取组织账号根组织机构")
    @RequestMapping(value = "/getRootOrg", method = RequestMethod.POST)
    Org getRootOrg(@RequestParam("orgAccountId") Long orgAccountId);

    /**
     * 获取当前登录人的所有组织机构数据<br/>
     *
     * @return 当前登录人的所有组织机构数据
     */
    @ApiOperation(value = "获取当前登录人的所有组织机构数据")
    @RequestMapping(value = "/getLoginUserOrgs", method = RequestMethod.POST)
    List<Org> getLoginUserOrgs();
}
