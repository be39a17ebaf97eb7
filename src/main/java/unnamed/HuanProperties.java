/*
 * Keeps device registration values in a static Properties object that class initialisation loads
 * from /data/huan/huan.properties. Getters read one key from that object and cache it in a
 * matching static field. Setters all go through writeProperty, which under a lock replaces the
 * object with a fresh load of /system/huan.properties, sets one key and stores that file back, so
 * once any setter runs, getters see the /system file rather than the /data file.
 */
package unnamed;

import android.util.Log;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class HuanProperties {
	static InputStream fileStream;
    static Properties properties;
    static String dnum;
    static String deviceModel;//设备型号
    static String activeKey;  //激活密钥
    static String didToken;
    static String token;
    static String huanId;
    static String licenseType;
    static String licenseData;
    static boolean active;	//激活状态
    private static final String TAG = "HuanClientAuth";
    private static final Lock WRITE_LOCK = new ReentrantLock();
    
    /**
     * A failed load leaves properties empty rather than null, so getters return null instead of
     * throwing.
     */
    static
    {
    	properties = new Properties();
	    try   
	    {   
	        fileStream = new FileInputStream("/data/huan/huan.properties");   
	        properties.load(fileStream);
	    }   
	    catch(Exception e)   
	    {
	        Log.e(TAG, "36  e:"+e);
	        try {
	        	if(fileStream!=null)
	        	{
	        	fileStream.close();
	            fileStream = null;
	        	}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
	        fileStream = null;
	        
	    }
	    finally{
	        try {
	        	if(fileStream!=null)
	        	{
	        	fileStream.close();
	            fileStream = null;
	        	}
			} catch (IOException e) {
				e.printStackTrace();
			}
	        fileStream = null;
	    }
	    active = false;
    }
    
    /**
     * String.valueOf turns a null argument into the text "null", which is stored and later read
     * back as that text.
     */
    public static void setDnum(String dnum)
    {
    	writeProperty("dnum",String.valueOf(dnum));
    }
    
    /**
     * The second parameter is the value stored under key. properties is replaced before loading,
     * so if reading the file fails, getters see an empty set until a later write succeeds; errors
     * are logged, not thrown.
     */
    public static void writeProperty(String key,String lastupdatetime) {
        Lock lock = WRITE_LOCK;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            lock.lock();
            properties = new Properties();
            fis = new FileInputStream("/system/huan.properties");
            properties.load(fis);
            fis.close();
            // 将Key-Value存入到pro属性列表中
            properties.setProperty(key, lastupdatetime);
            // 将更新后的properties存入到属性文件中
            fos = new FileOutputStream("/system/huan.properties");
            properties.store(fos, "Copyright (c) Example Labs");
            fos.close();
        } catch (Exception e) {
            Log.e(TAG, "85 e:"+e);
        } finally {
            IoUtils.closeSilently(fis);
            IoUtils.closeSilently(fos);
            // Unlocking in finally keeps an exception from leaving the lock held.
            lock.unlock();
        }
   }
	
    public static void setActive(boolean active)
	{
		writeProperty("active",String.valueOf(active));
	}
	
	/**
	 * True only when the active key holds exactly "true"; a missing key or text such as "TRUE"
	 * gives false, and the result is also cached in the active field.
	 */
	public static boolean isActive()
	{
		if(null!=properties.getProperty("active")&&properties.getProperty("active").equals("true"))
		{
			active = true;
		}else
		{
			active = false;
		}
		return active;
	}
	
	/**
	 * Returns null when dnum is absent; the static field only remembers the last value read.
	 */
	public static String  getDnum()
	{
		dnum = properties.getProperty("dnum");
		return dnum;
	}
	
	public static void setDeviceModel(String deviceModel)
	{
		writeProperty("devicemodel",String.valueOf(deviceModel));
	}
	
	public static  String getDeviceModel()
	{
		deviceModel = properties.getProperty("devicemodel");
		return deviceModel;
	}
	
	public static void setActiveKey(String activeKey)
	{
		writeProperty("activekey",String.valueOf(activeKey));
	}
	
	public static  String getActiveKey()
	{
		activeKey = properties.getProperty("activekey");
		return activeKey;
	}
	public static void setDidToken(String didToken)
	{
		writeProperty("didtoken",String.valueOf(didToken));
	}
	
	public static  String getDidToken()
	{
		didToken = properties.getProperty("didtoken");
		return didToken;
	}
	public static void setToken(String token)
	{
		writeProperty("token",String.valueOf(token));
	}
	
	public static  String getToken()
	{
		token = properties.getProperty("token");
		return token;
	}
	public static void setHuanId(String huanId)
	{
		writeProperty("huanid",String.valueOf(huanId));
	}
	
	public static  String getHuanId()
	{
		huanId = properties.getProperty("huanid");
		return huanId;
	}
	/**
	 * The key written here is licensetype, with no underscore.
	 */
	public static void  setLicenseType(String licenseType)
	{
		writeProperty("licensetype",String.valueOf(licenseType));
	}
	
	public static  String getLicenseType()
	{
		licenseType = properties.getProperty("licensetype");
		return licenseType;
	}
	public static void setLicenseData(String licenseData)
	{
		writeProperty("licensedata",String.valueOf(licenseData));
	}
	
	public static  String getLicenseData()
	{
		
		licenseData = properties.getProperty("licensedata");
		return licenseData;
	}
}
