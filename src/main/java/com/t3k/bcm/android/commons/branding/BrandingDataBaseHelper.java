/*
 * Stores branding settings (app name, logo, primary color) in a single-table SQLite database and
 * reads back the newest row. Each public method opens the writable database through
 * SQLiteOpenHelper, runs one statement and closes it, so no connection is held between calls.
 * Update and delete match rows by app name, while the read takes the row with the highest _id. The
 * logo is a Bitmap in Branding and PNG bytes in the table: it is compressed on insert and update
 * and decoded on read.
 */
package com.t3k.bcm.android.commons.branding;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.BaseColumns;

import com.t3k.bcm.android.utils.log.Log;

import java.io.ByteArrayOutputStream;

/**
 * <h1>Database Helper Class For branding</h1>
 */

/******************************************************************
 * Class Branding Database Helper
 *******************************************************************/
public class BrandingDataBaseHelper extends SQLiteOpenHelper {

    /************************ Branding define *******************************/

    public static final int DATABASE_VERSION = 1;

    /**
     * SQLiteOpenHelper uses this file name together with DATABASE_VERSION to decide whether
     * onCreate or onUpgrade runs when the database is opened.
     */
    private static final String DATABASE_NAME = "branding.db";

    private static final String TEXT_TYPE = " TEXT";

    private static final String INTEGER_TYPE = " INTEGER";

    private static final String BLOB_TYPE = " INTEGER";

    private static final String COMMA_SEP = ",";

    /**
     * The column order here fixes the positions that getLastDataFromDB reads by index: _id 0,
     * appName 1, logo 2, primaryColor 3. Reordering the columns breaks those reads. AUTOINCREMENT
     * keeps _id rising, so the highest _id is the latest insert.
     */
    private static final String SQL_CREATE =
            "CREATE TABLE " + BrandingDbEntity.BRANDING_TABLE_NAME + " (" +
                    BrandingDbEntity._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    BrandingDbEntity.COLUMN_NAME_APP_NAME + TEXT_TYPE + COMMA_SEP +
                    BrandingDbEntity.COLUMN_NAME_LOGO + BLOB_TYPE + COMMA_SEP +
                    BrandingDbEntity.COLUMN_NAME_PRIMARY_COLOR + TEXT_TYPE +
                    " )";

    /**
     * Only onUpgrade uses this, to drop the table before recreating it, which discards all stored
     * branding.
     */
    private static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " + BrandingDbEntity.BRANDING_TABLE_NAME;

    Context _context;

