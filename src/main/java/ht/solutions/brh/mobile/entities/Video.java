/*
 * Holds one video record and maps it to and from the Video table through static methods. Each
 * static method builds its own Database from the given Context, opens it, runs one statement or
 * query, and closes it before returning, so no connection is kept between calls. The select
 * methods read cursor columns by position, so their select lists and the setter calls beneath them
 * must stay in the same order. isSet checks that id is non-zero and every text field is filled,
 * leaving the name of the first gap in errorMessage for getErrorMessage to return.
 */
package ht.solutions.brh.mobile.entities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import ht.solutions.brh.mobile.data.Database;

import java.util.ArrayList;
import java.util.List;

public class Video
{
    /**
     * Row key; 0 means the object has not been stored, which isSet treats as missing. Insert never
     * writes it and lets the table assign one.
     */
    private long id;
    private String titre;
    private String description;
    private String duree;
    private String idyoutube;
    private String urlserver;
    private String cheminlocal;
    private String thumbnails;
    private String datepublication;
    /**
     * Status column. Insert always writes 0 whatever this holds, UpdateAll resets positive values
     * to 0, and only SelectById reads it back; objects from SelectAll and SelectByColumn keep 0.
     */
    private int statut;
    /**
     * Written only by isSet: null until isSet first runs, empty after a passing check, otherwise
     * one field name followed by a comma and a space.
     */
    private String errorMessage;

    public Video () {}

    public int getStatut() { return statut; }

    public void setStatut(int statut) { this.statut = statut; }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitre() { return titre; }

    public void setTitre(String titre) { this.titre = titre; }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDuree() {
        return duree;
    }

    public void setDuree(String duree) {
        this.duree = duree;
    }

    public String getIdyoutube() {
        return idyoutube;
    }

    public void setIdyoutube(String idyoutube) {
        this.idyoutube = idyoutube;
    }

    public String getUrlserver() {
        return urlserver;
    }

    public void setUrlserver(String urlserver) {
        this.urlserver = urlserver;
    }

    public String getCheminlocal() {
        return cheminlocal;
    }

