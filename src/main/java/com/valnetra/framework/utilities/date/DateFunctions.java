package com.valnetra.framework.utilities.date;

/**
 * No members yet, so there are no date operations to call.
 */
public class DateFunctions {
// TODO: Functions used to pick current date from system and convert to any specific format or perform date operations
}
