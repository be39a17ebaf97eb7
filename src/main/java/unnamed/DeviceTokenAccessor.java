/*
 * Reads and writes single columns of device token data through a ContentResolver at
 * DeviceTokenColumns.CONTENT_URI, with one getter and one setter per column. Every getter runs the
 * same query for all ten columns, walks all returned rows, keeps the chosen column's value from
 * the last row, and turns a null cursor, an empty result or a null cell into an empty string.
 * Every setter sends an update for one column with no selection, so each row the provider matches
 * gets the same value. The class holds no state; whatever the provider stores is the only shared
 * state.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

/**
 * Has no fields, so any instance behaves the same and nothing needs to be set up before calling a
 * method.
 */
public class DeviceTokenAccessor
{
    /**
     * Gives the activeflag text; callers get "" rather than null in each case handled below, but
     * exceptions thrown by the resolver itself are not caught.
     */
    public String getActiveFlag(ContentResolver resolver)
    {
        // All ten columns are requested though only one is read; the wanted name must stay in this
        // array, because getColumnIndex returns -1 for an absent column and getString cannot read
        // that index.
        String[] projection = new String[] { DeviceTokenColumns.COLUMN_ACTIVE_FLAG, DeviceTokenColumns.COLUMN_DEVICE_ID, DeviceTokenColumns.COLUMN_DUM, DeviceTokenColumns.COLUMN_DEVICE_MODEL, DeviceTokenColumns.COLUMN_ACTIVE_KEY, DeviceTokenColumns.COLUMN_DID_TOKEN, DeviceTokenColumns.COLUMN_TOKEN, DeviceTokenColumns.COLUMN_HUAN_ID, DeviceTokenColumns.COLUMN_LICENSE_TYPE, DeviceTokenColumns.COLUMN_LICENSE_DATA };
        
        // Null selection, arguments and sort order ask for every row in the provider's default
        // order.
        Cursor cursor = resolver.query(DeviceTokenColumns.CONTENT_URI, projection, null, null, null);
        String result = "";
        // A provider may answer with a null cursor; the method then skips to the null check and
        // returns "".
        if (cursor != null)
        {
            // moveToFirst is false on an empty result, so the loop never runs and result keeps its
            // initial "".
            if(cursor.moveToFirst())
            {
                do
                {
                	// Each pass overwrites result, so only the last row counts: rows holding '0'
                	// then '1' give '1'.
                	result = cursor.getString(cursor.getColumnIndex(DeviceTokenColumns.COLUMN_ACTIVE_FLAG));
                }
                while(cursor.moveToNext());
            }
            // The cursor is closed before the return in both the empty and the non-empty case.
            cursor.close();
        }
        // getString yields null for a NULL cell; mapping it to "" keeps this getter from ever
        // returning null.
        if(result == null)
        	result = "";
        return result;
    }
    
    /**
     * Writes activeFlag into the activeflag column of every row the update reaches; other columns
     * stay as stored because the ContentValues holds only this key.
     */
    public void setActiveFlag(String activeFlag,ContentResolver resolver)
    {
    	ContentValues values = new ContentValues();
    	values.put(DeviceTokenColumns.COLUMN_ACTIVE_FLAG, activeFlag);
        // The count of changed rows is dropped, so the caller cannot tell whether any row was
        // written.
        resolver.update(DeviceTokenColumns.CONTENT_URI, values, null, null);
    }
    
    
    
    /**
     * Returns the deviceid of the last row, or "" when nothing usable comes back, by the same
     * steps as getActiveFlag.
     */
    public String getDeviceId(ContentResolver resolver)
    {
        String[] projection = new String[] { DeviceTokenColumns.COLUMN_ACTIVE_FLAG, DeviceTokenColumns.COLUMN_DEVICE_ID, DeviceTokenColumns.COLUMN_DUM, DeviceTokenColumns.COLUMN_DEVICE_MODEL, DeviceTokenColumns.COLUMN_ACTIVE_KEY, DeviceTokenColumns.COLUMN_DID_TOKEN, DeviceTokenColumns.COLUMN_TOKEN, DeviceTokenColumns.COLUMN_HUAN_ID, DeviceTokenColumns.COLUMN_LICENSE_TYPE, DeviceTokenColumns.COLUMN_LICENSE_DATA };
        
        Cursor cursor = resolver.query(DeviceTokenColumns.CONTENT_URI, projection, null, null, null);
        String result = "";
        if (cursor != null)
        {
            if(cursor.moveToFirst())
            {
                do
                {
                	// The column is looked up by name, so reordering the projection does not
                	// change which value is read.
                	result = cursor.getString(cursor.getColumnIndex(DeviceTokenColumns.COLUMN_DEVICE_ID));
                }
                while(cursor.moveToNext());
            }
            cursor.close();
        }
        if(result == null)
        	result = "";
        return result;
    }
    
