package com.valnetra.framework.utilities.file;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Loads a properties file from the file system and never throws to the caller.
 */
public class ConfigProperties {

    /**
     * This method is used to read the config file and initialize all configured values to configuration object
     *
     * @param prmFilePath Properly formatted Property File to be read as Properties Object
     * @return Properties Object
     */
    public Properties readConfigFile(String prmFilePath) {
        FileInputStream inputStream = null;
        Properties configurations = new Properties();
        try {
            // The inner catch lets a missing file leave inputStream null, so control reaches the
            // explicit throw below. That throw is then caught and printed by the outer catch.
            try {
                inputStream = new FileInputStream(prmFilePath);
            } catch (FileNotFoundException Ex) {
                Ex.printStackTrace();
            }
            // Only a non-null stream is loaded. In every failure case the returned object is empty
            // rather than null.
            if (inputStream != null) {
                configurations.load(inputStream);
            } else {
                throw new FileNotFoundException("Property File '" + prmFilePath + "' not found in the classpath");
            }
        } catch (Exception Ex) {
            Ex.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released even when load fails partway.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException Ex) {
                Ex.printStackTrace();
            }
        }
        return configurations;
    }

}
