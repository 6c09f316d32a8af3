package com.jalvivik.uom.constant;

/**
 * @name: ApplicationInfo
 * @description: 应用信息
 */
public class ApplicationInfo {

    /**
     * 微服务名称
     *
     * @constant JALVIVIK_SERVICE_NAME
     */
    public final static String JALVIVIK_SERVICE_NAME = "JALVIVIK-UOM";
    /**
     * 基础路由地址
     *
     * @constant JALVIVIK_BASE_PATH
     */
    public final static String JALVIVIK_BASE_PATH = "";
}
