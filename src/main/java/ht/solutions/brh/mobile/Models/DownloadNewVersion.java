/*
 * Downloads a file named after a video id plus ".apk" from the base address given by
 * Lien.load(context), saves it in the external storage Download folder, then stores that folder as
 * the local path of the matching Video row. It runs as an AsyncTask: onPreExecute shows a blocking
 * spinner on the UI thread, doInBackground streams the body on a worker thread and publishes
 * percentages, onProgressUpdate turns the spinner into a 0–100 bar, and onPostExecute dismisses it
 * and shows a result toast. Every step reads the context and id that the two-argument constructor
 * sets.
 */
package ht.solutions.brh.mobile.Models;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import ht.solutions.brh.mobile.entities.Lien;
import ht.solutions.brh.mobile.entities.Video;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The String parameters passed to execute are not read; Integer carries a percentage from 0 to
 * 100, and Boolean reports whether the download and the database update both finished.
 */
public class DownloadNewVersion extends AsyncTask<String,Integer,Boolean>{

    Context context;
    String videoId;
    ProgressDialog bar;

    public DownloadNewVersion(){ }

    public DownloadNewVersion(Context context,String videoId){
        this.videoId=videoId;
        this.context=context;
    }



    @Override
    protected void onPreExecute(){
        super.onPreExecute();

        // The dialog cannot be cancelled by the back key or by an outside touch, so it stays until
        // onPostExecute dismisses it.
        bar= new ProgressDialog(context);
        bar.setCancelable(false);
        bar.setMessage("Downloading...");
        bar.setIndeterminate(true);
        bar.setCanceledOnTouchOutside(false);
        bar.show();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // The first update switches the dialog from a spinner to a determinate bar, and later
        // updates only move it.
        bar.setIndeterminate(false);
        bar.setMax(100);
        bar.setProgress(values[0]);
        String msg="";
        // At 100 the bytes are all read, but the streams still close and the Video row is still
        // updated, so the text reads "Finishing..." rather than "Downloading... 100%".
        if(values[0]>99){
            msg="Finishing... ";
        }else {
            msg="Downloading... "+values[0]+"%";
        }
        bar.setMessage(msg);


    }

    @Override
    protected void onPostExecute(Boolean result){
        super.onPostExecute(result);
        bar.dismiss();
        if(result){
            Toast.makeText(context,"Update Done",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(context,"Error: Try Again",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Boolean doInBackground(String... arg0) {
        Boolean flag = false;

        try {
            // For id "abc" the request goes to the base address followed by "abc.apk".
            URL url = new URL(Lien.load(context).getLienswebservices()+videoId+".apk");

                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.setDoOutput(true);
                c.connect();

                Log.e("ContentValues", "Start download ... ");
                String PATH =Environment.getExternalStorageDirectory()+ "/Download/";
                File file = new File(PATH);
                // Creates the Download folder if it is absent; the boolean result is not checked.
                file.mkdirs();
                File outputFile = new File(file, videoId+".apk");
                // Deletes an earlier copy so the new download replaces it instead of being
                // appended to.
                if(outputFile.exists()){
                    outputFile.delete();
                }
                FileOutputStream fos = new FileOutputStream(outputFile);
                InputStream is = null;
                try {
                is = c.getInputStream();//inputstream

                byte[] buffer = new byte[1024];
                int len1 = 0;
                long total = 0;
                // The length is -1 when the server sends none; then no progress is published and
                // the dialog stays a spinner until the end.
                int length = c.getContentLength();
                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);
                    total += len1;
                    // total is a long, so total*100 cannot overflow on large files; 512 KB read
                    // out of 1024 KB publishes (int)50.
                    if (length > 0) publishProgress((int) (total*100/length));
                }
                } finally {
                // The finally block closes both streams and disconnects even when a read throws;
                // that exception still reaches the outer catch, so the result is false.
                fos.close();
                if (is != null) is.close();
                c.disconnect();
                }

                // Only the first Video whose idyoutube column equals the id is updated, and it
                // gets the folder path, not the full file path.
                List<Video> list= Video.SelectByColumn(context,"idyoutube",videoId);
                if(list.size()>0){
                    Video video=list.get(0);
                    video.setCheminlocal(PATH);
                    Video.Update(context,video);
                }

                // Reached only when the download and the update both finish without an exception.
                flag = true;

        }catch (Exception e) {
            // Any failure (bad address, I/O, or database) is logged and turned into false, which
            // shows the "Error: Try Again" toast.
            e.printStackTrace();
            Log.e("ContentValues", "Update Error: " + e.getMessage());
            flag = false;
        }

        return flag;
    }
}
