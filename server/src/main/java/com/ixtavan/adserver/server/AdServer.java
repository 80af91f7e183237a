/*
 * Starts the ad server by building the Spring context from applicationContext.xml. main then
 * returns and leaves the context open.
 */
package com.ixtavan.adserver.server;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 广告服务器入口：创建 Spring 上下文（加载今天的索引，启动 HTTP 服务和定时加载任务），之后一直运行。
 */
public class AdServer {
    private static final Logger logger = LoggerFactory.getLogger(AdServer.class);

    public static void main(String[] args) {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
        // Closes the context, and the beans it manages, when the JVM shuts down.
        context.registerShutdownHook();
        logger.info("adserver started");
    }
}
