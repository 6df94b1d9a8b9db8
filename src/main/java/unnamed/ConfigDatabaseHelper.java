/*
 * Stores string settings as key/value rows in one SQLite table named config, which is created on
 * first open. setValue updates the rows that already hold a key and inserts a row otherwise.
 * getValue returns the first matching value or an empty string. deleteValue removes every row with
 * the key. Each call gets its database from the helper on demand.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ConfigDatabaseHelper extends SQLiteOpenHelper {

	private String tableName = "config";

	private String idColumn = "id";
	private String keyColumn = "key";
	private String valueColumn = "value";

	public ConfigDatabaseHelper(Context context, String dbName,
			SQLiteDatabase.CursorFactory cursorFactory, int version) {
		super(context, dbName, cursorFactory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Rows get an autoincrement _id. The key and value columns are VARCHAR, so any string
		// fits.
		String sql = "CREATE TABLE IF NOT EXISTS " + tableName + "("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ keyColumn + " VARCHAR, " + valueColumn + " VARCHAR)";

		db.execSQL(sql);
	}

	/**
	 * Nothing runs on a version change, so raising the version keeps the existing table and its
	 * rows as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 添加key/value
	 */
	public void setValue(String key, String value) {
		// A key counts as present when a row holds it, whatever its value.
		if (DatabaseUtils.queryNumEntries(getReadableDatabase(), tableName, keyColumn + "=?", new String[] { key }) > 0) {
			// The count counts rows whatever their value, so an existing key is updated in place
			// and no second row is added.
			updateValue(key, value);
		} else {
			ContentValues values = new ContentValues();
			values.put(keyColumn, key);
			values.put(valueColumn, value);

			SQLiteDatabase db = getWritableDatabase();
			db.insert(tableName, null, values);
		}
	}

	/**
	 * 获取key定义的值
	 */
	public String getValue(String key) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(tableName, new String[] { valueColumn },
				keyColumn + "=?", new String[] { key }, null, null, null);
		// An absent key returns an empty string instead of null.
		String value = "";
		// If several rows hold the key, only the first row the cursor yields is read.
		if (cursor.moveToFirst()) {
			value = cursor.getString(cursor.getColumnIndex(valueColumn));
		}
		cursor.close();
		return value;
	}

	/**
	 * 更新指定key值的值
	 */
	public void updateValue(String key, String value) {
		ContentValues values = new ContentValues();
		values.put(valueColumn, value);
		SQLiteDatabase db = getWritableDatabase();
		// Changes every row whose key matches. If none match, nothing changes.
		db.update(tableName, values, keyColumn + "=?", new String[] { key });
	}

	/**
	 * 删除指定key的value
	 */
	public void deleteValue(String key) {
		SQLiteDatabase db = getWritableDatabase();
		// Removes every row with this key. A key that isn't stored is a no-op.
		db.delete(tableName, keyColumn + "=?", new String[] { key });
	}
}
