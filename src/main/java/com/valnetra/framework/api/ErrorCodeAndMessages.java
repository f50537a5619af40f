/*
 * Ties each error code constant to a fixed message string, returned by get_ErrorMessage.
 */
package com.valnetra.framework.api;

public enum ErrorCodeAndMessages{
	E1000("ERROR 1000"),
	E2000("ERROR 2000"),
	E3000("ERROR 3000");

	String errMessage;

	private ErrorCodeAndMessages(String prmErrorMessage)
	{
		this.errMessage = prmErrorMessage;
	}

	public String get_ErrorMessage()
	{
		return this.errMessage;
	}
}
