/*
 * Stand-in for the maker's com.ixtavan.commons library, which no registry serves:
 * only the members that the ad server calls.
 */
package com.ixtavan.commons.lang.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesReader {

    /** The named properties file, read from the classpath. */
    public static Properties getProperties(String name) {
        Properties prop = new Properties();
        try (InputStream in = PropertiesReader.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException(name + " not found on the classpath");
            }
            prop.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
        return prop;
    }
}
