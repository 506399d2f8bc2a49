/*
 * Shows a read-only list of products as calculator rows. Each bind fills the unit prices, quantity
 * and line totals for HK and HD, plus the profit and total PV, from one Product. Once layout has
 * run, it sizes the HD total and profit fields to the HK total's measured width. The list is held
 * by reference and read through getItem, and the adapter never changes it.
 */
package id.callaro.app.skynetwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import id.callaro.app.skynetwork.R;
import id.callaro.app.skynetwork.entity.Product;

import java.text.DecimalFormat;
import java.util.List;

public class CalculatorAdapter extends RecyclerView.Adapter<CalculatorViewHolder> {

    Context context;
    List<Product> list;

    public CalculatorAdapter(Context context, List<Product> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public CalculatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_item_calculator, parent, false);

        return new CalculatorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CalculatorViewHolder holder, final int position) {
        final Product product = getItem(position);

        holder.kode.setText(product.getKode());
        holder.namaProduct.setText(product.getNama());

        holder.hargaHK.setText(formatRupiah(product.getHk()));
        holder.jumlahHK.setText("X " + product.getCount());
        // Each total is unit price times count: HK 150000 with count 3 gives 450000, shown as
        // 450.000,-.
        holder.hargaTotalHK.setText(formatRupiah(product.getHk() * product.getCount()));

        holder.hargaHD.setText(formatRupiah(product.getHd()));
        holder.jumlahHD.setText("X " + product.getCount());
        holder.hargaTotalHD.setText(formatRupiah(product.getHd() * product.getCount()));

        // Profit is the per-unit HK minus HD difference times count: HK 150000, HD 120000 and
        // count 3 give 90000. It is negative when HD exceeds HK.
        holder.profit.setText(formatRupiah((product.getHk() - product.getHd()) * product.getCount()));
        holder.totalPV.setText(String.valueOf(product.getPv() * product.getCount()));

        // Align the HD total and profit columns to the width of the HK total
        final boolean[] layoutResized = {false};
        ViewTreeObserver vto = holder.hargaTotalHK.getViewTreeObserver();
        // Listeners can only be added to a live observer; if it is not alive, the widths stay as
        // laid out.
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Copied once: setWidth requests another layout, which would call
                            // this listener again without end; removed so that listeners of
                            // earlier binds do not pile up.
                            if (!layoutResized[0]) {
                                int width = holder.hargaTotalHK.getWidth();
                                holder.hargaTotalHD.setWidth(width);
                                holder.profit.setWidth(width);
                                // The flag lives in a one-element array because the anonymous
                                // listener can capture only effectively final locals, yet it must
                                // change the flag.
                                layoutResized[0] = true;
                                holder.hargaTotalHK.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public Product getItem(int position) {
        return list.get(position);
    }

    /**
     * Groups thousands, turns commas into dots and appends ,-. Where the locale groups with
     * commas, 1250000 gives 1,250,000, then 1.250.000,-. A negative value keeps its minus sign.
     */
    private String formatRupiah(int price) {
        String result = new DecimalFormat("#,###,###").format(price).replace(',', '.');

        return result + ",-";
    }
}
