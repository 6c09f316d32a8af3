/*
 * Stand-in for the maker's service framework (com.jalvivik.mscore), which no registry serves:
 * the routes every Api inherits. One interface serves both the Feign client and the controller.
 */
package com.jalvivik.mscore.base.controller;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

public interface JalvivikBaseApi<T> {

    @ApiOperation(value = "根据ID查询")
    @RequestMapping(value = "/get", method = RequestMethod.GET)
    T get(@RequestParam("id") Long id);

    @ApiOperation(value = "根据ID集合查询")
    @RequestMapping(value = "/getByIds", method = RequestMethod.POST)
    List<T> getByIds(@RequestBody List<Long> ids);

    @ApiOperation(value = "新增或修改")
    @RequestMapping(value = "/saveOrUpdate", method = RequestMethod.POST)
    boolean saveOrUpdate(@RequestBody T entity);

    @ApiOperation(value = "批量新增或修改")
    @RequestMapping(value = "/saveOrUpdateBatch", method = RequestMethod.POST)
    boolean saveOrUpdateBatch(@RequestBody List<T> entities);

    @ApiOperation(value = "根据ID删除")
    @RequestMapping(value = "/removeById", method = RequestMethod.POST)
    boolean removeById(@RequestParam("id") Long id);

    @ApiOperation(value = "根据ID集合删除")
    @RequestMapping(value = "/removeByIds", method = RequestMethod.POST)
    boolean removeByIds(@RequestBody List<Long> ids);
}
