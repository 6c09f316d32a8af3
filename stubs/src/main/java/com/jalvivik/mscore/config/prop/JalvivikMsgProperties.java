/*
 * Stand-in for the maker's service framework (com.jalvivik.mscore), which no registry serves:
 * where the message push server is (jalvivik.msg.server-host).
 */
package com.jalvivik.mscore.config.prop;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = "jalvivik.msg")
public class JalvivikMsgProperties {

    private String serverHost;
}
