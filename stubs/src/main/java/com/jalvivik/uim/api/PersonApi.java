/*
 * Stand-in for the account service's client library (com.jalvivik.uim), which no registry serves:
 * the Feign client of the persons of JALVIVIK-UIM.
 */
package com.jalvivik.uim.api;

import com.jalvivik.mscore.base.controller.JalvivikBaseApi;
import com.jalvivik.uim.entity.Person;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(value = "JALVIVIK-UIM", path = PersonApi._PATH)
public interface PersonApi extends JalvivikBaseApi<Person> {

    String _PATH = "/person";

    @RequestMapping(value = "/getPersons", method = RequestMethod.POST)
    List<Person> getPersons(@RequestBody List<Long> accountIds);
}
