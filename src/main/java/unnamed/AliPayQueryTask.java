/*
 * Runnable that asks the given AliPayHelper to query the order's payment status.
 */
package unnamed;

/**
 * 查询支付宝订单状态
 */
class AliPayQueryTask implements Runnable
{
	final AliPayHelper helper;

	AliPayQueryTask(AliPayHelper helper)
	{
		this.helper = helper;
	}

	@Override
	public void run()
	{
		helper.queryPayStatus();
	}
}
