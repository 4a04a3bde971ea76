/*
 * Converts an entered amount between HTG and $US and lists a converted amount per bank. onCreate
 * binds the views and calls calculTaux once. It calls it again on every change to the amount field
 * and after each swap, so the results are always recomputed from the current input and the
 * direction shown in txt_source. calculTaux reads two rate lists through Taux, writes the main
 * result into edt_destination and builds a fresh list adapter.
 */
package ht.solutions.brh.mobile.Gui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ht.solutions.brh.mobile.R;
import ht.solutions.brh.mobile.adapter.AdapterConvert;
import ht.solutions.brh.mobile.entities.Taux;

import java.text.DecimalFormat;
import java.util.List;

public class Convertisseur extends AppCompatActivity {

        private ImageView btn_swap;
        private TextView txt_destination;
        private TextView txt_source;
        private EditText edt_montant;
        private TextView edt_destination,et_datecharger;
        private AdapterConvert adapter;
        private ListView listview;
        private DecimalFormat decimalFormat;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_conversion);

            btn_swap=findViewById(R.id.btn_swap);
            txt_destination=findViewById(R.id.txt_destination);
            txt_source=findViewById(R.id.txt_source);
            edt_montant=findViewById(R.id.edt_montant);
            edt_destination=findViewById(R.id.edt_destinaire);
            et_datecharger=findViewById(R.id.et_datecharger);
            listview=findViewById(R.id.list_cards);
            // Keeps at most two decimals and drops trailing zeros, so 1300.0 shows as 1300 and
            // 9.8484 shows as 9.85.
            decimalFormat = new DecimalFormat("#.##");


            // Fills the result and the bank list before any input, using an amount of 0.
            calculTaux();

            edt_montant.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Recomputes on each keystroke; deleting all the text sends the amount back to
                    // 0.
                    calculTaux();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Swap the conversion direction between HTG and $US
            btn_swap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label text itself holds the direction, and calculTaux compares against
                    // these same strings, so the labels here and there must stay identical.
                    if(txt_source.getText().toString().equals("HTG")){
                        txt_source.setText("$US");
                        txt_destination.setText("HTG");
                        edt_montant.setHint("$US");
                        edt_destination.setHint("HTG");

                    }else
                    {
                        txt_source.setText("HTG");
                        txt_destination.setText("$US");
                        edt_montant.setHint("HTG");
                        edt_destination.setHint("$US");
                    }

                    // Recomputes at once so the shown result matches the new direction without the
                    // amount being edited.
                    calculTaux();
                }
            });


        }

        public void calculTaux()
        {
            // Stays 0.0 when the field is empty or holds text that Double.valueOf cannot parse,
            // such as a lone ".".
            Double montant =0.0;

            if(edt_montant.getText().length() >0)
            {
                try{
                    montant=Double.valueOf(edt_montant.getText().toString());
                }catch (NumberFormatException ex){}
            }



            // Only the first row of this list feeds the main result; the call passes 1L as its
            // second argument.
            List<Taux> listTaux= Taux.SelectMaxBRH(Convertisseur.this,1L);

            if(listTaux.size()>0)
            {
                // A $US source multiplies by the buying rate: 10 with achat 130 gives 1300.
                if(txt_source.getText().toString().equals("$US"))
                {
                    try{

                        edt_destination.setText(String.valueOf(decimalFormat.format(montant*listTaux.get(0).getAchat())));

                    }catch (Exception ex){}
                }
                else if(txt_source.getText().toString().equals("HTG"))
                {
                    try{
                        // An HTG source divides by the selling rate: 1300 with vente 132 gives
                        // 9.8484…, shown as 9.85.
                        edt_destination.setText(String.valueOf(decimalFormat.format(montant/listTaux.get(0).getVente())));
                    }catch (Exception ex){}
                }

            }

            // Each row of this second list gets its own converted amount for the list view.
            List<Taux> listTaux1= Taux.SelectAllAffichesBanque(Convertisseur.this,1L);

            if(listTaux1.size()>0)
            {
                // The date label is taken from the first row only.
                et_datecharger.setText("Date du taux:"+listTaux1.get(0).getDatetaux());

                for (Taux taux:listTaux1)
                {
                    if(txt_source.getText().toString().equals("$US"))
                    {
                        try{
                            Double montantdeux =montant*taux.getAchat();
                            // Type 1 marks a $US-to-HTG amount and type 2 below marks an
                            // HTG-to-$US one; both are set on each row before the adapter is built
                            // from the list.
                            taux.setTypeoperation(1);
                            taux.setMontant(montantdeux);

                        }catch (Exception ex){}
                    }
                    else if(txt_source.getText().toString().equals("HTG"))
                    {
                        try{

                            Double montantdeux =montant/taux.getVente();
                            taux.setTypeoperation(2);
                            taux.setMontant(montantdeux);


                        }catch (Exception ex){}
                    }
                }

                // A new adapter is built and attached on every call, replacing the previous one;
                // when the list is empty, the old adapter and date label stay as they were.
                adapter = new AdapterConvert(Convertisseur.this, android.R.layout.simple_list_item_1, listTaux1,listview);
                listview.setAdapter(adapter);
            }

        }
    }
