/*
 * Spring service that fills the index at startup: once its dependencies are injected, it asks the
 * injected IndexLoader to load the index for today's date.
 */
package com.ixtavan.adserver.index;

import com.ixtavan.adserver.index.job.IndexLoader;
import com.ixtavan.commons.lang.utils.date.DateUtils;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Service;

@Service
public class IndexInitializer implements InitializingBean {
    private static final Logger logger = LoggerFactory.getLogger(IndexInitializer.class);

    @Resource
    private IndexLoader baseIndexLoader;

    /**
     * Spring calls this after baseIndexLoader is injected; any exception from the load propagates
     * out of this method.
     */
    public void afterPropertiesSet() throws Exception {
        logger.info("Initializing ...");
        baseIndexLoader.load(DateUtils.getToday());
    }
}
