/*
 * Shows conversion results, one row per Taux: the rate used, the converted amount rounded to two
 * decimals with its currency label, the bank name and a bank logo picked from the bank id. The
 * operation type of each Taux picks which rate is shown and which currency the amount is in. The
 * list given to the constructor goes to the ArrayAdapter superclass and to objs, and getCount and
 * getView read objs.
 */
package ht.solutions.brh.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ht.solutions.brh.mobile.R;
import ht.solutions.brh.mobile.entities.Taux;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterConvert extends ArrayAdapter<Taux> {

    private ArrayList<Taux> arraylist;
    private Context context;
    private final List<Taux> objs;
    /**
     * Only the four-argument constructor sets this; the three-argument one leaves it null.
     */
    private ListView lv_intervention;

    private List<Taux> filteredlist;
    private List<Integer> mModel = new ArrayList<>();

    public AdapterConvert(Context context, int layoutResourceId, List<Taux> data)
    {
        super(context, layoutResourceId,data);
        this.context = context;
        this.objs = data;



    }

    public AdapterConvert(Context context, int layoutResourceId, List<Taux> data, ListView lv_intervention)
    {
        super(context, layoutResourceId,data);
        this.context = context;
        this.objs = data;
        this.lv_intervention=lv_intervention;

    }

    @Override
    public int getCount() {
        // Counts from objs, the same list that was handed to the superclass.
        return objs.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Reuses the recycled row view and inflates view_contisseur only when there is none.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.view_contisseur, parent, false);
        }



        /* lay out the objects for each row */
        TextView tv_achat =convertView.findViewById(R.id.tv_achat);
        TextView tv_vente =convertView.findViewById(R.id.tv_vente);
        // The view with id img_banque is read as a TextView and shows the bank name, so the layout
        // must declare it as a TextView or this assignment throws outside the try block.
        TextView tv_banque =convertView.findViewById(R.id.img_banque);
        TextView tv_devise=convertView.findViewById(R.id.tv_devise);
        ImageView img_b=convertView.findViewById(R.id.img_b) ;


        final Taux taux = objs.get(position);
        // Two decimals with trailing zeros dropped: an amount of 1234.567 shows as "1234.57" and
        // 50.0 as "50".
        DecimalFormat formater= new DecimalFormat("#.##");


        try {

            // Type 1 shows the buy rate and labels the amount HTG, and type 2 shows the sell rate
            // and labels it $US; the rate is printed unformatted, as in "1$=132.5Gdes". Any other
            // type leaves these three fields as the recycled view had them.
            if (taux.getTypeoperation()==1){
                tv_achat.setText(String.valueOf("1$="+taux.getAchat()+"Gdes"));
                tv_vente.setText(String.valueOf(formater.format(taux.getMontant())));
                tv_devise.setText("HTG");
            }else if (taux.getTypeoperation()==2){
                tv_achat.setText(String.valueOf("1$="+taux.getVente()+"Gdes"));
                tv_vente.setText(String.valueOf(formater.format(taux.getMontant())));
                tv_devise.setText("$US");
            }

            tv_banque.setText(taux.getNombanque());

            // Bank ids 1 to 9 each pick a logo; other ids set nothing, so a recycled row keeps its
            // previous logo.
            if (taux.getIdbanque() ==3){
                img_b.setBackgroundResource(R.mipmap.buh);
            }else if (taux.getIdbanque() ==1){
                img_b.setBackgroundResource(R.mipmap.unibank);
            }else if (taux.getIdbanque() ==2){
                img_b.setBackgroundResource(R.mipmap.sogebank);
            }else if (taux.getIdbanque() ==4){
                img_b.setBackgroundResource(R.mipmap.bph);
            }else if (taux.getIdbanque() ==5){
                img_b.setBackgroundResource(R.mipmap.citibank);
            }else if (taux.getIdbanque() ==6){
                img_b.setBackgroundResource(R.mipmap.sogebel);
            }else if (taux.getIdbanque() ==7){
                img_b.setBackgroundResource(R.mipmap.capitalbank);
            }else if (taux.getIdbanque() ==8){
                img_b.setBackgroundResource(R.mipmap.bnc);
            }else if (taux.getIdbanque() ==9){
                img_b.setBackgroundResource(R.mipmap.image);
            }






        }  catch (Exception e) {
        }


        return convertView;
    }


    /**
     * Replaces the stored list of integers with the caller's list.
     */
    public void bind(List<Integer> mModel){
        this.mModel = mModel;
    }



}
