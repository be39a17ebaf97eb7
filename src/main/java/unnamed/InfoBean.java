/*
 * Plain holder for seven text fields of one record; getters are public while setters are
 * package-private, so only code in this package can fill an instance. The constructor sets
 * nothing, so every getter returns null until its setter runs.
 */
package unnamed;

public class InfoBean
{
	private String	name;
	private String	type;
	private String	code;
	private String	date;
	private String	status;
	private String	remark;
	private String	description;
	
	public String getName()
	{
		return name;
	}
	void setName(String name)
	{
		this.name = name;
	}
	public String getType()
	{
		return type;
	}
	void setDescription(String description)
	{
		this.description = description;
	}
	public String getCode()
	{
		return code;
	}
	void setType(String type)
	{
		this.type = type;
	}
	public String getDate()
	{
		return date;
	}
	void setCode(String code)
	{
		this.code = code;
	}
	public String getStatus()
	{
		return status;
	}
	void setDate(String date)
	{
		this.date = date;
	}
	public String getRemark()
	{
		return remark;
	}
	void setStatus(String status)
	{
		this.status = status;
	}
	public String getDescription()
	{
		return description;
	}
	void setRemark(String remark)
	{
		this.remark = remark;
	}
}