    /**
     * Stores deviceId in the deviceid column of every row; a null argument is put as a null value.
     */
    public void setDeviceId(String deviceId,ContentResolver resolver)
    {
    	ContentValues values = new ContentValues();
    	values.put(DeviceTokenColumns.COLUMN_DEVICE_ID, deviceId);
        resolver.update(DeviceTokenColumns.CONTENT_URI, values, null, null);
    }
    
    
    /**
     * Returns the dum column of the last row, with "" for a missing cursor, no rows or a NULL
     * cell.
     */
    public String getDum(ContentResolver resolver)
    {
        String[] projection = new String[] { DeviceTokenColumns.COLUMN_ACTIVE_FLAG, DeviceTokenColumns.COLUMN_DEVICE_ID, DeviceTokenColumns.COLUMN_DUM, DeviceTokenColumns.COLUMN_DEVICE_MODEL, DeviceTokenColumns.COLUMN_ACTIVE_KEY, DeviceTokenColumns.COLUMN_DID_TOKEN, DeviceTokenColumns.COLUMN_TOKEN, DeviceTokenColumns.COLUMN_HUAN_ID, DeviceTokenColumns.COLUMN_LICENSE_TYPE, DeviceTokenColumns.COLUMN_LICENSE_DATA };
        
        Cursor cursor = resolver.query(DeviceTokenColumns.CONTENT_URI, projection, null, null, null);
        String result = "";
        if (cursor != null)
        {
            if(cursor.moveToFirst())
            {
                do
                {
                	result = cursor.getString(cursor.getColumnIndex(DeviceTokenColumns.COLUMN_DUM));
                }
                while(cursor.moveToNext());
            }
            cursor.close();
        }
        if(result == null)
        	result = "";
        return result;
    }
    
    /**
     * Replaces dum in all rows with the given text through an update that has no where clause.
     */
    public void setDum(String dum,ContentResolver resolver)
    {
    	ContentValues values = new ContentValues();
    	values.put(DeviceTokenColumns.COLUMN_DUM, dum);
        resolver.update(DeviceTokenColumns.CONTENT_URI, values, null, null);
    }
    
    /**
     * Gives the devicemodel of the last row; the full ten-column projection is repeated here as in
     * every getter.
     */
    public String getDeviceModel(ContentResolver resolver)
    {
        String[] projection = new String[] { DeviceTokenColumns.COLUMN_ACTIVE_FLAG, DeviceTokenColumns.COLUMN_DEVICE_ID, DeviceTokenColumns.COLUMN_DUM, DeviceTokenColumns.COLUMN_DEVICE_MODEL, DeviceTokenColumns.COLUMN_ACTIVE_KEY, DeviceTokenColumns.COLUMN_DID_TOKEN, DeviceTokenColumns.COLUMN_TOKEN, DeviceTokenColumns.COLUMN_HUAN_ID, DeviceTokenColumns.COLUMN_LICENSE_TYPE, DeviceTokenColumns.COLUMN_LICENSE_DATA };
        
        Cursor cursor = resolver.query(DeviceTokenColumns.CONTENT_URI, projection, null, null, null);
        String result = "";
        if (cursor != null)
        {
            if(cursor.moveToFirst())
            {
                do
                {
                	result = cursor.getString(cursor.getColumnIndex(DeviceTokenColumns.COLUMN_DEVICE_MODEL));
                }
                while(cursor.moveToNext());
            }
            cursor.close();
        }
        if(result == null)
        	result = "";
        return result;
    }
    
    /**
     * Updates only devicemodel, leaving the other nine columns as stored.
     */
    public void setDeviceModel(String deviceModel,ContentResolver resolver)
    {
    	ContentValues values = new ContentValues();
    	values.put(DeviceTokenColumns.COLUMN_DEVICE_MODEL, deviceModel);
        resolver.update(DeviceTokenColumns.CONTENT_URI, values, null, null);
    }
    
    /**
     * Reads activekey; if the provider holds several rows, the earlier ones are read and
     * discarded.
     */
    public String getActiveKey(ContentResolver resolver)
    {
        String[] projection = new String[] { DeviceTokenColumns.COLUMN_ACTIVE_FLAG, DeviceTokenColumns.COLUMN_DEVICE_ID, DeviceTokenColumns.COLUMN_DUM, DeviceTokenColumns.COLUMN_DEVICE_MODEL, DeviceTokenColumns.COLUMN_ACTIVE_KEY, DeviceTokenColumns.COLUMN_DID_TOKEN, DeviceTokenColumns.COLUMN_TOKEN, DeviceTokenColumns.COLUMN_HUAN_ID, DeviceTokenColumns.COLUMN_LICENSE_TYPE, DeviceTokenColumns.COLUMN_LICENSE_DATA };
        
        Cursor cursor = resolver.query(DeviceTokenColumns.CONTENT_URI, projection, null, null, null);
        String result = "";
        if (cursor != null)
        {
            if(cursor.moveToFirst())
            {
                do
                {
                	result = cursor.getString(cursor.getColumnIndex(DeviceTokenColumns.COLUMN_ACTIVE_KEY));
                }
                while(cursor.moveToNext());
            }
            cursor.close();
        }
        if(result == null)
        	result = "";
        return result;
    }
    
