// Stand-in for the selsarix TV vendor's pay API OrderData (billing): only the members this project calls.
package com.selsarix.ccapi;

public class OrderData {
	String appcode;
	String productName;
	double amount;
	String productType;
	String specialType;
	String tradeId;

	public void setappcode(String appcode) {
		this.appcode = appcode;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setamount(double amount) {
		this.amount = amount;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setSpecialType(String specialType) {
		this.specialType = specialType;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}
}
