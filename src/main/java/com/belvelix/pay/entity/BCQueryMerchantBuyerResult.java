/*
 * Adds a list of merchant buyers to the common REST result, returned as is.
 */
package com.belvelix.pay.entity;

import java.util.List;

/**
 * Function: 查询商户买家列表的返回结果
 */
public class BCQueryMerchantBuyerResult extends BCRestfulCommonResult {

	private List<BCMerchantBuyer> users;

	public List<BCMerchantBuyer> getUsers() {
		return users;
	}

}
