/*
 * Holds the buy text, sell text and image views of one rate row so they are looked up once, and
 * routes a click on the whole row to a listener together with the Taux bound to it.
 */
package ht.solutions.brh.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ht.solutions.brh.mobile.R;
import ht.solutions.brh.mobile.entities.Taux;
import ht.solutions.brh.mobile.interfaces.OnItemClickListener2;

public class TauxViewHolder extends RecyclerView.ViewHolder{

    public TextView tv_achat;
    public TextView tv_vente;
    public ImageView img_banque;


    /**
     * Takes the three views ready-made, with no lookup inside itemView.
     */
    public TauxViewHolder(View itemView, TextView tv_achat, TextView tv_vente,ImageView img_banque) {
        super(itemView);
        this.tv_achat=tv_achat;
        this.tv_vente=tv_vente;
        this.img_banque=img_banque;
    }


    /**
     * Finds the views by id, so the inflated layout must contain tv_achat, tv_vente and
     * img_banque.
     */
    public TauxViewHolder(View view) {
        super(view);
        tv_achat =view.findViewById(R.id.tv_achat);
        tv_vente =view.findViewById(R.id.tv_vente);
        img_banque=view.findViewById(R.id.img_banque);
    }


    /**
     * Each call replaces itemView's click listener, so only the latest item and listener are used,
     * and the listener must be set before the row is tapped.
     */
    public void bind(final Taux item, final OnItemClickListener2 listener) {

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(item);
            }
        });
    }
}
