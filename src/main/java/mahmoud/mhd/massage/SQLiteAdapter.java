/*
 * Wraps the app's SQLite database. The constructor has DataBaseHelper create and open it, and
 * every query and update method calls open itself to get the writable handle. Categories come from
 * MSG_CAT and messages from MESSAGES, returned as lists of MSG filled by column index. setFav and
 * setUnFav write one message's FAV flag by ID.
 */
package mahmoud.mhd.massage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

public class SQLiteAdapter {
    Context context;
    private DataBaseHelper dbHelper;

    private SQLiteDatabase database;

    private String[] all_Msg_Columns = {"ID", "MESSAGE", "MSG_CAT", "FAV", "IS_NEW"};

    private String[] msgCat = {"ID", "NAME", "IS_NEW"};

    private String Msg_Table_Name = "MESSAGES";

    private String msg_cat = "MSG_CAT";


    /**
     * A failure to create the database becomes an Error rather than an exception. A platform
     * SQLException from opening is rethrown, while a java.sql.SQLException is only printed.
     */
    public SQLiteAdapter(Context context) {
        this.context = context;
        dbHelper = new DataBaseHelper(context);
        try {
            dbHelper.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }

        try {
            dbHelper.openDataBase();

        } catch (SQLException sqle) {

            throw sqle;

        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reassigns database from the helper on each call and logs its path. The query and update
     * methods call this themselves, so callers need not call it first.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
        Log.e("Path ", database.getPath());

    }

    public void close() {
        dbHelper.close();
    }

    // اخذ كل اصناف الرسائل
    public ArrayList<MSG> getCategoryNameAndId() {
        open();
        MSG One_Msg_Info;
        ArrayList<MSG> Allcategory_Info = new ArrayList<MSG>();
        String sqlQuery = "SELECT * FROM " + msg_cat;
        // SELECT * is read by index, so MSG_CAT's first three columns must be the id, the name and
        // the new flag, in that order.
        Cursor cursor = database.rawQuery(sqlQuery, null);
        // On an empty table, moveToFirst leaves the cursor past the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst(); // move cursor to first row

        while (!cursor.isAfterLast()) // until the last row
        {
            One_Msg_Info = new MSG();

            One_Msg_Info.setId(cursor.getInt(0));
            One_Msg_Info.setTitle(cursor.getString(1));
            One_Msg_Info.setIs_new(cursor.getInt(2));


            Allcategory_Info.add(One_Msg_Info);
            cursor.moveToNext();
        }
        cursor.close();

        Log.d("NameAndId", Allcategory_Info.toString());

        return Allcategory_Info;
    }

    public ArrayList<MSG> getMsgById(int catid) {
        open();

        ArrayList<MSG> Allcategory_Info = new ArrayList<MSG>();


        String s = "SELECT Message FROM MESSAGES where MSG_CAT = '" + catid + "'";
        // The category id is a bound argument. A null column list returns every column in table
        // order, so indexes 0 to 3 must be ID, MESSAGE, MSG_CAT and FAV.
        Cursor cursor = database.query("MESSAGES", null, "MSG_CAT = ?", new String[]{"" + catid}, null, null, null);

        Log.e("size", cursor.getCount() + "");
        cursor.moveToFirst(); // move cursor to first row
        MSG One_Msg_Info;

        while (!cursor.isAfterLast()) // until the last row
        {

            One_Msg_Info = new MSG();
            One_Msg_Info.setId(cursor.getInt(0));
            One_Msg_Info.setTitle(cursor.getString(1));
            One_Msg_Info.setMsg_cat(cursor.getInt(2));
            One_Msg_Info.setFav(cursor.getInt(3));

            Allcategory_Info.add(One_Msg_Info);
            cursor.moveToNext();
        }
        cursor.close();
        return Allcategory_Info;

    }

    /**
     * Sets FAV to 1 on the row with this ID; an unknown ID updates no rows and raises nothing.
     */
    public void setFav(int ID) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("FAV", 1);
        open();
        database.update(Msg_Table_Name, contentValues, "ID=?", new String[]{"" + ID});
    }

    /**
     * Writes 0, the value that getFav's FAV = 1 filter excludes.
     */
    public void setUnFav(int ID) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("FAV", 0);
        open();
        database.update(Msg_Table_Name, contentValues, "ID=?", new String[]{"" + ID});
    }

    // اخذ الرسائل المفضلة
    public ArrayList<MSG> getFav() {
        open();
        MSG One_Msg_Info;
        ArrayList<MSG> Allcategory_Info = new ArrayList<MSG>();
        // Returns only rows with FAV exactly 1, the value setFav writes.
        String sqlQuery = "SELECT * FROM " + Msg_Table_Name + " WHERE FAV = 1 ";
        Cursor cursor = database.rawQuery(sqlQuery, null);
        cursor.moveToFirst(); // move cursor to first row

        while (!cursor.isAfterLast()) // until the last row
        {
            One_Msg_Info = new MSG();

            One_Msg_Info.setId(cursor.getInt(0));
            One_Msg_Info.setTitle(cursor.getString(1));
            One_Msg_Info.setMsg_cat(cursor.getInt(2));
            One_Msg_Info.setFav(cursor.getInt(3));


            Allcategory_Info.add(One_Msg_Info);
            cursor.moveToNext();
        }
        cursor.close();

        return Allcategory_Info;
    }

}
