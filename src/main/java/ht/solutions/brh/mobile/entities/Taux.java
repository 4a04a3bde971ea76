/*
 * Maps rows of the Taux table to plain objects and back, with a table-creation script, an isSet
 * check and static methods to insert, update, delete, count and query. Each static method opens
 * its own Database from the given Context and runs one statement through getBdd(). Queries copy
 * each cursor row into a new Taux by column position 0 to 9. The cursor and the Database are then
 * closed before returning, so no connection is kept between calls. Several queries fix idbanque at
 * 9 and keep only the rows on the latest datetaux.
 */
package ht.solutions.brh.mobile.entities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import ht.solutions.brh.mobile.data.Database;

import java.util.ArrayList;
import java.util.List;

public class Taux {
    /**
     * Row key, 0 until it is read from the table or set, and isSet treats 0 as missing. Insert
     * never writes it, so the database assigns it.
     */
    private long id;
    private long idbanque;
    private long iddevise;
    private double achat;
    private double vente;
    /**
     * Stored as TEXT, so the queries compare it as a string, both for equality and with max and
     * <=.
     */
    private String datetaux;
    private String nombanque;
    private String flagbanque;
    private double longitude;
    private double latitude;

    /**
     * montant and typeoperation have no column in the table: Insert and Update don't store them
     * and the selects leave them at 0.
     */
    private double montant;
    private int typeoperation;

    /**
     * Null until isSet first runs; afterwards empty when every check passes, or one field name
     * followed by a comma and a space.
     */
    private String errorMessage;

    public int getTypeoperation() {
        return typeoperation;
    }

    public void setTypeoperation(int typeoperation) {
        this.typeoperation = typeoperation;
    }

    public double getMontant() {
        return montant;
    }

    public void setMontant(double montant) {
        this.montant = montant;
    }

    public long getIddevise() {
        return iddevise;
    }

    public void setIddevise(long iddevise) {
        this.iddevise = iddevise;
    }

    public long getIdbanque() {
        return idbanque;
    }

    public void setIdbanque(long idbanque) {
        this.idbanque = idbanque;
    }

    public String getDatetaux() {
        return datetaux;
    }

