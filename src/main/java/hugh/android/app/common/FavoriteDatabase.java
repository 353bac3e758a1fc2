/*
 * SQLite helper for the favorite table, with one shared instance created on first use. getInstance
 * must be called before any static method, since each one goes through the instance field. On
 * first creation the table is made and seeded with a single row.
 */
package hugh.android.app.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FavoriteDatabase extends SQLiteOpenHelper {
	/**
	 * Set once by the first getInstance call and reused afterwards.
	 */
	public static FavoriteDatabase instance = null;

	private FavoriteDatabase(Context context) {
		super(context, "favorite_hugh", null, 1);
	}

	//获取数据库的一个实例
	public static FavoriteDatabase getInstance(Context context) {
		// The application context is kept, so the shared helper holds on to no activity.
		if (instance == null)
			instance = new FavoriteDatabase(context.getApplicationContext());
		return instance;
	}

	public static void clearFavorites() {
		instance.getReadableDatabase().execSQL("delete from favorite");
	}

	public static void removeFavorite(int id) {
		instance.getReadableDatabase().execSQL("delete from favorite where _id = " + id);
	}

	public static void removeFavorites(String ids) {
		// ids is expected as a comma-terminated list: "3,7," becomes "in (3,7,0)", and an empty
		// string becomes "in (0)".
		instance.getReadableDatabase().execSQL("delete from favorite where _id in (" + ids + "0)");
	}

	public static void addFavorite(String[] data) {
		// data[0] must parse as an int or parseInt throws. A duplicate id breaks the primary key
		// and execSQL throws. SQLite fills in the date as the current UTC date.
		instance.getReadableDatabase().execSQL("insert into favorite(_id,title,head,author,formatname,date) values(?,?,?,?,?,date('now'))",
				new Object[] { Integer.parseInt(data[0]), data[1], data[2], data[3], data[4] });
	}

	public static Cursor queryFavorites() {
		// The caller owns the returned cursor and must close it.
		return instance.getReadableDatabase().rawQuery("select * from favorite order by date desc", null);
	}

	public static boolean isFavorite(int id) {
		boolean flag = false;

		Cursor cursor = instance.getReadableDatabase().rawQuery("select * from favorite  where _id = " + id, null);
		// True when at least one row has this id.
		if (cursor.getCount() > 0)
			flag = true;
		if (cursor != null)
			cursor.close();
		return flag;
	}

	@Override
	public final void onCreate(SQLiteDatabase sqlite) {
		// _id is the primary key, so each poem can be stored only once.
		sqlite.execSQL("create table favorite (_id integer primary key,title text,head text,author text,formatname text,date datetime) ;");
		sqlite.execSQL("insert into favorite values(14001,'静夜思','床前明月光','李白','古诗',date('now'))");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

	}
}
