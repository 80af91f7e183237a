/*
 * Loads adserver.properties once, when the class is initialized, and looks up single keys; absent
 * keys give null.
 */
package com.ixtavan.adserver.base.conf;

import com.ixtavan.commons.lang.utils.PropertiesReader;

import java.util.Properties;

public class AdServerProperties {
    
    private static Properties prop = PropertiesReader.getProperties("adserver.properties");
    
    public static String getProperty(String name) {
        return prop.getProperty(name);
    }
}
