/*
 * Shows one account product's panel at a time: a spinner lists the products and seven
 * LinearLayouts hold one panel each. onCreateView inflates the layout, looks up the spinner and
 * the seven panels into fields, and then registers a selection listener. When the selection
 * changes, the listener compares the selected item's text with seven fixed labels and makes the
 * matching panel the only one shown. The listener uses the panel fields, so they must be assigned
 * before it is registered, as they are here.
 */
package ht.solutions.brh.mobile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import ht.solutions.brh.mobile.R;

public class ComparateurFragment extends Fragment
{
    /**
     * The toString text of its items must equal one of the seven labels in the listener exactly,
     * accents such as è and ï included, or a selection changes no panel.
     */
    private Spinner sp_product;

    /**
     * Each panel field is null until onCreateView runs and then refers to a view inside the layout
     * most recently inflated.
     */
    private LinearLayout ll_epargneparticulier;
    private LinearLayout ll_epargneentreprise;
    private LinearLayout ll_courantparticulier;
    private LinearLayout ll_courantentreprise;
    private LinearLayout ll_epargnechequeentreprise;
    private LinearLayout ll_epargneentreprisehaiti;
    private LinearLayout ll_epargnechequeparticulier;


    /**
     * Adds nothing to the base onCreate; all view setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_comparateur, container, false);

        // findViewById returns null when the inflated layout lacks the id, and the listener would
        // then throw on the first selection.
        sp_product = view.findViewById(R.id.sp_product);

        ll_epargneentreprise = view.findViewById(R.id.ll_epargneentreprise);
        ll_epargnechequeparticulier = view.findViewById(R.id.ll_epargnechequeparticulier);
        ll_epargneparticulier = view.findViewById(R.id.ll_epargneparticulier);
        ll_courantparticulier = view.findViewById(R.id.ll_courantparticulier);
        ll_courantentreprise = view.findViewById(R.id.ll_courantentreprise);
        ll_epargnechequeentreprise = view.findViewById(R.id.ll_epargnechequeentreprise);
        ll_epargneentreprisehaiti = view.findViewById(R.id.ll_epargneentreprisehaiti);

        // A Spinner reports its initial selection to this listener after it is laid out, so the
        // first item's panel is chosen without user action and the visibility set in the layout
        // file only lasts until then.
        sp_product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l)
            {
                // The label is read from the spinner rather than from pos; getSelectedItem returns
                // null when the spinner has no items, and toString would then throw.
                String product = sp_product.getSelectedItem().toString();
                // equals is exact and case-sensitive; a label matching none of the seven leaves
                // every panel as it was.
                if(product.equals("Compte Epargne Particulier"))
                {
                    // Each branch sets all seven layouts, so exactly one is VISIBLE afterwards,
                    // whatever was shown before.
                    ll_epargneentreprise.setVisibility(View.GONE);
                    ll_epargneparticulier.setVisibility(View.VISIBLE);
                    // GONE, unlike INVISIBLE, drops a panel from the layout, so hidden panels take
                    // up no space around the visible one.
                    ll_courantparticulier.setVisibility(View.GONE);
                    ll_courantentreprise.setVisibility(View.GONE);
                    ll_epargnechequeentreprise.setVisibility(View.GONE);
                    ll_epargnechequeparticulier.setVisibility(View.GONE);
                    ll_epargneentreprisehaiti.setVisibility(View.GONE);
                }
                else if(product.equals("Compte Epargne Entreprise"))
                {
                    ll_epargneentreprise.setVisibility(View.VISIBLE);
                    ll_epargneparticulier.setVisibility(View.GONE);
                    ll_courantparticulier.setVisibility(View.GONE);
                    ll_courantentreprise.setVisibility(View.GONE);
                    ll_epargnechequeentreprise.setVisibility(View.GONE);
                    ll_epargnechequeparticulier.setVisibility(View.GONE);
                    ll_epargneentreprisehaiti.setVisibility(View.GONE);
                }
                else if(product.equals("Compte Courant Particulier"))
                {
                    ll_epargneentreprise.setVisibility(View.GONE);
                    ll_epargneparticulier.setVisibility(View.GONE);
                    ll_courantparticulier.setVisibility(View.VISIBLE);
                    ll_courantentreprise.setVisibility(View.GONE);
                    ll_epargnechequeentreprise.setVisibility(View.GONE);
                    ll_epargnechequeparticulier.setVisibility(View.GONE);
                    ll_epargneentreprisehaiti.setVisibility(View.GONE);
                }
                else if(product.equals("Compte Epargne Chèque Particulier"))
                {
                    // The order of the tests does not matter, since the seven labels are all
                    // different and at most one can match.
                    ll_epargneentreprise.setVisibility(View.GONE);
                    ll_epargneparticulier.setVisibility(View.GONE);
                    ll_courantparticulier.setVisibility(View.GONE);
                    ll_courantentreprise.setVisibility(View.GONE);
                    ll_epargnechequeentreprise.setVisibility(View.GONE);
                    ll_epargnechequeparticulier.setVisibility(View.VISIBLE);
                    ll_epargneentreprisehaiti.setVisibility(View.GONE);
                }
                else if(product.equals("Compte Courant Entreprise"))
                {
                    ll_epargneentreprise.setVisibility(View.GONE);
                    ll_epargneparticulier.setVisibility(View.GONE);
                    ll_courantparticulier.setVisibility(View.GONE);
                    ll_courantentreprise.setVisibility(View.VISIBLE);
                    ll_epargnechequeentreprise.setVisibility(View.GONE);
                    ll_epargnechequeparticulier.setVisibility(View.GONE);
                    ll_epargneentreprisehaiti.setVisibility(View.GONE);
                }
                else if(product.equals("Compte Epargne Chèque Entreprise"))
                {
                    ll_epargneentreprise.setVisibility(View.GONE);
                    ll_epargneparticulier.setVisibility(View.GONE);
                    ll_courantparticulier.setVisibility(View.GONE);
                    ll_courantentreprise.setVisibility(View.GONE);
                    ll_epargnechequeentreprise.setVisibility(View.VISIBLE);
                    ll_epargnechequeparticulier.setVisibility(View.GONE);
                    ll_epargneentreprisehaiti.setVisibility(View.GONE);
                }
                else if(product.equals("Compte Epargne Entreprise Haïti"))
                {
                    ll_epargneentreprise.setVisibility(View.GONE);
                    ll_epargneparticulier.setVisibility(View.GONE);
                    ll_courantparticulier.setVisibility(View.GONE);
                    ll_courantentreprise.setVisibility(View.GONE);
                    ll_epargnechequeentreprise.setVisibility(View.GONE);
                    ll_epargnechequeparticulier.setVisibility(View.GONE);
                    ll_epargneentreprisehaiti.setVisibility(View.VISIBLE);
                }
            }

            // Left empty, so when the selection disappears the panels keep whatever visibility
            // they last had.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }

        });

        // The returned view owns the panels the fields point to; if the view is recreated,
        // onCreateView inflates again and replaces both the fields and the listener.
        return view;
    }

}
