package ht.solutions.brh.mobile.data;

import ht.solutions.brh.mobile.entities.Taux;

/**
 * The rate chosen on the home screen, read by the screens it opens.
 */
public class Session
{
    private static Taux currentTaux;

    public static Taux getCurrentTaux()
    {
        return currentTaux;
    }

    public static void setCurrentTaux(Taux taux)
    {
        currentTaux = taux;
    }
}
