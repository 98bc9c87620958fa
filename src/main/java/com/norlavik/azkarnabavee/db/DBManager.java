/*
 * Reads the bundled database for the app's screens. Each fetch calls open(), which copies the
 * asset database into place on first use and opens it. The fetch then runs one query, maps every
 * row to a data object, and closes both cursor and database. No connection stays open between
 * calls.
 */
package com.norlavik.azkarnabavee.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.norlavik.azkarnabavee.datas.ContentData;
import com.norlavik.azkarnabavee.datas.MainData;
import com.norlavik.azkarnabavee.datas.MoqadameData;

import java.io.IOException;
import java.util.ArrayList;

public class DBManager {

    /**
     * Replaced on every open(); close() acts on whichever connection it holds.
     */
    private SQLiteDatabase database;
    private Context context;

    public DBManager(Context context) {
        this.context = context;
    }

    /**
     * Sorted by pos; the inner join drops titles that have no main row.
     */
    public ArrayList<MainData> fetchHomeTitles() {
        open();

        ArrayList<MainData> items = new ArrayList<>();
        String selectQuery = "SELECT titles.main_id,title,mini_desc,main.has_qeraa , main.has_soti_sharh , vector FROM titles inner join main on main.main_id = titles.main_id order by pos";
        Cursor cursor = database.rawQuery(selectQuery, null);

        // On an empty result moveToFirst leaves the cursor after last, so the do-while is skipped
        // and an empty list is returned.
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                MainData item = new MainData();
                item.setMainId(cursor.getInt(0));
                item.setTitle(cursor.getString(1));
                item.setMiniDesc(cursor.getString(2));
                item.setHasQeraa(cursor.getInt(3) == 1);
                item.setHasAudioSharh(cursor.getInt(4) == 1);
                item.setVector(cursor.getString(5));

                items.add(item);
            } while (cursor.moveToNext());
        }

        cursor.close();
        close();
        return items;
    }

    /**
     * The left joins keep every matn of mainId even when title, count, sharh or takhreej is
     * missing, and those fields come back null, or 0 for count; a matn with two rows in one joined
     * table yields two items.
     */
    public ArrayList<ContentData> fetchContents(int mainId) {
        open();

        ArrayList<ContentData> items = new ArrayList<>();

        String selectQuery = "SELECT titles.title , matn.matn_id , matn , count , sharh , takhreej FROM matn\n" +
                "left join titles on titles.main_id = matn.main_id\n" +
                "left join count on count.matn_id = matn.matn_id\n" +
                "left join sharh on sharh.matn_id = matn.matn_id\n" +
                "left join takhreej on takhreej.matn_id = matn.matn_id\n" +
                " where matn.main_id = " + mainId;

        Cursor cursor = database.rawQuery(selectQuery, null);

        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                ContentData item = new ContentData();
                item.setTitle(cursor.getString(0));
                item.setMatnId(cursor.getInt(1));
                item.setMatn(cursor.getString(2));
                item.setTekrar(cursor.getInt(3));
                item.setDesc(cursor.getString(4));
                item.setTakhreej(cursor.getString(5));

                items.add(item);
            } while (cursor.moveToNext());
        }

        cursor.close();
        close();
        return items;
    }

    /**
     * Returns 0 when no motanazer row has this ev_id, and only the first row when several match.
     */
    public int getEveningSharhMotanazerId(int ev_id) {
        open();

        int moId = 0;
        String selectQuery = "SELECT mo_id FROM motanazer where ev_id = " + ev_id;
        Cursor cursor = database.rawQuery(selectQuery, null);

        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            moId = cursor.getInt(0);
        }
        cursor.close();
        close();

        return moId;
    }

    /**
     * Builds the entries of main_id 2, where each matn takes the sharh stored under the id that
     * motanazer maps it to. For example, with a motanazer row ev_id 40, mo_id 12, matn 40 gets
     * sharh row 12, while matn 35 always takes its own sharh row 35.
     */
    public ArrayList<ContentData> fetchMatnDescsEvening() {
        ArrayList<ContentData> items = new ArrayList<>();
        open();

        String selectQuery = "SELECT\n" +
                "    titles.title,\n" +
                "    matn.matn_id,\n" +
                "    matn.matn,\n" +
                "    count.count,\n" +
                "    CASE\n" +
                "        WHEN matn.matn_id = 35 THEN (SELECT sharh FROM sharh WHERE matn_id = 35)\n" +
                "        ELSE sharh.sharh\n" +
                "    END AS sharh,\n" +
                "    takhreej.takhreej\n" +
                "FROM\n" +
                "    titles\n" +
                "INNER JOIN\n" +
                "    matn ON titles.main_id = matn.main_id\n" +
                "LEFT JOIN\n" +
                "    count ON count.matn_id = matn.matn_id\n" +
                "LEFT JOIN\n" +
                "    motanazer ON motanazer.ev_id = matn.matn_id\n" +
                "LEFT JOIN\n" +
                "    sharh ON \n" +
                "    CASE\n" +
                "        WHEN matn.matn_id = 35 THEN sharh.matn_id = 35\n" +
                "        ELSE motanazer.mo_id = sharh.matn_id\n" +
                "    END\n" +
                "LEFT JOIN\n" +
                "    takhreej ON matn.matn_id = takhreej.matn_id\n" +
                "WHERE\n" +
                "    matn.main_id = 2";

        Cursor cursor = database.rawQuery(selectQuery, null);

        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                ContentData item = new ContentData();
                item.setTitle(cursor.getString(0));
                item.setMatnId(cursor.getInt(1));
                item.setMatn(cursor.getString(2));
                item.setTekrar(cursor.getInt(3));
                item.setDesc(cursor.getString(4));
                item.setTakhreej(cursor.getString(5));

                items.add(item);
            } while (cursor.moveToNext());
        }

        cursor.close();
        close();
        return items;
    }

    /**
     * Every row becomes an unexpanded MoqadameData; with no ORDER BY, the row order is whatever
     * SQLite returns.
     */
    public ArrayList<MoqadameData> fetchMoqadame() {
        ArrayList<MoqadameData> items = new ArrayList<>();
        open();

        String selectQuery = "SELECT mq FROM moqadame";
        Cursor cursor = database.rawQuery(selectQuery, null);

        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                MoqadameData item = new MoqadameData(cursor.getString(0));
                items.add(item);
            } while (cursor.moveToNext());
        }

        cursor.close();
        close();
        return items;
    }

    /**
     * The copy runs only when the database file is missing, then the file is opened read-write. A
     * copy IOException is rethrown as the unchecked android SQLException, with its message
     * appended.
     */
    public void open() throws SQLException {
        try {
            DatabaseHelper.copyDatabase(context);
            String dbPath = context.getDatabasePath("database.db").getPath();
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (IOException e) {
            throw new SQLException("خطا در کپی کردن دیتابیس: " + e.getMessage());
        }
    }

    /**
     * Does nothing when no connection is open, so a repeated call, or one made before open(), has
     * no effect.
     */
    public void close() {
        if (database != null && database.isOpen()) database.close();
    }

    /**
     * Returns one page of a category's texts in matn_id order so pages do not overlap; limitCount
     * 10 with offsetCount 20 gives rows 21 to 30. An offsetCount of 0 or less leaves OFFSET out,
     * and title and tekrar keep their defaults.
     */
    public ArrayList<ContentData> fetchNightJuma(int mainId, int limitCount, int offsetCount) {
        String offset = "";
        if (offsetCount > 0) offset = " OFFSET " + offsetCount;

        open();

        ArrayList<ContentData> items = new ArrayList<>();
        String selectQuery = "SELECT matn.matn_id,matn,takhreej,sharh\n" +
                "FROM matn\n" +
                "left join takhreej on takhreej.matn_id = matn.matn_id\n" +
                "left join sharh on sharh.matn_id = matn.matn_id\n" +
                "WHERE main_id = " + mainId + " ORDER BY matn.matn_id\n" +
                "LIMIT " + limitCount + offset + ";";

        Cursor cursor = database.rawQuery(selectQuery, null);

        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                ContentData item = new ContentData();
                item.setMatnId(cursor.getInt(0));
                item.setMatn(cursor.getString(1));
                item.setTakhreej(cursor.getString(2));
                // The sharh column goes into desc, as in the other content queries.
                item.setDesc(cursor.getString(3));

                items.add(item);
            } while (cursor.moveToNext());
        }

        cursor.close();
        close();
        return items;
    }
}
