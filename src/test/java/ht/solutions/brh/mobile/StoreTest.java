/*
 * Exercises the Taux and Video tables directly: which rates SelectAllAffiches keeps, the isSet
 * check and its message, and update, count, delete and lookup by id or column.
 */
package ht.solutions.brh.mobile;

import static ht.solutions.brh.mobile.HomeTest.rate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import ht.solutions.brh.mobile.entities.Taux;
import ht.solutions.brh.mobile.entities.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The Taux and Video tables as the screens read and write them through data.Database.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tauxKeepsTheLatestRatePerCurrencyAndUpdatesDeletesCounts() {
        rate(9, 2, 150.0, 151.0, "2019-03-04", "BRH");
        rate(9, 2, 152.0, 153.0, "2019-03-05", "BRH");
        rate(9, 3, 2.5, 2.6, "2019-03-05", "BRH");
        rate(9, 1, 130.0, 131.0, "2019-03-05", "BRH");

        // Only the newest rate per currency is kept and currency 1 is left out, giving currency 2
        // at 152.0, then currency 3.
        List<Taux> affiches = Taux.SelectAllAffiches(context);
        assertEquals(2, affiches.size());
        assertEquals(152.0, affiches.get(0).getAchat(), 0);
        assertEquals(3, affiches.get(1).getIddevise());

        Taux taux = Taux.SelectByColumn(context, "iddevise", "3").get(0);
        // rate() leaves flagbanque unset, and the message lists each missing field followed by a
        // comma and a space.
        assertFalse(taux.isSet());
        assertEquals("flagbanque, ", taux.getErrorMessage());
        taux.setAchat(2.7);
        Taux.Update(context, taux);
        // SelectByDevise finds the updated row by currency and date.
        assertEquals(2.7, Taux.SelectByDevise(context, 3, "2019-03-05").getAchat(), 0);
        assertEquals(2, Taux.Count(context, "iddevise", "2"));
        Taux.Delete(context, "iddevise", "2");
        assertEquals(0, Taux.Count(context, "iddevise", "2"));
    }

    @Test
    public void videoIsFoundByYoutubeIdUpdatedAndDeleted() {
        Video video = new Video();
        video.setTitre("Rapport annuel");
        video.setIdyoutube("xyz");
        video.setStatut(3);
        // Insert returns the row id that SelectById and Delete use below.
        long id = Video.Insert(context, video);

        Video stored = Video.SelectByColumn(context, "idyoutube", "xyz").get(0);
        assertEquals(id, stored.getId());
        // The message names description as the missing field.
        assertFalse(stored.isSet());
        assertEquals("description, ", stored.getErrorMessage());
        // The status of 3 set before Insert reads back as 0.
        assertEquals(0, Video.SelectById(context, id).getStatut());
        stored.setCheminlocal("/sdcard/Download/");
        Video.Update(context, stored);
        assertEquals("/sdcard/Download/", Video.SelectAll(context).get(0).getCheminlocal());
        assertEquals(1, Video.Count(context, "idyoutube", "xyz"));
        Video.Delete(context, "id", String.valueOf(id));
        // A deleted id makes SelectById return null instead of throwing.
        assertNull(Video.SelectById(context, id));
    }
}
