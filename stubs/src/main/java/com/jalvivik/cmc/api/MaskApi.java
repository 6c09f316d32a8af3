/*
 * Stand-in for the code-mask service's client library (com.jalvivik.cmc), which no registry serves:
 * the Feign client of JALVIVIK-CMC, which hands out code paths.
 */
package com.jalvivik.cmc.api;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "JALVIVIK-CMC", path = MaskApi._PATH)
public interface MaskApi {

    String _PATH = "/mask";

    @RequestMapping(value = "/getMaskByParent", method = RequestMethod.POST)
    String getMaskByParent(@RequestParam("className") String className,
                           @RequestParam(value = "parentMask", required = false) String parentMask);
}
