package hugh.android.app.shige;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import hugh.android.app.common.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The poetry database, shared by every screen. It is built once from the SQL script in the
 * assets, and the queries go through the static methods.
 */
public class DatabaseHelper {
	/** The database's name in the app's databases folder */
	static final String DB_NAME = "shige";
	/** The asset the database is built from */
	static final String DB_SCRIPT = "shige.sql";

	static Context context;
	static SQLiteDatabase database = null;

	/**
	 * Keeps the application context, then makes sure the database exists and is open. A failure
	 * is only logged; createDatabase reports it to the caller that asks for it.
	 */
	public DatabaseHelper(Context ctx) {
		context = ctx.getApplicationContext();
		try {
			createDatabase();
			openDatabase();
		} catch (IOException e) {
			DebugLog.log(e.toString());
		}
	}

	/**
	 * Builds the database from the script when it is not there yet. The script is read first, so
	 * a missing or unreadable asset leaves no database behind.
	 */
	public void createDatabase() throws IOException {
		File file = context.getDatabasePath(DB_NAME);
		if (file.exists())
			return;
		String script = readAsset(DB_SCRIPT);
		file.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.beginTransaction();
		try {
			// Statements end at a semicolon outside quotes, so a poem may hold one.
			boolean quoted = false;
			int start = 0;
			for (int i = 0; i < script.length(); i++) {
				char c = script.charAt(i);
				if (c == '\'')
					quoted = !quoted;
				else if (c == ';' && !quoted) {
					String sql = script.substring(start, i).trim();
					if (sql.length() > 0)
						db.execSQL(sql);
					start = i + 1;
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	private static String readAsset(String name) throws IOException {
		InputStream in = context.getAssets().open(name);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int count;
			while ((count = in.read(buf)) > 0) {
				out.write(buf, 0, count);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	public static void openDatabase() {
		if (database == null || !database.isOpen())
			database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
					SQLiteDatabase.OPEN_READONLY);
	}

	public static void closeDatabase() {
		if (database != null)
			database.close();
		database = null;
	}

	public static Cursor query(String table, String[] columns, String selection, String orderBy) {
		return database.query(table, columns, selection, null, null, null, orderBy);
	}

	public static Cursor rawQuery(String sql, String... args) {
		return database.rawQuery(sql, args);
	}
}
