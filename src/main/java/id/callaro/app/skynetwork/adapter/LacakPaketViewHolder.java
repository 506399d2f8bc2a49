/*
 * Holds one tracking card's views: the CardView that LacakPaketAdapter gives the tap and
 * long-press listeners, and the five text fields it fills from a LacakPaket on each bind.
 */
package id.callaro.app.skynetwork.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import id.callaro.app.skynetwork.R;

public class LacakPaketViewHolder extends RecyclerView.ViewHolder {

    CardView cardView;
    TextView kurir, resi, penerima, pengirim, status;

    public LacakPaketViewHolder(View itemView) {
        super(itemView);

        cardView = (CardView) itemView.findViewById(R.id.cardView);
        kurir = (TextView) itemView.findViewById(R.id.textKurir);
        resi = (TextView) itemView.findViewById(R.id.textNoresi);
        penerima = (TextView) itemView.findViewById(R.id.textPenerima);
        pengirim = (TextView) itemView.findViewById(R.id.textPengirim);
        status = (TextView) itemView.findViewById(R.id.textStatus);
    }
}
