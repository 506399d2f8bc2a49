/*
 * Lists shipping cost results, one card per courier, with a clickable row inflated for every
 * service that courier offers. Tapping a row passes the chosen courier and service to the
 * callback, together with the origin, destination and weight given at construction, unchanged.
 * Couriers are read from the list by position, and the adapter never changes the list.
 */
package id.callaro.app.skynetwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import id.callaro.app.skynetwork.R;
import id.callaro.app.skynetwork.activity.dialogview.DialogOngkir;
import id.callaro.app.skynetwork.entity.OngkirKurir;
import id.callaro.app.skynetwork.entity.OngkirService;

import java.text.DecimalFormat;
import java.util.List;

public class CekOngkirAdapter extends RecyclerView.Adapter<CekOngkirViewHolder> {

    Context context;
    List<OngkirKurir> list;
    DialogOngkir.CallbackOnOngkirServiceSelected callback;
    String asal, tujuan, berat;

    public CekOngkirAdapter(
            Context context,
            List<OngkirKurir> list,
            DialogOngkir.CallbackOnOngkirServiceSelected callback,
            String asal,
            String tujuan,
            String berat
    ) {
        this.context = context;
        this.list = list;
        this.callback = callback;
        this.asal = asal;
        this.tujuan = tujuan;
        this.berat = berat;
    }

    @Override
    public CekOngkirViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_item_ongkir, parent, false);

        return new CekOngkirViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CekOngkirViewHolder holder, final int position) {
        final OngkirKurir ongkirKurir = getItem(position);
        holder.kurir.setText(ongkirKurir.getName());

        // A recycled holder still holds the rows of the courier it showed before.
        holder.listServiceLayout.removeAllViews();
        for (final OngkirService service: ongkirKurir.getListService()) {
            CardView layoutService = (CardView) LayoutInflater
                    .from(context)
                    .inflate(R.layout.card_view_item_ongkir_service, null);
            TextView serviceCode = (TextView) layoutService.findViewById(R.id.service);
            TextView serviceName = (TextView) layoutService.findViewById(R.id.description);
            TextView costText = (TextView) layoutService.findViewById(R.id.cost);
            TextView estText = (TextView) layoutService.findViewById(R.id.est);

            serviceCode.setText(service.getName());
            serviceName.setText(service.getDescription());
            costText.setText(service.getCurrency() + " " + formatRupiah(service.getCost()));
            // Strips any hari word so the suffix is not doubled: 2-3 HARI becomes 2-3 hari, then
            // 2-3, and is shown as Est. 2-3 hari.
            String est = service.getEst().toLowerCase().replace("hari", "").trim();
            estText.setText("Est. " + est + " hari");
            // The row was inflated without a parent, so it only gets layout params when the
            // LinearLayout adds it. That is why the margins are set after addView, and
            // requestLayout then applies them.
            holder.listServiceLayout.addView(layoutService);

            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) layoutService.getLayoutParams();
            layoutParams.setMargins(
                    0,
                    pxFromDp(2),
                    0,
                    pxFromDp(1)
            );
            layoutService.requestLayout();

            layoutService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null callback, tapping a row does nothing.
                    if (callback != null) {
                        callback.onOngkirServiceSelected(ongkirKurir, service, asal, tujuan, berat);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public OngkirKurir getItem(int position) {
        return list.get(position);
    }

    /**
     * Converts dp to rounded pixels: at density 2.625, 2dp is 5.25 and becomes 5, and 1dp becomes
     * 3.
     */
    private int pxFromDp(int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Same dot grouping as the other adapters but without the ,- suffix: 25000 shows as 25.000.
     * The caller prefixes the currency code.
     */
    private String formatRupiah(int price) {
        return new DecimalFormat("#,###,###").format(price).replace(',', '.');
    }
}
