/*
 * Keeps the app's three ad unit ids (banner, kare, gecis) in a single SQLite row. onCreate builds
 * the table and seeds row 1 with empty strings, getAdIds reads that row back as a cursor, and
 * updateAdIds overwrites it.
 */
package app.ads.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

// Reklam kodlarının veritabanı: tek satırda banner, kare ve geçiş kodları
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "reklam.db", null, 1);
	}

	// Veritabanı yoksa oluşturur (onCreate)
	public void createDatabase() throws IOException {
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE reklam (_id INTEGER PRIMARY KEY, banner TEXT, kare TEXT, gecis TEXT)");
		// The seeded row must exist because updateAdIds only updates and never inserts; without it
		// every update would change nothing and getAdIds would return an empty cursor.
		db.execSQL("INSERT INTO reklam VALUES (?, ?, ?, ?)", new Object[] { 1, "", "", "" });
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor getAdIds() {
		return getReadableDatabase().rawQuery("SELECT _id, banner, kare, gecis FROM reklam", null);
	}

	public void updateAdIds(String banner, String kare, String gecis) {
		// There is no WHERE clause, so every row gets the three ids, which is only the one row
		// seeded by onCreate.
		getWritableDatabase().execSQL("UPDATE reklam SET banner = ?, kare = ?, gecis = ?",
				new Object[] { banner, kare, gecis });
	}
}
