/*
 * Holds four link settings as strings with getters and setters. The static load method fills only
 * the web services link, reading the default shared preferences first and falling back to the
 * string resource.
 */
package ht.solutions.brh.mobile.entities;

import android.content.Context;
import android.preference.PreferenceManager;

import ht.solutions.brh.mobile.R;

public class Lien
{
    private String lienswebservices;
    /**
     * chanelurl, playlistid and youtubeapikey stay null after load; only their setters give them a
     * value.
     */
    private String chanelurl;
    private String playlistid;
    private String youtubeapikey;

    /**
     * The web services' link: the "lienswebservices" setting of the default preferences, else the
     * string resource of that name.
     */
    public static Lien load(Context context)
    {
        Lien lien = new Lien();
        // A stored preference wins even when it is an empty string; the resource is used only when
        // the key has never been saved.
        lien.setLienswebservices(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("lienswebservices", context.getString(R.string.lienswebservices)));
        return lien;
    }

    public String getLienswebservices()
    {
        return lienswebservices;
    }

    public void setLienswebservices(String lienswebservices)
    {
        this.lienswebservices = lienswebservices;
    }

    public String getChanelurl()
    {
        return chanelurl;
    }

    public void setChanelurl(String chanelurl)
    {
        this.chanelurl = chanelurl;
    }

    public String getPlaylistid()
    {
        return playlistid;
    }

    public void setPlaylistid(String playlistid)
    {
        this.playlistid = playlistid;
    }

    public String getYoutubeapikey()
    {
        return youtubeapikey;
    }

    public void setYoutubeapikey(String youtubeapikey)
    {
        this.youtubeapikey = youtubeapikey;
    }
}
