/*
 * Plain holder for upgrade package data sent by a server, with every field kept as a string;
 * toString joins all fields into one labelled line.
 */
package unnamed;

/**
 * 对应从服务端获取的升级包实体
 */
public class AdvertInfo {
	public String fileUrl;
	public String appId;
	public String title;
	public String apkVerCode;
	public String apkVerName;
	public String state;
	public String note;
	public String upgradeType;
	@Override
	public String toString() {
		return "appid:"+ appId+", fileurl:"+fileUrl+", title:"+title+", apkvername"+apkVerName+", apkvercode:"+apkVerCode+", state:"+state
				+ ", note:"+note + ", upgradetype:"+upgradeType;
	}
}
