package ht.solutions.brh.mobile;

import static ht.solutions.brh.mobile.HomeTest.next;
import static ht.solutions.brh.mobile.HomeTest.rate;
import static ht.solutions.brh.mobile.HomeTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import ht.solutions.brh.mobile.Gui.MainActivity;
import ht.solutions.brh.mobile.Gui.TauxAffiches;
import ht.solutions.brh.mobile.entities.Taux;
import ht.solutions.brh.mobile.entities.Video;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The rates, videos and downloads that come from the web services, served on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Bodies the server returns, keyed by the path after /BRH/mobile/; a test fills it before
     * starting the home screen.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the link.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/BRH/mobile/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath().substring("/BRH/mobile/".length()));
            // An unknown name gets 404 with length -1, meaning no body, which RefreshData's read
            // turns into an IOException.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
        // Stored before any start call, so HomeTest.start keeps this link instead of its closed
        // port; the trailing slash lets file names be appended.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("lienswebservices",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/BRH/mobile/").commit();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void file(String name, String text) {
        files.put(name, text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void refreshStoresEachRateAndVideoOnceAndHomeListsThem() {
        file("taux.json", "[{\"idbanque\":9,\"iddevise\":1,\"achat\":132.5,\"vente\":133.5,\"datetaux\":\"2019-03-05\",\"nombanque\":\"BRH\"},"
                + "{\"idbanque\":9,\"iddevise\":2,\"achat\":150,\"vente\":151,\"datetaux\":\"2019-03-05\",\"nombanque\":\"BRH\"},"
                + "{\"idbanque\":1,\"iddevise\":2,\"achat\":149,\"vente\":152,\"datetaux\":\"2019-03-05\",\"nombanque\":\"Unibank\"},"
                + "{\"idbanque\":2,\"iddevise\":2,\"achat\":147,\"vente\":153,\"datetaux\":\"2019-03-05\",\"nombanque\":\"Sogebank\"}]");
        file("videos.json", "[{\"idyoutube\":\"abc123XYZ\",\"titre\":\"Politique monétaire\",\"datepublication\":\"2019-03-05T10:20:30.000Z\"}]");

        MainActivity main = start(MainActivity.class, null);
        // A second home screen runs the refresh again; the counts staying at 4 rates and 1 video
        // show that nothing was inserted twice.
        start(MainActivity.class, null);
        assertEquals(4, Taux.Count(context, "datetaux", "2019-03-05"));
        assertEquals(1, Video.Count(context, "idyoutube", "abc123XYZ"));

        RecyclerView rates = main.findViewById(R.id.rv_taux);
        // Two rows, one per currency, from the four stored rates.
        assertEquals(2, rates.getChildCount());
        RecyclerView videos = main.findViewById(R.id.rv_videos);
        assertEquals("Politique monétaire",
                ((TextView) videos.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());
        rates.getChildAt(1).performClick();
        TauxAffiches affiches = start(TauxAffiches.class, next(main));
        // Sogebank comes first for currency 2 as the bank with the lowest buying rate, 147.
        assertEquals("Sogebank", ((android.widget.ListView) affiches.findViewById(R.id.list_cards)).getAdapter().getItem(0).toString());
    }

    @Test
    public void downloadSavesTheFileAndRecordsItsFolder() throws Exception {
        // An empty rate list still counts as success, so the video row appears.
        file("taux.json", "[]");
        file("videos.json", "[{\"idyoutube\":\"abc\",\"titre\":\"Rapport\"}]");
        file("abc.apk", "apk bytes");
        MainActivity main = start(MainActivity.class, null);
        RecyclerView videos = main.findViewById(R.id.rv_videos);

        videos.getChildAt(0).findViewById(R.id.btdownload).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The download is saved under external storage's Download folder, named after the YouTube
        // id plus .apk. The folder, not the full path, is saved as the video's cheminlocal.
        File saved = new File(Environment.getExternalStorageDirectory() + "/Download/abc.apk");
        assertEquals("apk bytes", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertEquals(Environment.getExternalStorageDirectory() + "/Download/",
                Video.SelectByColumn(context, "idyoutube", "abc").get(0).getCheminlocal());
        assertEquals("Update Done", ShadowToast.getTextOfLatestToast());

        // Deleting the file first shows that the menu action writes it anew rather than finding
        // the old copy.
        saved.delete();
        videos.getChildAt(0).findViewById(R.id.textViewOptions).performClick();
        PopupMenu options = ShadowPopupMenu.getLatestPopupMenu();
        options.getMenu().performIdentifierAction(R.id.menu3, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(true, saved.exists());
    }

    @Test
    public void serverDownKeepsStoredRowsAndSaysSo() {
        rate(9, 1, 130.0, 131.0, "2019-03-04", "BRH");
        // Stopping the server before the start makes the fetch fail, so the toast appears and the
        // row stored beforehand is still listed.
        server.stop(0);

        MainActivity main = start(MainActivity.class, null);
        assertEquals("Refresh Error: Try Again", ShadowToast.getTextOfLatestToast());
        RecyclerView rates = main.findViewById(R.id.rv_taux);
        assertEquals("130.0", ((TextView) rates.getChildAt(0).findViewById(R.id.tv_achat)).getText().toString());
    }
}