    public void setCheminlocal(String cheminlocal) {
        this.cheminlocal = cheminlocal;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getDatepublication() {
        return datepublication;
    }

    public void setDatepublication(String datepublication) {
        this.datepublication = datepublication;
    }

    public String getErrorMessage() { return errorMessage; }

    // Stops at the first missing field; errorMessage names that field
    public boolean isSet()
    {
        boolean result = false;

        // Reset on each call so a name from an earlier failing check does not carry over; since
        // every check returns right after appending, at most one name is ever present, e.g. an
        // empty titre gives "titre, ".
        errorMessage = "";

        // id is tested first, so an object that has not been inserted fails here with "id, " even
        // when all its text fields are set.
        if (id == 0)
        {
            errorMessage += "id, ";
            return result;
        }

        if (titre == null || titre.equals(""))
        {
            errorMessage += "titre, ";
            return result;
        }

        if (description == null || description.equals(""))
        {
            errorMessage += "description, ";
            return result;
        }

        if (duree == null || duree.equals(""))
        {
            errorMessage += "duree, ";
            return result;
        }

        if (idyoutube == null || idyoutube.equals(""))
        {
            errorMessage += "idyoutube, ";
            return result;
        }

        if (urlserver == null || urlserver.equals(""))
        {
            errorMessage += "urlserver, ";
            return result;
        }

        if (cheminlocal == null || cheminlocal.equals(""))
        {
            errorMessage += "cheminlocal, ";
            return result;
        }

        if (thumbnails == null || thumbnails.equals(""))
        {
            errorMessage += "thumbnails, ";
            return result;
        }

        if (datepublication == null || datepublication.equals(""))
        {
            errorMessage += "datepublication, ";
            return result;
        }

        // Reached only when all nine checks pass; statut is not checked.
        result = true;

        return result;
    }

    public static String getScript()
    {
        String sql = "";
        sql = "CREATE TABLE Video(";
        // AUTOINCREMENT makes SQLite assign ids larger than any used before in this table, never
        // reusing those of deleted rows.
        sql += "id INTEGER PRIMARY KEY AUTOINCREMENT ,";
        sql += "titre TEXT ,";
        sql += "description TEXT ,";
        sql += "duree TEXT ,";
        sql += "idyoutube TEXT ,";
        sql += "urlserver TEXT ,";
        sql += "cheminlocal TEXT ,";
        sql += "thumbnails TEXT ,";
        sql += "datepublication TEXT ,";
        sql += "statut INTEGER );";
        return sql;
    }

    public static long Insert(Context context, Video video)
    {
        // Stays 0 if the max query yields no row.
        long id = 0;
        ContentValues contentValues = new ContentValues();
        Database database = new Database(context);
        database.open();
        contentValues.put("titre", video.getTitre());
        contentValues.put("description", video.getDescription());
        contentValues.put("duree", video.getDuree());
        contentValues.put("idyoutube", video.getIdyoutube());
        contentValues.put("urlserver", video.getUrlserver());
        contentValues.put("cheminlocal", video.getCheminlocal());
        contentValues.put("thumbnails", video.getThumbnails());
        contentValues.put("datepublication", video.getDatepublication());
        // id is not put, so the table assigns the key.
        contentValues.put("statut", 0);
        database.getBdd().insert("Video", null, contentValues);
        // The id returned is the largest one in the table after the insert; with AUTOINCREMENT the
        // row just added holds that largest value.
        Cursor cursor = database.getBdd().rawQuery("select max(id) from Video", null);
        // An aggregate query returns exactly one row, so this loop body runs once.
        while(cursor.moveToNext())
        {
            id = cursor.getLong(0);
        }
        cursor.close();
        database.close();
        return id;
    }

    public static void Update(Context context, Video video)
    {
        ContentValues contentValues = new ContentValues();
        Database database = new Database(context);
        database.open();
        // id is written too, but it equals the value in the where clause, so the key does not
        // change; every other column is overwritten, including with null where the object's field
        // is null.
        contentValues.put("id", video.getId());
        contentValues.put("titre", video.getTitre());
        contentValues.put("description", video.getDescription());
        contentValues.put("duree", video.getDuree());
        contentValues.put("idyoutube", video.getIdyoutube());
        contentValues.put("urlserver", video.getUrlserver());
        contentValues.put("cheminlocal", video.getCheminlocal());
        contentValues.put("thumbnails", video.getThumbnails());
        contentValues.put("datepublication", video.getDatepublication());
        contentValues.put("statut", video.getStatut());
        // Matches at most one row because id is the primary key; an id with no row, such as 0,
        // updates nothing.
        database.getBdd().update("Video", contentValues, "id = ?",
                new String[]{String.valueOf(video.getId())});
        database.close();
    }

    public static void UpdateAll(Context context)
    {
        ContentValues contentValues = new ContentValues();
        Database database = new Database(context);
        database.open();
        contentValues.put("statut", 0);
        // Sets statut to 0 on every row whose statut is above 0; rows at 0 or below are left
        // untouched.
        database.getBdd().update("Video", contentValues, "statut > ?", new String[]{"0"});
        database.close();
    }

    public static void Delete(Context context, String where, String whereArgs)
    {
        Database database = new Database(context);
        database.open();
        // where is placed into the clause text as a column name and whereArgs is bound as its
        // value; for example where "idyoutube" with whereArgs "abc" deletes every row whose
        // idyoutube is abc.
        database.getBdd().delete("Video", where + " = ?", new String[]{String.valueOf(whereArgs)});
        database.close();
    }

    public static void DeleteAll(Context context) {
        Database database = new Database(context);
        database.open();
        // Removes every row with a positive id; ids assigned by the table start at 1, so this
        // empties it.
        database.getBdd().delete("Video", "id > ?",
                new String[]{"0"});
        database.close();
    }

    public static List<Video> SelectAll(Context context)
    {
        Video video = null;
        Database database = new Database(context);
        database.open();
        String sql = "select ";
        sql += "id, ";
        sql += "titre, ";
        sql += "description, ";
        sql += "duree, ";
        sql += "idyoutube, ";
        sql += "urlserver, ";
        sql += "cheminlocal, ";
        sql += "thumbnails, ";
        // statut is not in this select list, so every returned object has statut 0.
        sql += "datepublication from Video";

        Cursor cursor = database.getBdd().rawQuery(sql, null);
        // An empty table gives an empty list, not null.
        List<Video> list = new ArrayList<Video>();
        while (cursor.moveToNext()) {
            video = new Video();

            // Cursor indexes follow the select list above: 0 is id, 1 is titre, through 8 for
            // datepublication.
            video.setId(cursor.getLong(0));
            video.setTitre(cursor.getString(1));
            video.setDescription(cursor.getString(2));
            video.setDuree(cursor.getString(3));
            video.setIdyoutube(cursor.getString(4));
            video.setUrlserver(cursor.getString(5));
            video.setCheminlocal(cursor.getString(6));
            video.setThumbnails(cursor.getString(7));
            video.setDatepublication(cursor.getString(8));
            list.add(video);
        }
        cursor.close();
        database.close();
        return list;
    }

    public static Video SelectById(Context context, long id)
    {
        Video video = null;
        Database database = new Database(context);
        database.open();
        String sql = "select ";
        sql += "id, ";
        sql += "titre, ";
        sql += "description, ";
        sql += "duree, ";
        sql += "idyoutube, ";
        sql += "urlserver, ";
        sql += "cheminlocal, ";
        sql += "thumbnails, ";
        // Unlike the other selects, this list also includes statut, read at index 9 below.
        sql += "datepublication, statut from Video where id = ?";

        // id is bound as its decimal text, e.g. 42 becomes "42".
        Cursor cursor = database.getBdd().rawQuery(sql, new String[]{"" + id});
        while (cursor.moveToNext()) {
            video = new Video();

            video.setId(cursor.getLong(0));
            video.setTitre(cursor.getString(1));
            video.setDescription(cursor.getString(2));
            video.setDuree(cursor.getString(3));
            video.setIdyoutube(cursor.getString(4));
            video.setUrlserver(cursor.getString(5));
            video.setCheminlocal(cursor.getString(6));
            video.setThumbnails(cursor.getString(7));
            video.setDatepublication(cursor.getString(8));
            video.setStatut(cursor.getInt(9));

            // Returns after the first row; id is the primary key, so there is at most one. The
            // cursor and database must be closed here because this return skips the closes after
            // the loop.
            cursor.close();
            database.close();
            return video;
        }
        cursor.close();
        database.close();
        // null when no row has this id, so callers must check before using the result.
        return null;
    }

    public static List<Video> SelectByColumn(Context context, String colum, String value)
    {
        Video video = null;
        Database database = new Database(context);
        database.open();
        String sql = "select ";
        sql += "id, ";
        sql += "titre, ";
        sql += "description, ";
        sql += "duree, ";
        sql += "idyoutube, ";
        sql += "urlserver, ";
        sql += "cheminlocal, ";
        sql += "thumbnails, ";
        // colum becomes part of the SQL text while value is bound as a parameter; e.g. colum
        // "idyoutube" and value "abc" return all rows whose idyoutube is abc, possibly several,
        // and an empty list when none match.
        sql += "datepublication from Video where " + colum + " = ?";

        Cursor cursor = database.getBdd().rawQuery(sql, new String[]{value});
        List<Video> list = new ArrayList<Video>();
        while (cursor.moveToNext()) {
            video = new Video();

            video.setId(cursor.getLong(0));
            video.setTitre(cursor.getString(1));
            video.setDescription(cursor.getString(2));
            video.setDuree(cursor.getString(3));
            video.setIdyoutube(cursor.getString(4));
            video.setUrlserver(cursor.getString(5));
            video.setCheminlocal(cursor.getString(6));
            video.setThumbnails(cursor.getString(7));
            video.setDatepublication(cursor.getString(8));

            list.add(video);
        }
        cursor.close();
        database.close();
        return list;
    }

    public static int Count(Context context, String colum, String value)
    {
        int count = 0;
        Database database = new Database(context);
        database.open();
        // Same column-in-text, value-bound form as SelectByColumn; SQLite table names are
        // case-insensitive, so "video" names the Video table, and count stays 0 only if the query
        // returns no row.
        Cursor cursor = database.getBdd().rawQuery("select count(*) from video where " + colum + " = ?", new String[]{value});
        while (cursor.moveToNext())
        {
            count = cursor.getInt(0);
        }
        cursor.close();
        database.close();
        return count;
    }

    @Override
    public String toString() { return titre; }
}
