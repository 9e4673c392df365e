/*
 * Carries raw source text, a message, a mark id and a report string, all starting empty rather
 * than null, plus a fixed three-slot error array.
 */
package com.letv.loginsdk.bean;

public class DataHull {

	public int dataType;
	public int errMsg;
	public String sourceData;
	public String message;
	public String markId;
	public String reportErrorString;

	public DataHull() {
		super();
		sourceData = "";
		message = "";
		markId = "";
		reportErrorString = "";
		errorInfo = new String[3];
	}

	public final String errorInfo[];

	/**
	 * Indexes outside 0 to 2 are ignored silently, so addErrorInfo(3, "x") changes nothing.
	 */
	public void addErrorInfo(final int index, String error) {
		if (index >= 3 || index < 0)
			return;
		errorInfo[index] = error;
	}

	public final String[] getErrorInfo() {
		return errorInfo;
	}


}