    /**
     * Stores activeKey across all rows the update reaches; a null argument is put as a null value.
     */
    public void setActiveKey(String activeKey,ContentResolver resolver)
    {
    	ContentValues values = new ContentValues();
    	values.put(DeviceTokenColumns.COLUMN_ACTIVE_KEY, activeKey);
        resolver.update(DeviceTokenColumns.CONTENT_URI, values, null, null);
    }
    
    /**
     * Returns the didtoken value of the last row, with an empty string standing in for absent
     * data.
     */
    public String getDidToken(ContentResolver resolver)
    {
        String[] projection = new String[] { DeviceTokenColumns.COLUMN_ACTIVE_FLAG, DeviceTokenColumns.COLUMN_DEVICE_ID, DeviceTokenColumns.COLUMN_DUM, DeviceTokenColumns.COLUMN_DEVICE_MODEL, DeviceTokenColumns.COLUMN_ACTIVE_KEY, DeviceTokenColumns.COLUMN_DID_TOKEN, DeviceTokenColumns.COLUMN_TOKEN, DeviceTokenColumns.COLUMN_HUAN_ID, DeviceTokenColumns.COLUMN_LICENSE_TYPE, DeviceTokenColumns.COLUMN_LICENSE_DATA };
        
        Cursor cursor = resolver.query(DeviceTokenColumns.CONTENT_URI, projection, null, null, null);
        String result = "";
        if (cursor != null)
        {
            if(cursor.moveToFirst())
            {
                do
                {
                	result = cursor.getString(cursor.getColumnIndex(DeviceTokenColumns.COLUMN_DID_TOKEN));
                }
                while(cursor.moveToNext());
            }
            cursor.close();
        }
        if(result == null)
        	result = "";
        return result;
    }
    
    /**
     * Writes didToken to the didtoken column of every row the provider updates.
     */
    public void setDidToken(String didToken,ContentResolver resolver)
    {
    	ContentValues values = new ContentValues();
    	values.put(DeviceTokenColumns.COLUMN_DID_TOKEN, didToken);
        resolver.update(DeviceTokenColumns.CONTENT_URI, values, null, null);
    }
    
    /**
     * Reads the token column, separate from didtoken, with the same last-row rule.
     */
    public String getToken(ContentResolver resolver)
    {
        String[] projection = new String[] { DeviceTokenColumns.COLUMN_ACTIVE_FLAG, DeviceTokenColumns.COLUMN_DEVICE_ID, DeviceTokenColumns.COLUMN_DUM, DeviceTokenColumns.COLUMN_DEVICE_MODEL, DeviceTokenColumns.COLUMN_ACTIVE_KEY, DeviceTokenColumns.COLUMN_DID_TOKEN, DeviceTokenColumns.COLUMN_TOKEN, DeviceTokenColumns.COLUMN_HUAN_ID, DeviceTokenColumns.COLUMN_LICENSE_TYPE, DeviceTokenColumns.COLUMN_LICENSE_DATA };
        
        Cursor cursor = resolver.query(DeviceTokenColumns.CONTENT_URI, projection, null, null, null);
        String result = "";
        if (cursor != null)
        {
            if(cursor.moveToFirst())
            {
                do
                {
                	result = cursor.getString(cursor.getColumnIndex(DeviceTokenColumns.COLUMN_TOKEN));
                }
                while(cursor.moveToNext());
            }
            cursor.close();
        }
        if(result == null)
        	result = "";
        return result;
    }
    
    /**
     * Puts token into the token column only; didtoken is a separate column with its own setter.
     */
    public void setToken(String token,ContentResolver resolver)
    {
    	ContentValues values = new ContentValues();
    	values.put(DeviceTokenColumns.COLUMN_TOKEN, token);
        resolver.update(DeviceTokenColumns.CONTENT_URI, values, null, null);
    }
    
