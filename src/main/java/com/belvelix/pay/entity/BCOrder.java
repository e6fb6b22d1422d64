/*
 * Holds one order record, visible only inside this package. Its field names use underscores, while
 * its getters use camelCase. Each getter returns the stored value as is, null included.
 * create_time is protected and has no getter here.
 */
package com.belvelix.pay.entity;

class BCOrder {
	private String id;
	private String bill_no;
	protected Long create_time;
	private String channel;
	private String sub_channel;
	private String title;
	private String optional;
	private String message_detail;
	private Integer total_fee;

	// get method
	public String getId() {
		return this.id;
	}

	public String getBillNum() {
		return this.bill_no;
	}

	public Integer getTotalFee() {
		return this.total_fee;
	}

	public String getChannel() {
		return this.channel;
	}

	public String getSubChannel() {
		return this.sub_channel;
	}

	public String getTitle() {
		return this.title;
	}

	public String getOptional() {
		return this.optional;
	}

	public String getMessageDetail() {
		return this.message_detail;
	}

}
