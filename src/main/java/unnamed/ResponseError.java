package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class ResponseError
{
	private String note;
	private String code;

	public ResponseError(String note, String code)
	{
		this.note = note;
		this.code = code;
	}

	/**
	 * This is true only when /response/error exists and its type equals "false", ignoring case,
	 * which the protocol uses for success. A null document gives false.
	 */
	public static boolean isSuccess(Document response)
	{
		boolean result = false;
		
		if (response != null)
		{
			Node errorNode = XmlUtil.selectNode(response, "/response/error");
			
			if (errorNode != null)
			{
				String type = XmlUtil.getValue(errorNode, "type");
				result = "false".equalsIgnoreCase(type);
			}
		}
		
		return result;
	}

	public static String getErrorMessage(Document response)
	{
		String errorMessage = null;
		
		if (response != null)
		{
			Node errorNode = XmlUtil.selectNode(response, "/response/error");
			
			if (errorNode != null)
			{
				String type = XmlUtil.getValue(errorNode, "type");
				
				// This is the reverse of isSuccess: a message is built only when type is not
				// "false".
				if (!"false".equalsIgnoreCase(type))
				{
					String note = XmlUtil.getValue(errorNode, "note");
					String code = XmlUtil.getValue(errorNode, "code");
					
					if (!StringUtils.isBlank(code) && !StringUtils.isBlank(note))
					{
						// For example, note "bad" and code "12" give "bad[12]". Otherwise the
						// non-blank one is used, or else the literal "error".
						errorMessage = note + "[" + code + "]";
					}
					else if (!StringUtils.isBlank(note))
					{
						errorMessage = note;
					}
					else if (!StringUtils.isBlank(code))
					{
						errorMessage = code;
					}
					else
					{
						errorMessage = "error";
					}
				}
			}
		}

		return errorMessage;
	}

	public String getNote()
	{
		return note;
	}

	public String getCode()
	{
		return code;
	}
}
