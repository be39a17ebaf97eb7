/*
 * Exposes a SQLite database through a content provider. Query and delete always act on the
 * devicetoken table. Insert and update take the table name from the last segment of the request
 * URI. Writes reuse one static database field, reopened from the helper on each call. Inserts
 * notify the content resolver, and query cursors register the request URI, so observers can react
 * to changes.
 */
package com.sellania.advertsdk.install;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import unnamed.HuanIdColumns;
import unnamed.UserDatabaseHelper;

public class MyContentProvider extends ContentProvider {
	private UserDatabaseHelper dbHelper;

	private static final int DATABASE_VERSION = 1;  //版本
	private static final String DATABASE_NAME = "MyUsers.db";  //数据库名
	private static final String DEVICE_TOKEN_TABLE = "devicetoken";
	private static SQLiteDatabase database;

	private static final String TAG = "MyContentProvider";
	
    @Override
    public boolean onCreate() {
        dbHelper = new UserDatabaseHelper(getContext());        
        return (dbHelper == null) ? false : true;
    }
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selectionClause,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();  
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        sqLiteQueryBuilder.setTables(DEVICE_TOKEN_TABLE); //表名
        sqLiteQueryBuilder.setStrict(true);
        
        Cursor queryCursor = sqLiteQueryBuilder.query(db, projection, selectionClause, 
                selectionArgs, null, null, sortOrder);  
        // Registers the caller's URI on the cursor, so a later notifyChange on that URI reaches
        // the cursor's observers.
        queryCursor.setNotificationUri(getContext().getContentResolver(), uri);        
		return queryCursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String path = uri.toString();  
		// Everything after the last slash becomes the table name. A URI ending in "/devicetoken"
		// gives "devicetoken", and a URI ending in a slash gives an empty name.
		String name = path.substring(path.lastIndexOf("/") + 1); 
		Log.i("suri", name);
		database = dbHelper.getWritableDatabase();
        long rowId = database.insert(quoteIdentifier(name), "", values);        
        // SQLiteDatabase.insert returns -1 on failure, so only a positive row id builds a URI.
        // That URI is rooted at HuanIdColumns.CONTENT_URI, not at the incoming URI.
        if (rowId > 0) {
            Uri rowUri = ContentUris.appendId(
                    HuanIdColumns.CONTENT_URI.buildUpon(), 
                    rowId).build();
            getContext().getContentResolver().
                notifyChange(rowUri, null);
            return rowUri;
        }
        throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

        database = dbHelper.getWritableDatabase();        
        return database.delete(DEVICE_TOKEN_TABLE, selection, selectionArgs); //表名
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

    @Override
    public int update(Uri uri, ContentValues values, String selection, 
            String[] selectionArgs) {
        String path = uri.toString();  
		String name = path.substring(path.lastIndexOf("/") + 1); 
        database = dbHelper.getWritableDatabase();        
        return database.update(quoteIdentifier(name), values, selection, selectionArgs); //表名
    }

    /**
     * Wraps the name in double quotes and doubles any quote inside it. For example, a"b becomes
     * "a""b", so SQLite reads the whole string as one identifier.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