    public BrandingDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        _context = context;
    }

    /******************************************************************
     * Class For branding Entity
     *******************************************************************/
    public static class BrandingDbEntity implements BaseColumns {

        /**
         * The create statement and every query use these names, so a rename must stay consistent
         * across all of them.
         */
        public static final String BRANDING_TABLE_NAME = "branding";
        public static final String COLUMN_NAME_LOGO = "logo";
        public static final String COLUMN_NAME_APP_NAME = "appName";
        public static final String COLUMN_NAME_PRIMARY_COLOR = "primaryColor";

    }

    /**
     * This function performs insert into Database
     *
     * @param branding Branding object to be stored in the Database
     */
    public void insertIntoDB(Branding branding) {
        Log.Companion.d("BrandingDataBaseHelper, before insert");
        // On first use this creates the database file and runs onCreate.
        SQLiteDatabase db = this.getWritableDatabase();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] bytes = null;
        // With no logo, bytes stays null and the column stores SQL NULL, which getLastDataFromDB
        // reads back as a null logo.
        if (branding.getLogo() != null) {
            branding.getLogo().compress(Bitmap.CompressFormat.PNG, 100, stream);
            bytes = stream.toByteArray();
        }

        ContentValues values = new ContentValues();
        values.put(BrandingDbEntity.COLUMN_NAME_APP_NAME, branding.getAppName());
        values.put(BrandingDbEntity.COLUMN_NAME_LOGO, bytes);
        values.put(BrandingDbEntity.COLUMN_NAME_PRIMARY_COLOR, branding.getPrimaryColor());

        // The schema has no uniqueness constraint on appName, so repeated inserts for one name add
        // more rows, and getLastDataFromDB returns the newest of them.
        db.insert(BrandingDbEntity.BRANDING_TABLE_NAME, null, values);
        db.close();
        Log.Companion.d("BrandingDataBaseHelper, insert into DB, After insert");
    }

    /**
     * Updata a row in the Database
     *
     * @param branding Branding object that should be updated in the Database
     */
    public void updateRow(Branding branding) {
        ContentValues values = new ContentValues();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] bytes = null;
        if (branding.getLogo() != null) {
            branding.getLogo().compress(Bitmap.CompressFormat.PNG, 100, stream);
            bytes = stream.toByteArray();
        }
        values.put(BrandingDbEntity.COLUMN_NAME_LOGO, bytes);
        values.put(BrandingDbEntity.COLUMN_NAME_PRIMARY_COLOR, branding.getPrimaryColor());
        SQLiteDatabase db = this.getWritableDatabase();
        // The app name is not updated, so it identifies the row.
        String selection = BrandingDbEntity.COLUMN_NAME_APP_NAME + " = ?";
        // Every row whose appName equals this value is updated. If no row matches, nothing changes
        // and no row is inserted.
        String[] selectionArgs = {branding.getAppName()};

        db.update(
                BrandingDbEntity.BRANDING_TABLE_NAME,
                values,
                selection,
                selectionArgs);
        db.close();
    }

    /**
     * Deletea row from database
     *
     * @param branding Branding object that should be deleted in the Database
     */
    public void deleteARow(Branding branding) {
        // Removes every row with a matching app name. Zero matches is not an error.
        SQLiteDatabase db = this.getWritableDatabase();
        // Define 'where' part of query.
        String selection = BrandingDbEntity.COLUMN_NAME_APP_NAME + " = ?";
        // Specify arguments in placeholder order.
        String[] selectionArgs = {branding.getAppName()};
        // Issue SQL statement.
        db.delete(BrandingDbEntity.BRANDING_TABLE_NAME, selection, selectionArgs);
        db.close();
    }

    /**
     *  This function performs to delete all data from the database table
     */
    public void clearBrandingTable() {
        Log.Companion.d("BrandingDataBaseHelper, clearBrandingTable()");
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // A null where-clause deletes every row. Under AUTOINCREMENT the id sequence is kept,
            // so later inserts get ids above the deleted ones.
            db.delete(BrandingDbEntity.BRANDING_TABLE_NAME, null, null);
        }
        catch(SQLiteException e) {
            // The failure is logged rather than thrown, so callers cannot tell whether the table
            // was emptied. The database is still closed afterwards.
            Log.Companion.e("BrandingDataBaseHelper, clearBrandingTable", e);
        }
        db.close();
    }

    /**
     * Get the last row content from the Branding DB table. If not rows, null is returned.
     * @return Branding object or null if no entry in Branding DB
     */
    public Branding getLastDataFromDB() {

        SQLiteDatabase db = this.getWritableDatabase();
        byte[] logoImageByteArray = null;
        Bitmap logoImage;
        Branding branding = null;

        // Descending _id order puts the latest insert first for moveToFirst. On an empty table
        // moveToFirst is false and null is returned.
        Cursor cursor = db.rawQuery("SELECT * FROM " + BrandingDbEntity.BRANDING_TABLE_NAME + " ORDER BY " + BrandingDbEntity._ID + " DESC", null);
        if (cursor.moveToFirst()) {
            // Columns: 0 = _id, 1 = appName, 2 = logo, 3 = primaryColor
            Log.Companion.d("BrandingDataBaseHelper, ac data:," + cursor.getString(0)+ ", color:" + cursor.getString(3));
            branding = new Branding();
            branding.setAppName(cursor.getString(1));
            logoImageByteArray = cursor.getBlob(2);
            if (logoImageByteArray != null) {
                // decodeByteArray returns null for bytes it cannot decode, so a stored but
                // unreadable logo also ends up as a null logo.
                logoImage = BitmapFactory.decodeByteArray(logoImageByteArray, 0, logoImageByteArray.length);
                branding.setLogo(logoImage);
            } else {
                branding.setLogo(null);
            }
            branding.setPrimaryColor(cursor.getString(3));
        }
        cursor.close();
        db.close();
        return branding;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.Companion.d("BrandingDataBaseHelper, onCreate");
        // This runs only when the database file is first created.
        db.execSQL(SQL_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.Companion.d("BrandingDataBaseHelper, onUpgrade");
        // For target version 1 the table is dropped and recreated, which leaves it empty.
        switch (newVersion) {
            case 1:
                db.execSQL(SQL_DELETE_ENTRIES);
                db.execSQL(SQL_CREATE);
                break;
        }
    }
}
