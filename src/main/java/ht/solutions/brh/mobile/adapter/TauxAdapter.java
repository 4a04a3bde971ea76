/*
 * Binds a list of Taux to a RecyclerView, showing each item's buy and sell values unformatted and
 * a flag picked from its currency id. Row views come from TauxViewHolder, and each bind wires the
 * row's click to the listener given here, which receives the bound Taux.
 */
package ht.solutions.brh.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ht.solutions.brh.mobile.R;
import ht.solutions.brh.mobile.entities.Taux;
import ht.solutions.brh.mobile.interfaces.OnItemClickListener2;

import java.util.List;

public class TauxAdapter extends RecyclerView.Adapter<TauxViewHolder>{

    private List<Taux> allTaux;
    private Context context;
    private final OnItemClickListener2 listener;

    public TauxAdapter(Context context,List<Taux> list,OnItemClickListener2 listener ) {
        this.context=context;
        this.allTaux = list;
        this.listener = listener;
    }

    @Override
    public TauxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates view_taux; the holder looks up its three child views once, so later binds do
        // not search the layout again.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.view_taux, parent, false);
        return new TauxViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TauxViewHolder holder, int position) {
        Taux t = allTaux.get(position);
        // Plain String.valueOf, so 132.5 shows as "132.5" with no currency suffix.
        holder.tv_achat.setText(String.valueOf(t.getAchat()));
        holder.tv_vente.setText(String.valueOf(t.getVente()));

        // Currency ids 1 to 4 each pick a flag; any other id leaves the flag a recycled holder
        // showed before.
        if (t.getIddevise() == 1){
            holder.img_banque.setBackgroundResource(R.mipmap.usaflag);
        }else if(t.getIddevise() == 2){
            holder.img_banque.setBackgroundResource(R.mipmap.ueflag);
        }else if(t.getIddevise() == 3){
            holder.img_banque.setBackgroundResource(R.mipmap.dominicaineflag);
        }else if(t.getIddevise() == 4){
            holder.img_banque.setBackgroundResource(R.mipmap.candaflag);
        }

        // The click handler is set again on every bind, so a recycled holder always reports the
        // Taux now at its position.
        holder.bind(allTaux.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return allTaux.size();
    }

    public void bind(final Taux item, final OnItemClickListener2 listener) {
    }
}
