/*
 * Callback through which the rate list reports the tapped rate.
 */
package ht.solutions.brh.mobile.interfaces;

import ht.solutions.brh.mobile.entities.Taux;

public interface OnItemClickListener2 {
    void onItemClick(Taux item);
}
