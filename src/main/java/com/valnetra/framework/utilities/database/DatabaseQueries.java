/*
 * Declares an enum with no constants, so it has no values.
 */
package com.valnetra.framework.utilities.database;

public enum DatabaseQueries {
    ;
}
