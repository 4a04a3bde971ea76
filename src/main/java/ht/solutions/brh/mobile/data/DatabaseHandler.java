/*
 * Builds the app's SQLite schema through SQLiteOpenHelper: the first time a database file of this
 * name is opened, onCreate runs the Taux table script and then the Video one.
 */
package ht.solutions.brh.mobile.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ht.solutions.brh.mobile.entities.Taux;
import ht.solutions.brh.mobile.entities.Video;

public class DatabaseHandler extends SQLiteOpenHelper
{
    private Context context;

    public DatabaseHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database)
    {
        genererDB(database);
    }

    private void genererDB(SQLiteDatabase database)
    {
        // execSQL runs a single statement per call, so each script must hold exactly one CREATE
        // TABLE.
        database.execSQL(Taux.getScript());
        database.execSQL(Video.getScript());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {



    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

}
