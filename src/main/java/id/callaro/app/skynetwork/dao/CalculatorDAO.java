package id.callaro.app.skynetwork.dao;

import android.content.Context;

/**
 * Created by the calculator, which reads its products through PriceDAO.
 */
public class CalculatorDAO {

    /**
     * Keeps nothing; the context is not used.
     */
    public CalculatorDAO(Context context) {
    }
}
