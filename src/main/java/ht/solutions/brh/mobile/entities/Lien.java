package ht.solutions.brh.mobile.entities;

/**
 * Holder for four text settings; each field stays null until its setter is called.
 */
public class Lien
{
    private String lienswebservices;
    private String chanelurl;
    private String playlistid;
    private String youtubeapikey;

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
