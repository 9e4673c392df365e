package com.letv.tracker2.agnes;

import com.letv.tracker2.msg.bean.Version;

import java.io.Serializable;

/**
 * A widget of an app (App.createWidget), under the app's id, run id and version.
 */
public final class Widget implements Serializable {
	private final String appId;
	private final String appRunId;
	private final Version appVer;
	private final String id;

	Widget(String appId, String appRunId, Version appVer, String id) {
		this.appId = appId;
		this.appRunId = appRunId;
		this.appVer = appVer;
		this.id = id;
	}
}
