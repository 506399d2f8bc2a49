/*
 * Holds the views of one price list row, looked up once when the holder is built, so the adapter
 * can bind a product without searching the layout again.
 */
package id.callaro.app.skynetwork.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import id.callaro.app.skynetwork.R;

/**
 * Caches the views of one price list card.
 */
public class PricelistViewHolder extends RecyclerView.ViewHolder {

    /**
     * Text views for one product's values; labelIsi, labelPV and labelProfit are the captions
     * shown with isi, pv and profit.
     */
    TextView kode, hd, hk, pv, profit, nama, isi, labelIsi, labelPV, labelProfit;
    /**
     * Editable count field of the row, placed with the add and remove buttons.
     */
    EditText numberCount;
    CardView cardView;
    ImageView btnDetail;
    Button btnAdd, btnRemove;
    LinearLayout layoutDetail;

    /**
     * Each lookup expects the row layout to contain that id; a missing id leaves the field null.
     */
    public PricelistViewHolder(View itemView) {
        super(itemView);

        kode = (TextView) itemView.findViewById(R.id.kode);
        hd = (TextView) itemView.findViewById(R.id.hd);
        hk = (TextView) itemView.findViewById(R.id.hk);
        pv = (TextView) itemView.findViewById(R.id.pv);
        profit = (TextView) itemView.findViewById(R.id.profit);
        nama = (TextView) itemView.findViewById(R.id.nama_produk);
        isi = (TextView) itemView.findViewById(R.id.isi);
        labelIsi = (TextView) itemView.findViewById(R.id.labelIsi);
        labelPV = (TextView) itemView.findViewById(R.id.labelPV);
        labelProfit = (TextView) itemView.findViewById(R.id.labelProfit);
        numberCount = (EditText) itemView.findViewById(R.id.count);
        cardView = (CardView) itemView.findViewById(R.id.cardView);
        btnDetail = (ImageView) itemView.findViewById(R.id.btnDetail);
        btnAdd = (Button) itemView.findViewById(R.id.btnAdd);
        btnRemove = (Button) itemView.findViewById(R.id.btnRemove);
        layoutDetail = (LinearLayout) itemView.findViewById(R.id.layoutDetail);
    }
}
