/*
 * Holds the text views of one calculator row, looked up once by id when the row view is created,
 * so binding does not search the layout again.
 */
package id.callaro.app.skynetwork.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.callaro.app.skynetwork.R;

public class CalculatorViewHolder extends RecyclerView.ViewHolder {

    TextView kode, namaProduct, hargaHK, jumlahHK, hargaTotalHK, hargaHD, jumlahHD, hargaTotalHD, profit,
            totalPV;

    public CalculatorViewHolder(View itemView) {
        super(itemView);

        kode = (TextView) itemView.findViewById(R.id.kode);
        namaProduct = (TextView) itemView.findViewById(R.id.nama_produk);

        hargaHK = (TextView) itemView.findViewById(R.id.hargaHK);
        jumlahHK = (TextView) itemView.findViewById(R.id.jumlahHK);
        hargaTotalHK = (TextView) itemView.findViewById(R.id.hargaTotalHK);

        hargaHD = (TextView) itemView.findViewById(R.id.hargaHD);
        jumlahHD = (TextView) itemView.findViewById(R.id.jumlahHD);
        hargaTotalHD = (TextView) itemView.findViewById(R.id.hargaTotalHD);

        // The profit field is bound to the hargaTotalProfit view; the ids, not the field names,
        // decide which view each field gets.
        profit = (TextView) itemView.findViewById(R.id.hargaTotalProfit);
        totalPV = (TextView) itemView.findViewById(R.id.totalPV);
    }
}
