/*
 * Splits the raw result on semicolons and keeps the text inside resultStatus={...}; a null or
 * non-matching input leaves the status as an empty string.
 */
package unnamed;

/**
 * 支付宝 SDK 的支付结果: resultStatus={..};memo={..};result={..}
 */
class PayResultParser
{
	private String resultStatus = "";

	PayResultParser(String rawResult)
	{
		if (rawResult == null)
		{
			return;
		}
		for (String item : rawResult.split(";"))
		{
			if (item.startsWith("resultStatus={") && item.endsWith("}"))
			{
				resultStatus = item.substring("resultStatus={".length(), item.length() - 1);
			}
		}
	}

	String getResultStatus()
	{
		return resultStatus;
	}
}
