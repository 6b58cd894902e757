/*
 * Keeps a single SQLite table of history rows and reads them back as Health objects. insert writes
 * a new row or overwrites the existing rows with the same post_id. showHistory returns every row
 * whose title column equals the given value. Both methods open the database into the shared db
 * field and close it before returning, so nothing stays open between calls. On upgrade the table
 * is dropped and recreated empty.
 */
package com.priravik.DatabaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.priravik.model.Health;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

	private static final String database_Name = "HISTORY.DB";
	private static final String table_Name = "history";
	/**
	 * Raising this number makes onUpgrade drop and recreate the table, so all stored history is
	 * lost.
	 */
	private static final int database_Version = 18;
	private static final String column_Id = "_id";
	private static final String column_Title = "title";
	private static final String column_Content = "content";
	private static final String column_Image = "image";
	private static final String column_PostId = "post_id";
	private static final String column_PostTitle = "post_title";

	/**
	 * showHistory reads columns by position, so it relies on this order: 0 _id, 1 title, 2
	 * content, 3 image, 4 post_id, 5 post_title.
	 */
	private static final String create_Table = "CREATE TABLE " + table_Name
			+ "(" + column_Id + " INTEGER PRIMARY KEY AUTOINCREMENT," + column_Title
			+ " VARCHAR," + column_Content + " TEXT," + column_Image + " VARCHAR,"
			+ column_PostId + " INTEGER," + column_PostTitle + " VARCHAR" + ");";

	/**
	 * insert and showHistory each reassign and close this field, so it holds no open connection
	 * between calls.
	 */
	SQLiteDatabase db;

	public DBHelper(Context context) {
		super(context, database_Name, null, database_Version);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
    {
		db.execSQL(create_Table);

	}

    /**
     * Acts as an upsert by post_id. The id is joined straight into the SQL text, which is fine
     * only because it is an int.
     */
    public void insert(String title, String post_title,String content,String image,int id)
    {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(column_Title, title);
        contentValues.put(column_Content, content);
        contentValues.put(column_Image, image);
        contentValues.put(column_PostId, id);
        contentValues.put(column_PostTitle, post_title);

        // A count of zero inserts a new row; otherwise every row with this post_id is updated with
        // the new values.
        Cursor cursor = db.rawQuery("select * from " + table_Name + " where post_id = " + id, null);

        if (cursor.getCount() == 0)
        {
            db.insert(table_Name, null, contentValues);
        }
        else
            {
                db.update(table_Name, contentValues, column_PostId + " = " + id, null);
            }
        cursor.close();
        this.db.close();
    }


    /**
     * Returns the rows stored under the given title, which the lists fill with their category.
     */
    public ArrayList<Health> showHistory(String title) {
        this.db = getReadableDatabase();
        ArrayList<Health> healthArrayList = new ArrayList<>();
        String[] whereArgs = {title};

        Cursor cursor = this.db.rawQuery("select * from " + table_Name + " where title = ?", whereArgs);
        if (cursor.moveToFirst()) {
            do {
                Health health = new Health();
                // Position 5 is post_title, so the returned title is the post's title, not the
                // title column used to filter.
                health.setTitle(cursor.getString(5));
                health.setDescription(cursor.getString(2));
                health.setMedium(cursor.getString(3));
                health.setId(cursor.getInt(4));

                healthArrayList.add(health);

            } while (cursor.moveToNext());

        }
        cursor.close();
        this.db.close();
        return healthArrayList;
    }

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		if (oldVersion != newVersion) {
			// All existing rows are discarded; nothing is migrated into the new table.
			db.execSQL("DROP TABLE IF EXISTS " + table_Name);
			db.execSQL(create_Table);
		}
	}

}
