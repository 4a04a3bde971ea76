/*
 * Drives the real screens under Robolectric against the local tables: the splash hand-off, the
 * rate list and its bank page, a video row's share and play actions, the comparator panels and the
 * carousel. The helpers rate, start and next are shared with the other test classes. start lets
 * the home screen's refresh finish inside the call.
 */
package ht.solutions.brh.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import ht.solutions.brh.mobile.Gui.MainActivity;
import ht.solutions.brh.mobile.Gui.TauxAffiches;
import ht.solutions.brh.mobile.Gui.YoutubePlayerActivity;
import ht.solutions.brh.mobile.entities.Taux;
import ht.solutions.brh.mobile.entities.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The home screen as the app's start opens it, and the screens it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Inserts a rate with only these fields set; the flag and coordinates stay unset, and
     * StoreTest relies on this when it expects isSet to fail on flagbanque.
     */
    static void rate(long banque, long devise, double achat, double vente, String date, String nom) {
        Taux taux = new Taux();
        taux.setIdbanque(banque);
        taux.setIddevise(devise);
        taux.setAchat(achat);
        taux.setVente(vente);
        taux.setDatetaux(date);
        taux.setNombanque(nom);
        Taux.Insert(RuntimeEnvironment.getApplication(), taux);
    }

    /** Runs the app's tasks at once and, unless a test set it, points the web services' link at a closed local port. */
    static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // With each task run on the calling thread, doInBackground ends before setup returns, and
        // only onPostExecute is left posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Set only when absent, so the link RefreshTest stores before starting survives; the
        // closed port makes the refresh fail without reaching any network.
        if (!settings.contains("lienswebservices")) {
            settings.edit().putString("lienswebservices", "http://127.0.0.1:1/").commit();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Runs the posted onPostExecute, so the error toast or the second showLists has happened
        // before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static Intent next(android.app.Activity activity) {
        // Idles first so that work posted by a click runs; returns null when no activity was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashOpensHomeAndFinishesOnPause() throws Exception {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Intent intent = null;
        // Polls every 100 ms for at most 50 tries, about five seconds, for the Intent Splash
        // starts; if none arrives, the assertion below fails on null.
        for (int i = 0; i < 50 && intent == null; i++) {
            Thread.sleep(100);
            intent = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        controller.pause();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void ratesShownAndTapOpensBanksSortedByBuyingRate() {
        // Currency 1 has BRH rates on two days; currency 2 has BRH and three banks on 2019-03-05,
        // plus an older BUH row on 2019-03-01.
        rate(9, 1, 130.0, 131.0, "2019-03-04", "BRH");
        rate(9, 1, 132.5, 133.5, "2019-03-05", "BRH");
        rate(9, 2, 150.0, 151.0, "2019-03-05", "BRH");
        rate(1, 2, 149.0, 152.0, "2019-03-05", "Unibank");
        rate(2, 2, 147.0, 153.0, "2019-03-05", "Sogebank");
        rate(3, 2, 148.0, 154.0, "2019-03-05", "BUH");
        rate(3, 2, 100.0, 101.0, "2019-03-01", "BUH");

        MainActivity main = start(MainActivity.class, null);
        RecyclerView rates = main.findViewById(R.id.rv_taux);
        // One row per currency: currency 1 shows its newer BRH buying rate, 132.5 rather than
        // 130.0, and currency 2 shows its BRH selling rate.
        assertEquals(2, rates.getChildCount());
        assertEquals("132.5", ((TextView) rates.getChildAt(0).findViewById(R.id.tv_achat)).getText().toString());
        assertEquals("151.0", ((TextView) rates.getChildAt(1).findViewById(R.id.tv_vente)).getText().toString());

        rates.getChildAt(1).performClick();
        Intent intent = next(main);
        assertEquals(TauxAffiches.class.getName(), intent.getComponent().getClassName());

        TauxAffiches affiches = start(TauxAffiches.class, intent);
        assertEquals("Date: 2019-03-05", ((TextView) affiches.findViewById(R.id.tv_datetaux)).getText().toString());
        ListView banks = affiches.findViewById(R.id.list_cards);
        // The bank page for currency 2 lists only the three banks of the latest date, leaving out
        // BRH and the older BUH row, ordered by buying rate: 147, 148, 149, shown as "147 HTG"
        // without decimals.
        assertEquals(3, banks.getAdapter().getCount());
        assertEquals("Sogebank", banks.getAdapter().getItem(0).toString());
        assertEquals("BUH", banks.getAdapter().getItem(1).toString());
        assertEquals("Unibank", banks.getAdapter().getItem(2).toString());
        assertEquals("147 HTG", ((TextView) banks.getChildAt(0).findViewById(R.id.tv_achat)).getText().toString());
    }

    @Test
    public void videoRowSharesAndOpensThePlayer() {
        Video video = new Video();
        video.setTitre("Politique monétaire");
        video.setDescription("Conférence de presse");
        video.setIdyoutube("abc123XYZ");
        video.setDatepublication("2019-03-05T10:20:30.000Z");
        Video.Insert(RuntimeEnvironment.getApplication(), video);

        MainActivity main = start(MainActivity.class, null);
        RecyclerView videos = main.findViewById(R.id.rv_videos);
        View row = videos.getChildAt(0);
        assertEquals("Politique monétaire", ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString());
        // The ISO timestamp is shown as day, short month and year.
        assertEquals("5 Mar 2019", ((TextView) row.findViewById(R.id.textViewDate)).getText().toString());

        row.findViewById(R.id.btshare).performClick();
        Intent chooser = next(main);
        // Share goes through a chooser, and the wrapped Intent carries the YouTube watch link
        // built from the stored id.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.youtube.com/watch?v=abc123XYZ", share.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.ImageThumb).performClick();
        Intent play = next(main);
        assertEquals(YoutubePlayerActivity.class.getName(), play.getComponent().getClassName());
        YoutubePlayerActivity player = start(YoutubePlayerActivity.class, play);
        assertEquals("abc123XYZ", ((TextView) player.findViewById(R.id.player)).getText().toString());
    }

    @Test
    public void comparatorShowsTheChosenProductPanel() {
        MainActivity main = start(MainActivity.class, null);
        Spinner products = main.findViewById(R.id.sp_product);
        int[] panels = {R.id.ll_epargneparticulier, R.id.ll_epargneentreprise, R.id.ll_courantparticulier,
                R.id.ll_epargnechequeparticulier, R.id.ll_courantentreprise, R.id.ll_epargnechequeentreprise,
                R.id.ll_epargneentreprisehaiti};
        // For each of the seven positions, only the panel at the same index is VISIBLE and every
        // other is GONE. The looper is idled so the selection callback runs first, and the failure
        // message names the product and the panel.
        for (int i = 0; i < panels.length; i++) {
            products.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int panel : panels) {
                assertEquals(products.getSelectedItem() + " / " + main.getResources().getResourceEntryName(panel),
                        panel == panels[i] ? View.VISIBLE : View.GONE, main.findViewById(panel).getVisibility());
            }
        }
        assertEquals("Compte Courant Entreprise", products.getItemAtPosition(4).toString());
    }

    @Test
    public void carouselPageShowsItsImage() {
        MainActivity main = start(MainActivity.class, null);
        ViewPager carousel = main.findViewById(R.id.vp_carousel);
        // Matches the four image ids MainActivity passes to the carousel adapter, the first page
        // showing the first id.
        assertEquals(4, carousel.getAdapter().getCount());
        ImageView page = (ImageView) carousel.getChildAt(0);
        assertNotNull(page.getDrawable());
        assertEquals(R.mipmap.image, shadowOf(page.getDrawable()).getCreatedFromResId());
    }
}
