/*
 * Adds a created-object id to the common REST result, readable only through getId.
 */
package com.belvelix.pay.entity;

/**
 * Function: 带有创建 id 的返回结果
 */
public class BCObjectIdResult extends BCRestfulCommonResult {

	private String id;

	public BCObjectIdResult(Integer resCode, String resMsg, String desc) {
		super(resCode, resMsg, desc);
	}

	public String getId() {
		return id;
	}

}