    public void setDatetaux(String datetaux) {
        this.datetaux = datetaux;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getAchat() {
        return achat;
    }

    public void setAchat(double achat) {
        this.achat = achat;
    }

    public double getVente() {
        return vente;
    }

    public void setVente(double vente) {
        this.vente = vente;
    }

    public String getNombanque() {
        return nombanque;
    }

    public void setNombanque(String nombanque) {
        this.nombanque = nombanque;
    }

    public String getFlagbanque() {
        return flagbanque;
    }

    public void setFlagbanque(String flagbanque) {
        this.flagbanque = flagbanque;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Checks run in a fixed order and return at the first failure, so only one field is ever
     * reported. For example, achat 0 and vente 0 give "achat, ". idbanque, iddevise and datetaux
     * are not checked. A null nombanque or flagbanque counts as missing.
     */
    public boolean isSet() {
        errorMessage = "";
        boolean isOk = true;
        // id is checked first, so an object not yet saved or read back fails here before any other
        // field is looked at.
        if (this.id == 0) {
            errorMessage += "id, ";
            isOk = false;
            return isOk;
        }
        if (this.achat == 0) {
            errorMessage += "achat, ";
            isOk = false;
            return isOk;
        }
        if (this.vente == 0) {
            errorMessage += "vente, ";
            isOk = false;
            return isOk;
        }
        if (this.nombanque == null || this.nombanque.equals("")) {
            errorMessage += "nombanque, ";
            isOk = false;
            return isOk;
        }
        if (this.flagbanque == null || this.flagbanque.equals("")) {
            errorMessage += "flagbanque, ";
            isOk = false;
            return isOk;
        }
        // A coordinate of exactly 0 counts as missing, so a point on the equator or the prime
        // meridian fails the check.
        if (this.longitude == 0) {
            errorMessage += "longitude, ";
            isOk = false;
            return isOk;
        }
        if (this.latitude == 0) {
            errorMessage += "latitude, ";
            isOk = false;
            return isOk;
        }
        return isOk;
    }

    /**
     * Builds the CREATE TABLE statement run once when the database file is created. Column names
     * here must match the keys put into ContentValues and the names and positions read back by the
     * selects, so adding a column means changing all of them. With AUTOINCREMENT, ids of deleted
     * rows are not handed out again.
     */
    public static String getScript() {
        String sql = "";
        sql = "CREATE TABLE Taux(";
        sql += "id INTEGER PRIMARY KEY AUTOINCREMENT ,";
        sql += "idbanque INTEGER ,";
        sql += "iddevise INTEGER ,";
        sql += "achat REAL ,";
        sql += "vente REAL ,";
        sql += "datetaux TEXT ,";
        sql += "nombanque TEXT ,";
        sql += "flagbanque TEXT ,";
        sql += "longitude REAL ,";
        sql += "latitude REAL );";
        return sql;
    }

    /**
     * Writes every column except id, then reads max(id) to return the new row's key. Because
     * AUTOINCREMENT ids only grow, right after one insert the largest id is that row's. idInsert
     * stays 0 if the cursor has no row.
     */
    public static long Insert(Context context, Taux taux) {
        long idInsert;
        ContentValues values = new ContentValues();
        Database db = new Database(context);
        db.open();
        values.put("idbanque", taux.getIdbanque());
        values.put("iddevise", taux.getIddevise());
        values.put("achat", taux.getAchat());
        values.put("vente", taux.getVente());
        values.put("datetaux", taux.getDatetaux());
        values.put("nombanque", taux.getNombanque());
        values.put("flagbanque", taux.getFlagbanque());
        values.put("longitude", taux.getLongitude());
        values.put("latitude", taux.getLatitude());
        db.getBdd().insert("Taux", null, values);
        Cursor c;
        c = db.getBdd().rawQuery("select max(id) from Taux", null);
        idInsert = 0;
        if (c.moveToNext()) {
            idInsert = c.getLong(0);
        }
        c.close();
        db.close();
        return idInsert;
    }

    /**
     * Matches on id and rewrites all ten columns with the object's values, so any field left at
     * its default overwrites the stored value. If no row has that id, nothing changes and no error
     * is raised.
     */
    public static void Update(Context context, Taux taux) {
        ContentValues values = new ContentValues();
        Database db = new Database(context);
        db.open();
        values.put("id", taux.getId());
        values.put("idbanque", taux.getIdbanque());
        values.put("iddevise", taux.getIddevise());
        values.put("achat", taux.getAchat());
        values.put("vente", taux.getVente());
        values.put("datetaux", taux.getDatetaux());
        values.put("nombanque", taux.getNombanque());
        values.put("flagbanque", taux.getFlagbanque());
        values.put("longitude", taux.getLongitude());
        values.put("latitude", taux.getLatitude());
        db.getBdd().update("Taux", values, "id = ?",
                new String[]{String.valueOf(taux.getId())});
        db.close();
    }

    /**
     * colName is pasted into the WHERE clause and must be a real column name; colValue is bound as
     * a parameter. Every matching row is removed: for example ("idbanque", "9") deletes all rates
     * of that bank.
     */
    public static void Delete(Context context, String colName, String colValue) {
        Database db = new Database(context);
        db.open();
        db.getBdd().delete("Taux", colName + " = ?",
                new String[]{String.valueOf(colValue)});
        db.close();
    }

    public static List<Taux> SelectAll(Context context) {
        String sql = "";
        sql = "select ";
        sql += "id, ";
        sql += "idbanque, ";
        sql += "iddevise, ";
        sql += "achat, ";
        sql += "vente, ";
        sql += "datetaux, ";
        sql += "nombanque, ";
        sql += "flagbanque, ";
        sql += "longitude, ";
        // Only rows with idbanque 9 and iddevise 1, the seven highest ids first; fewer rows give a
        // shorter list, and none give an empty one.
        sql += "latitude from Taux where idbanque=9 and iddevise=1 order by id desc LIMIT 7";
        Database db = new Database(context);
        db.open();
        Cursor c = db.getBdd().rawQuery(sql, null);
        // The list is filled in cursor order, so it keeps the query's ORDER BY.
        List<Taux> tauxs = new ArrayList<Taux>();
        while (c.moveToNext()) {
            Taux taux = new Taux();
            taux.setId(c.getLong(0));
            taux.setIdbanque(c.getLong(1));
            taux.setIddevise(c.getLong(2));
            taux.setAchat(c.getDouble(3));
            taux.setVente(c.getDouble(4));
            taux.setDatetaux(c.getString(5));
            taux.setNombanque(c.getString(6));
            taux.setFlagbanque(c.getString(7));
            taux.setLongitude(c.getDouble(8));
            taux.setLatitude(c.getDouble(9));
            tauxs.add(taux);
        }
        c.close();

        db.close();
        return tauxs;
    }

    public static List<Taux> SelectAllAffiches(Context context) {
        String sql = "";
        sql = "select ";
        sql += "t.id, ";
        sql += "t.idbanque, ";
        sql += "t.iddevise, ";
        sql += "t.achat, ";
        sql += "t.vente, ";
        sql += "t.datetaux, ";
        sql += "t.nombanque, ";
        sql += "t.flagbanque, ";
        sql += "t.longitude, ";
        sql += "t.latitude from Taux t,";
        // res holds, for each iddevise that idbanque 9 has, its largest datetaux. The column is
        // TEXT, so max compares strings, and this is the latest date only if the stored format
        // sorts in date order.
        sql += "(select max(datetaux) as datetaux,iddevise from taux where idbanque=9 group by iddevise) res";
        // The join keeps bank 9's rows that sit on their devise's latest date, drops iddevise 1
        // and sorts by iddevise; two rows of one devise on that same date both come back.
        sql += " where t.datetaux = res.datetaux and t.iddevise = res.iddevise and t.idbanque=9 and res.iddevise<>1 order by t.iddevise asc";
        Database db = new Database(context);
        db.open();
        Cursor c = db.getBdd().rawQuery(sql, null);
        List<Taux> tauxs = new ArrayList<Taux>();
        while (c.moveToNext()) {
            Taux taux = new Taux();
            taux.setId(c.getLong(0));
            taux.setIdbanque(c.getLong(1));
            taux.setIddevise(c.getLong(2));
            taux.setAchat(c.getDouble(3));
            taux.setVente(c.getDouble(4));
            taux.setDatetaux(c.getString(5));
            taux.setNombanque(c.getString(6));
            taux.setFlagbanque(c.getString(7));
            taux.setLongitude(c.getDouble(8));
            taux.setLatitude(c.getDouble(9));
            tauxs.add(taux);
        }
        c.close();

        db.close();
        return tauxs;
    }

    public static List<Taux> SelectAllAffichesBanque(Context context,long iddevise) {
        String sql = "";
        sql = "select ";
        sql += "t.id, ";
        sql += "t.idbanque, ";
        sql += "t.iddevise, ";
        sql += "t.achat, ";
        sql += "t.vente, ";
        sql += "t.datetaux, ";
        sql += "t.nombanque, ";
        sql += "t.flagbanque, ";
        sql += "t.longitude, ";
        sql += "t.latitude from Taux t,";
        // Without GROUP BY, res is a single row: the largest datetaux over every bank except 9 for
        // this devise. iddevise is a long, so concatenating it adds only digits to the SQL.
        sql += "(select max(datetaux) as datetaux,idbanque from taux where idbanque<>9 and iddevise="+iddevise;
        sql += " ) res";
        // The join keeps only rows on that one date, so a bank whose latest rate is older is left
        // out. If no bank has a rate for the devise, max gives NULL and the list is empty. Highest
        // achat comes first.
        sql += " where t.datetaux = res.datetaux and t.idbanque<>9 and t.iddevise="+iddevise+" order by t.achat desc";
        Database db = new Database(context);
        db.open();
        Cursor c = db.getBdd().rawQuery(sql, null);
        List<Taux> tauxs = new ArrayList<Taux>();
        while (c.moveToNext()) {
            Taux taux = new Taux();
            taux.setId(c.getLong(0));
            taux.setIdbanque(c.getLong(1));
            taux.setIddevise(c.getLong(2));
            taux.setAchat(c.getDouble(3));
            taux.setVente(c.getDouble(4));
            taux.setDatetaux(c.getString(5));
            taux.setNombanque(c.getString(6));
            taux.setFlagbanque(c.getString(7));
            taux.setLongitude(c.getDouble(8));
            taux.setLatitude(c.getDouble(9));
            tauxs.add(taux);
        }
        c.close();

        db.close();
        return tauxs;
    }

    /**
     * Same rows as SelectAllAffichesBanque, ordered by achat from lowest to highest; ties come
     * back in no fixed order.
     */
    public static List<Taux> SelectAllAffichesBanqueAsc(Context context,long iddevise) {
        String sql = "";
        sql = "select ";
        sql += "t.id, ";
        sql += "t.idbanque, ";
        sql += "t.iddevise, ";
        sql += "t.achat, ";
        sql += "t.vente, ";
        sql += "t.datetaux, ";
        sql += "t.nombanque, ";
        sql += "t.flagbanque, ";
        sql += "t.longitude, ";
        sql += "t.latitude from Taux t,";
        sql += "(select max(datetaux) as datetaux,idbanque from taux where idbanque<>9 and iddevise="+iddevise;
        sql += " ) res";
        sql += " where t.datetaux = res.datetaux and t.idbanque<>9 and t.iddevise="+iddevise+" order by t.achat asc";
        Database db = new Database(context);
        db.open();
        Cursor c = db.getBdd().rawQuery(sql, null);
        List<Taux> tauxs = new ArrayList<Taux>();
        while (c.moveToNext()) {
            Taux taux = new Taux();
            taux.setId(c.getLong(0));
            taux.setIdbanque(c.getLong(1));
            taux.setIddevise(c.getLong(2));
            taux.setAchat(c.getDouble(3));
            taux.setVente(c.getDouble(4));
            taux.setDatetaux(c.getString(5));
            taux.setNombanque(c.getString(6));
            taux.setFlagbanque(c.getString(7));
            taux.setLongitude(c.getDouble(8));
            taux.setLatitude(c.getDouble(9));
            tauxs.add(taux);
        }
        c.close();

        db.close();
        return tauxs;
    }

    public static List<Taux> SelectMaxBRH(Context context, long iddevise) {
        String sql = "";
        sql = "select ";
        sql += "t.id, ";
        sql += "t.idbanque, ";
        sql += "t.iddevise, ";
        sql += "t.achat, ";
        sql += "t.vente, ";
        sql += "t.datetaux, ";
        sql += "t.nombanque, ";
        sql += "t.flagbanque, ";
        sql += "t.longitude, ";
        sql += "t.latitude from Taux t,";
        // res is the latest datetaux for idbanque 9 and this devise. The outer query returns every
        // bank 9 row of this devise stored on that date, as a list. All of them share that date,
        // so the ORDER BY leaves their relative order unfixed.
        sql += "(select max(datetaux) as datetaux,idbanque from taux where idbanque=9 and iddevise=" + iddevise;
        sql += " ) res";
        sql += " where t.datetaux = res.datetaux and t.idbanque=9 and t.iddevise=" + iddevise + "";
        sql += " order by t.datetaux asc";
        Database db = new Database(context);
        db.open();
        Cursor c = db.getBdd().rawQuery(sql, null);
        List<Taux> tauxs = new ArrayList<Taux>();
        while (c.moveToNext()) {
            Taux taux = new Taux();
            taux.setId(c.getLong(0));
            taux.setIdbanque(c.getLong(1));
            taux.setIddevise(c.getLong(2));
            taux.setAchat(c.getDouble(3));
            taux.setVente(c.getDouble(4));
            taux.setDatetaux(c.getString(5));
            taux.setNombanque(c.getString(6));
            taux.setFlagbanque(c.getString(7));
            taux.setLongitude(c.getDouble(8));
            taux.setLatitude(c.getDouble(9));
            tauxs.add(taux);
        }
        c.close();

        db.close();
        return tauxs;
    }

    public static List<Taux> SelectAllLast(Context context, String datetaux) {
        String sql = "";
        sql = "select ";
        sql += "id, ";
        sql += "idbanque, ";
        sql += "iddevise, ";
        sql += "achat, ";
        sql += "vente, ";
        sql += "datetaux, ";
        sql += "nombanque, ";
        sql += "flagbanque, ";
        sql += "longitude, ";
        // Exact match on the datetaux string across all banks and devises, in no fixed order; a
        // date written in another format matches nothing.
        sql += "latitude from Taux where datetaux = ?";
        Database db = new Database(context);
        db.open();
        Cursor c = db.getBdd().rawQuery(sql, new String[]{datetaux});
        List<Taux> tauxs = new ArrayList<Taux>();
        while (c.moveToNext()) {
            Taux taux = new Taux();
            taux.setId(c.getLong(0));
            taux.setIdbanque(c.getLong(1));
            taux.setIddevise(c.getLong(2));
            taux.setAchat(c.getDouble(3));
            taux.setVente(c.getDouble(4));
            taux.setDatetaux(c.getString(5));
            taux.setNombanque(c.getString(6));
            taux.setFlagbanque(c.getString(7));
            taux.setLongitude(c.getDouble(8));
            taux.setLatitude(c.getDouble(9));
            tauxs.add(taux);
        }
        c.close();
        db.close();
        return tauxs;
    }

    /**
     * Returns the first row of this iddevise on this datetaux, or null when none match. With
     * several matches and no ORDER BY, which row comes first is not fixed.
     */
    public static Taux SelectByDevise(Context context, long iddevise, String datetaux) {
        String sql = "";
        sql = "select ";
        sql += "id, ";
        sql += "idbanque, ";
        sql += "iddevise, ";
        sql += "achat, ";
        sql += "vente, ";
        sql += "datetaux, ";
        sql += "nombanque, ";
        sql += "flagbanque, ";
        sql += "longitude, ";
        sql += "latitude from Taux where iddevise = ? and datetaux = ?";
        Database db = new Database(context);
        db.open();
        // iddevise is bound as text; SQLite applies the column's INTEGER affinity to it before
        // comparing, so "3" matches a stored 3.
        Cursor c = db.getBdd().rawQuery(sql, new String[]{"" + iddevise, datetaux});
        if (c.moveToNext()) {
            Taux taux = new Taux();
            taux.setId(c.getLong(0));
            taux.setIdbanque(c.getLong(1));
            taux.setIddevise(c.getLong(2));
            taux.setAchat(c.getDouble(3));
            taux.setVente(c.getDouble(4));
            taux.setDatetaux(c.getString(5));
            taux.setNombanque(c.getString(6));
            taux.setFlagbanque(c.getString(7));
            taux.setLongitude(c.getDouble(8));
            taux.setLatitude(c.getDouble(9));
            // The cursor and the Database are closed here too, because this early return skips the
            // closing lines at the end.
            c.close();
            db.close();
            return taux;
        }
        c.close();
        db.close();
        return null;
    }

    public static List<Taux> SelectByColumn(Context context, String colName, String colValue) {
        String sql = "";
        sql = "select ";
        sql += "id, ";
        sql += "idbanque, ";
        sql += "iddevise, ";
        sql += "achat, ";
        sql += "vente, ";
        sql += "datetaux, ";
        sql += "nombanque, ";
        sql += "flagbanque, ";
        sql += "longitude, ";
        // colName becomes part of the SQL text and must be a column name. colValue is bound as
        // text, which SQLite converts to a number when compared with an INTEGER or REAL column, so
        // ("idbanque", "9") finds bank 9's rows.
        sql += "latitude from Taux where " + colName + " = ?";
        Database db = new Database(context);
        db.open();
        Cursor c = db.getBdd().rawQuery(sql, new String[]{colValue});
        List<Taux> tauxs = new ArrayList<Taux>();
        while (c.moveToNext()) {
            Taux taux = new Taux();
            taux.setId(c.getLong(0));
            taux.setIdbanque(c.getLong(1));
            taux.setIddevise(c.getLong(2));
            taux.setAchat(c.getDouble(3));
            taux.setVente(c.getDouble(4));
            taux.setDatetaux(c.getString(5));
            taux.setNombanque(c.getString(6));
            taux.setFlagbanque(c.getString(7));
            taux.setLongitude(c.getDouble(8));
            taux.setLatitude(c.getDouble(9));
            tauxs.add(taux);
        }
        c.close();
        db.close();
        return tauxs;
    }
    public static List<Taux> SelectByColumnAtMost(Context context, String colName, String colValue) {
        String sql = "";
        sql = "select ";
        sql += "id, ";
        sql += "idbanque, ";
        sql += "iddevise, ";
        sql += "achat, ";
        sql += "vente, ";
        sql += "datetaux, ";
        sql += "nombanque, ";
        sql += "flagbanque, ";
        sql += "longitude, ";
        // Returns rows whose column is at most colValue, highest id first. For example ("id", "5")
        // gives ids 5, 4, 3 and so on downward, skipping deleted ones; on datetaux the comparison
        // is between strings.
        sql += "latitude from Taux where " + colName + " <= ?  order by id desc";
        Database db = new Database(context);
        db.open();
        Cursor c = db.getBdd().rawQuery(sql, new String[]{colValue});
        List<Taux> tauxs = new ArrayList<Taux>();
        while (c.moveToNext()) {
            Taux taux = new Taux();
            taux.setId(c.getLong(0));
            taux.setIdbanque(c.getLong(1));
            taux.setIddevise(c.getLong(2));
            taux.setAchat(c.getDouble(3));
            taux.setVente(c.getDouble(4));
            taux.setDatetaux(c.getString(5));
            taux.setNombanque(c.getString(6));
            taux.setFlagbanque(c.getString(7));
            taux.setLongitude(c.getDouble(8));
            taux.setLatitude(c.getDouble(9));
            tauxs.add(taux);
        }
        c.close();
        db.close();
        return tauxs;
    }
    public static int Count(Context context, String colName, String colValue) {
        Database db = new Database(context);
        db.open();
        // The lower-case table name still finds Taux, because SQLite ignores case in names.
        // count(*) always returns one row, so nb is 0 only when nothing matches; colName is
        // spliced in as in SelectByColumn.
        Cursor c = db.getBdd().rawQuery("select count(*) from taux where " + colName + " = ?", new String[]{colValue});
        int nb = 0;
        if (c.moveToNext()) {
            nb = c.getInt(0);
        }
        c.close();
        db.close();
        return nb;
    }

    @Override
    public String toString() {
        return this.nombanque;
    }
}
