/*
 * Shows the displayed rates for one currency, loaded through Taux.SelectAllAffichesBanqueAsc, with
 * the date label taken from the first row.
 */
package ht.solutions.brh.mobile.Gui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import ht.solutions.brh.mobile.R;
import ht.solutions.brh.mobile.adapter.AdapterAffiche;
import ht.solutions.brh.mobile.data.Session;
import ht.solutions.brh.mobile.entities.Taux;

import java.util.List;

public class TauxAffiches extends AppCompatActivity {

        private ListView lv_tauxaffiches;
        private TextView tv_datetaux;
        AdapterAffiche adapter;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_taux);

            lv_tauxaffiches=findViewById(R.id.list_cards);
            tv_datetaux=findViewById(R.id.tv_datetaux);

            // Uses the currency id of the rate held in Session when one is set, and falls back to
            // 1L otherwise.
            if(Session.getCurrentTaux()!=null)
            {
                updateTauxList(Session.getCurrentTaux().getIddevise());
            }
            else updateTauxList(1L);



        }

        void updateTauxList(long monnaie)
        {
            List<Taux> listTaux= Taux.SelectAllAffichesBanqueAsc(this,monnaie);
            Log.v("listbanque",""+listTaux.size());
            // On an empty result the date label and the list keep their layout defaults, and no
            // adapter is set.
            if(listTaux.size()>0)
            {
                tv_datetaux.setText("Date: "+listTaux.get(0).getDatetaux());
                adapter = new AdapterAffiche(this, android.R.layout.simple_list_item_1, listTaux,lv_tauxaffiches);
                lv_tauxaffiches.setAdapter(adapter);
            }
        }

    }
