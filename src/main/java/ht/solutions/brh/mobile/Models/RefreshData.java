/*
 * Downloads taux.json and videos.json off the main thread and inserts the entries the local tables
 * lack. Then, on the main thread, it runs the caller's callback or shows an error toast. Both
 * files are fetched before any insert, so an unreachable server stores nothing. A bad entry part
 * way through keeps the earlier inserts but still reports failure.
 */
package ht.solutions.brh.mobile.Models;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import ht.solutions.brh.mobile.entities.Lien;
import ht.solutions.brh.mobile.entities.Taux;
import ht.solutions.brh.mobile.entities.Video;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads taux.json and videos.json from the web services' link and stores each rate and video
 * that the tables do not hold yet; then runs onDone, or shows a short message when that fails.
 */
public class RefreshData extends AsyncTask<String,Integer,Boolean>{

    Context context;
    Runnable onDone;

    public RefreshData(Context context, Runnable onDone){
        this.context=context;
        this.onDone=onDone;
    }

    @Override
    protected void onPostExecute(Boolean result){
        super.onPostExecute(result);
        if(result){
            onDone.run();
        }else {
            Toast.makeText(context,"Refresh Error: Try Again",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Boolean doInBackground(String... arg0) {
        try {
            String lien = Lien.load(context).getLienswebservices();
            JSONArray listTaux = new JSONArray(read(lien+"taux.json"));
            JSONArray listVideo = new JSONArray(read(lien+"videos.json"));

            for (int i = 0; i < listTaux.length(); i++) {
                JSONObject o = listTaux.getJSONObject(i);
                Taux taux = new Taux();
                // idbanque, iddevise, achat, vente and datetaux are required, because get* throws
                // when one is missing and the catch below then reports failure; the other fields
                // fall back to null or 0.
                taux.setIdbanque(o.getLong("idbanque"));
                taux.setIddevise(o.getLong("iddevise"));
                taux.setAchat(o.getDouble("achat"));
                taux.setVente(o.getDouble("vente"));
                taux.setDatetaux(o.getString("datetaux"));
                taux.setNombanque(o.optString("nombanque", null));
                taux.setFlagbanque(o.optString("flagbanque", null));
                taux.setLongitude(o.optDouble("longitude", 0));
                taux.setLatitude(o.optDouble("latitude", 0));

                // A rate counts as stored when any row SelectAllLast returns for its date has the
                // same bank and currency; RefreshTest runs the refresh twice and still finds 4
                // rows for 2019-03-05.
                boolean stored = false;
                for (Taux t : Taux.SelectAllLast(context, taux.getDatetaux())) {
                    stored |= t.getIdbanque() == taux.getIdbanque() && t.getIddevise() == taux.getIddevise();
                }
                if (!stored) {
                    Taux.Insert(context, taux);
                }
            }

            for (int i = 0; i < listVideo.length(); i++) {
                JSONObject o = listVideo.getJSONObject(i);
                Video video = new Video();
                video.setIdyoutube(o.getString("idyoutube"));
                video.setTitre(o.optString("titre", null));
                video.setDescription(o.optString("description", null));
                video.setDuree(o.optString("duree", null));
                video.setUrlserver(o.optString("urlserver", null));
                video.setCheminlocal(o.optString("cheminlocal", null));
                video.setThumbnails(o.optString("thumbnails", null));
                video.setDatepublication(o.optString("datepublication", null));
                // Videos are matched on idyoutube alone, so a new title sent for a known id is not
                // stored.
                if (Video.Count(context, "idyoutube", video.getIdyoutube()) == 0) {
                    Video.Insert(context, video);
                }
            }
            return true;
        }catch (Exception e) {
            Log.e("ContentValues", "Refresh Error: " + e.getMessage());
            return false;
        }
    }

    /**
     * Returns the body of a GET as text. Any status but 200, such as the 404 the test server sends
     * for an unknown file, becomes an IOException naming the address and the code.
     */
    private static String read(String address) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException(address + ": " + c.getResponseCode());
        }
        InputStream is = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len1;
        while ((len1 = is.read(buffer)) != -1) {
            out.write(buffer, 0, len1);
        }
        is.close();
        // Decoding once at the end keeps a multi-byte character such as é from being split across
        // two 1024-byte reads.
        return out.toString("UTF-8");
    }
}