    /**
     * Reads huanid through the devicetoken URI, not HuanIdColumns.CONTENT_URI, even though both
     * use a column named huanid.
     */
    public String getHuanId(ContentResolver resolver)
    {
        String[] projection = new String[] { DeviceTokenColumns.COLUMN_ACTIVE_FLAG, DeviceTokenColumns.COLUMN_DEVICE_ID, DeviceTokenColumns.COLUMN_DUM, DeviceTokenColumns.COLUMN_DEVICE_MODEL, DeviceTokenColumns.COLUMN_ACTIVE_KEY, DeviceTokenColumns.COLUMN_DID_TOKEN, DeviceTokenColumns.COLUMN_TOKEN, DeviceTokenColumns.COLUMN_HUAN_ID, DeviceTokenColumns.COLUMN_LICENSE_TYPE, DeviceTokenColumns.COLUMN_LICENSE_DATA };
                
        Cursor cursor = resolver.query(DeviceTokenColumns.CONTENT_URI, projection, null, null, null);
        String result = "";
        if (cursor != null)
        {
            if(cursor.moveToFirst())
            {
                do
                {
                	result = cursor.getString(cursor.getColumnIndex(DeviceTokenColumns.COLUMN_HUAN_ID));
                }
                while(cursor.moveToNext());
            }
            cursor.close();
        }
        if(result == null)
        	result = "";
        return result;
    }
    
    /**
     * Updates huanid through the devicetoken URI, so the value lands in the same data getHuanId
     * reads.
     */
    public void setHuanId(String huanId,ContentResolver resolver)
    {
    	ContentValues values = new ContentValues();
    	values.put(DeviceTokenColumns.COLUMN_HUAN_ID, huanId);
        resolver.update(DeviceTokenColumns.CONTENT_URI, values, null, null);
    }
    
    /**
     * Returns license_type, whose column name has an underscore, from the last row or ""
     * otherwise.
     */
    public String getLicenseType(ContentResolver resolver)
    {
        String[] projection = new String[] { DeviceTokenColumns.COLUMN_ACTIVE_FLAG, DeviceTokenColumns.COLUMN_DEVICE_ID, DeviceTokenColumns.COLUMN_DUM, DeviceTokenColumns.COLUMN_DEVICE_MODEL, DeviceTokenColumns.COLUMN_ACTIVE_KEY, DeviceTokenColumns.COLUMN_DID_TOKEN, DeviceTokenColumns.COLUMN_TOKEN, DeviceTokenColumns.COLUMN_HUAN_ID, DeviceTokenColumns.COLUMN_LICENSE_TYPE, DeviceTokenColumns.COLUMN_LICENSE_DATA };
        
        Cursor cursor = resolver.query(DeviceTokenColumns.CONTENT_URI, projection, null, null, null);
        String result = "";
        if (cursor != null)
        {
            if(cursor.moveToFirst())
            {
                do
                {
                	result = cursor.getString(cursor.getColumnIndex(DeviceTokenColumns.COLUMN_LICENSE_TYPE));
                }
                while(cursor.moveToNext());
            }
            cursor.close();
        }
        if(result == null)
        	result = "";
        return result;
    }
    
    /**
     * Writes licenseType into license_type for every row the update reaches.
     */
    public void setLicenseType(String licenseType,ContentResolver resolver)
    {
    	ContentValues values = new ContentValues();
    	values.put(DeviceTokenColumns.COLUMN_LICENSE_TYPE, licenseType);
        resolver.update(DeviceTokenColumns.CONTENT_URI, values, null, null);
    }
    
    /**
     * Returns license_data of the last row; like the other getters it never returns null.
     */
    public String getLicenseData(ContentResolver resolver)
    {
        String[] projection = new String[] { DeviceTokenColumns.COLUMN_ACTIVE_FLAG, DeviceTokenColumns.COLUMN_DEVICE_ID, DeviceTokenColumns.COLUMN_DUM, DeviceTokenColumns.COLUMN_DEVICE_MODEL, DeviceTokenColumns.COLUMN_ACTIVE_KEY, DeviceTokenColumns.COLUMN_DID_TOKEN, DeviceTokenColumns.COLUMN_TOKEN, DeviceTokenColumns.COLUMN_HUAN_ID, DeviceTokenColumns.COLUMN_LICENSE_TYPE, DeviceTokenColumns.COLUMN_LICENSE_DATA };
        
        Cursor cursor = resolver.query(DeviceTokenColumns.CONTENT_URI, projection, null, null, null);
        String result = "";
        if (cursor != null)
        {
            if(cursor.moveToFirst())
            {
                do
                {
                	result = cursor.getString(cursor.getColumnIndex(DeviceTokenColumns.COLUMN_LICENSE_DATA));
                }
                while(cursor.moveToNext());
            }
            cursor.close();
        }
        if(result == null)
        	result = "";
        return result;
    }
    /**
     * Stores licenseData in the license_data column with no check on its length or format before
     * the update.
     */
    public void setLicenseData(String licenseData,ContentResolver resolver)
    {
    	ContentValues values = new ContentValues();
    	values.put(DeviceTokenColumns.COLUMN_LICENSE_DATA, licenseData);
        resolver.update(DeviceTokenColumns.CONTENT_URI, values, null, null);
    }
}
