/*
 * Keeps a courier card's name view and the LinearLayout that CekOngkirAdapter refills with one row
 * per service on each bind.
 */
package id.callaro.app.skynetwork.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.callaro.app.skynetwork.R;

public class CekOngkirViewHolder extends RecyclerView.ViewHolder {

    TextView kurir;
    LinearLayout listServiceLayout;

    public CekOngkirViewHolder(View itemView) {
        super(itemView);

        kurir = (TextView) itemView.findViewById(R.id.kurir);
        listServiceLayout = (LinearLayout) itemView.findViewById(R.id.listServices);
    }
}
