/*
 * Integer codes for blacklist operations: query, insert, delete, and check whether a user is
 * listed.
 */
package com.quadatec.videochatsdk.api;

public class BlackInfoOperationType {
	// 1-添加；2-删除；0-查询；3-检查是否在黑名单里。
	public static final int QUERY = 0;
	public static final int INSERT = 1;
	public static final int DELETE = 2;
	public static final int CHECK = 3;
}
