package unnamed;

/**
 * The data element of an order response.
 */
public class DataInfo {
	public String language;
	public String region;
	public OrderDetail order;
	public AttachInfo attach;
	/** 订单号 (TV vendor pay) */
	public ValueInfo tradeId;
	/** 应用编号 (TV vendor pay) */
	public ValueInfo appCode;
}
