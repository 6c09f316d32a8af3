/*
 * Single-method service that saves org initialisation data from an OrgInitDTO and returns a
 * boolean.
 */
package com.jalvivik.uom.biz.service;

import com.jalvivik.uom.dto.org.OrgInitDTO;

public interface OrgInitService {
    boolean saveInitOrg(OrgInitDTO orgInitDto);
}
