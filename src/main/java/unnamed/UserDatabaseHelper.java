/*
 * Creates MyUsers.db at version 1 with a ten-column devicetoken table holding one seeded row.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class UserDatabaseHelper extends SQLiteOpenHelper {
	public UserDatabaseHelper(Context context) 
	{
		super(context, "MyUsers.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("Create table devicetoken(activeflag text,deviceid text,dum text,devicemodel text,activekey text,didtoken text,token text,huanid text,license_type text,license_data text);");

		// Values are positional and must follow the column order of the create statement.
		db.execSQL("insert into devicetoken values('0','000','000','000','000','000','000','000','000','000');");//建好空表，做准备工作

		Log.i("我进入创建数据库的过程中","HAH ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops all stored values and rebuilds the seeded table.
		db.execSQL("DROP TABLE IF EXISTS devicetoken");
		onCreate(db);
	}
}
