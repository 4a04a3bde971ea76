package ht.solutions.brh.mobile.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * One connection to the app's SQLite file, opened through DatabaseHandler so that the Taux and
 * Video tables are created on the first open.
 */
public class Database
{
    private static final String NOM_BDD = "brh.db";
    private static final int VERSION_BDD = 1;

    private DatabaseHandler handler;
    private SQLiteDatabase bdd;

    public Database(Context context)
    {
        handler = new DatabaseHandler(context, NOM_BDD, null, VERSION_BDD);
    }

    public void open()
    {
        bdd = handler.getWritableDatabase();
    }

    public void close()
    {
        handler.close();
    }

    public SQLiteDatabase getBdd()
    {
        return bdd;
    }
}
