package com.valnetra.framework.utilities.file;

/**
 * I am a placeholder for the Excel File utilities
 */
public class ExcelFile {

}
