/*
 * Checks the converter opened from the home button: conversion both ways at the BRH rate, the
 * amount per bank, the currency swap and a non-numeric entry.
 */
package ht.solutions.brh.mobile;

import static ht.solutions.brh.mobile.HomeTest.next;
import static ht.solutions.brh.mobile.HomeTest.rate;
import static ht.solutions.brh.mobile.HomeTest.start;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ht.solutions.brh.mobile.Gui.Convertisseur;
import ht.solutions.brh.mobile.Gui.MainActivity;
import ht.solutions.brh.mobile.entities.Taux;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertisseurTest {

    private static String text(Convertisseur screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void convertsBothWaysWithEachBank() {
        // BRH plus two banks for currency 1 on one date, which the converter shows as its rate
        // date.
        rate(9, 1, 130.5, 131.0, "2019-03-05", "BRH");
        rate(1, 1, 130.0, 132.0, "2019-03-05", "Unibank");
        rate(2, 1, 129.0, 131.2, "2019-03-05", "Sogebank");

        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.btn_convertisseur).performClick();
        Convertisseur screen = start(Convertisseur.class, next(main));
        assertEquals("Date du taux:2019-03-05", text(screen, R.id.et_datecharger));

        EditText montant = screen.findViewById(R.id.edt_montant);
        montant.setText("13100");
        // HTG to $US divides by the BRH selling rate, so 13100 / 131.0 = 100; each bank uses its
        // own selling rate, so Unibank gives 13100 / 132.0.
        assertEquals("100", text(screen, R.id.edt_destinaire));
        ListView banks = screen.findViewById(R.id.list_cards);
        Taux unibank = (Taux) banks.getAdapter().getItem(0);
        assertEquals("Unibank", unibank.getNombanque());
        assertEquals(13100 / 132.0, unibank.getMontant(), 1e-9);

        screen.findViewById(R.id.btn_swap).performClick();
        assertEquals("$US", text(screen, R.id.txt_source));
        assertEquals("HTG", text(screen, R.id.txt_destination));
        montant.setText("100");
        // After the swap, $US to HTG multiplies by the buying rate: 100 × 130.5 = 13050 at BRH,
        // and 100 × 129.0 = 12900 for the second bank.
        assertEquals("13050", text(screen, R.id.edt_destinaire));
        assertEquals(12900.0, ((Taux) banks.getAdapter().getItem(1)).getMontant(), 1e-9);

        // A lone dot yields 0 rather than an error.
        montant.setText(".");
        assertEquals("0", text(screen, R.id.edt_destinaire));
    }
}
