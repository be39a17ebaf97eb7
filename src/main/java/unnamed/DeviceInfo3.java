/*
 * Holds one device's identity, token, activation and licence values in memory as plain fields with
 * getters and setters, and reset puts every field back to the value its initializer gives.
 */
package unnamed;

public class DeviceInfo3 {
	private String sessionKey = "";
	private String userName="";
	private String userId="";
	private String deviceId="";
	private String deviceModel="";
	private String activeKey="";
	private String didToken="";
	private String token="";
	private boolean activated=false;
	/**
	 * -1 is the unset value, used by the initializer and by reset; the string fields start as
	 * empty strings, so getters return "" rather than null until a setter stores null.
	 */
	private int licenseType = -1;
	private String licenseData="";
	
	/**
	 * Must be kept in step with the field initializers; a field added to one place and not the
	 * other makes a reset object differ from a newly built one.
	 */
	public void reset() {
		this.sessionKey ="";
		this.userName="";
		this.userId="";
		this.deviceId="";
		this.deviceModel="";
		this.activeKey="";
		this.didToken="";
		this.token="";
		this.activated=false;
		this.licenseType = -1;
		this.licenseData = "";
	}
	
	public void setLicenseType(int licenseType) {
		this.licenseType = licenseType;
	}

	public void setUserName(String username)
	{
		this.userName = username;
	}
	
	public void setActivated(boolean activated)
	{
		this.activated = activated;
	}
	
	public String getUserName()
	{
		return this.userName;
	}
	
	public void setUserId(String userid)
	{
		this.userId = userid;
	}
	
	public String getUserId()
	{
		return this.userId;
	}
	
	public void setDeviceModel(String deviceModel)
	{
		this.deviceModel=deviceModel;
	}
	
	public String getDeviceModel()
	{
		return this.deviceModel;
	}
	
	public void setActiveKey(String activeKey)
	{
		this.activeKey = activeKey;
	}
	
	public String getActiveKey()
	{
		return this.activeKey;
	}	
	
	public void setDidToken(String didToken)
	{
		this.didToken = didToken;
	}
	
	public String getDidToken()
	{
		return this.didToken;
	}
	
	public void setToken(String token)
	{
		this.token = token;
	}
	
	public String getToken()
	{
		return this.token;
	}
	
	public void setDeviceId(String deviceId)
	{
		this.deviceId = deviceId;
	}	
		
	public void setSessionKey(String key) {
		this.sessionKey = key;
	}
	
	public boolean isActivated() {
		return activated;
	}
	
	public int getLicenseType() {
		return licenseType;
	}
	
	public void setLicenseData(String licenseData) {
		this.licenseData = licenseData;
	}
	
    public String getDeviceId() {
    	return this.deviceId;
    }
	
	public String getSessionKey() {
		return this.sessionKey;
	}
	
	public String getLicenseData() {
		return licenseData;
	}
}
