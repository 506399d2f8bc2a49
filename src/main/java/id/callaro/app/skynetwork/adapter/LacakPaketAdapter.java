/*
 * Shows saved package-tracking entries loaded from LacakPaketDAO, one card each with courier and
 * service, receipt number, recipient, sender and status. A tap opens LacakPaketDetailActivity for
 * that receipt. A long press offers Delete, which removes the entry, writes the shortened list
 * back through the DAO and redraws. refreshList and emptyList replace the held list with what the
 * DAO returns and rebind every row.
 */
package id.callaro.app.skynetwork.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import id.callaro.app.skynetwork.R;
import id.callaro.app.skynetwork.activity.LacakPaketDetailActivity;
import id.callaro.app.skynetwork.dao.LacakPaketDAO;
import id.callaro.app.skynetwork.entity.LacakPaket;

import java.util.List;

public class LacakPaketAdapter extends RecyclerView.Adapter<LacakPaketViewHolder> {

    Context context;
    LacakPaketDAO lacakPaketDAO;
    List<LacakPaket> list;

    public LacakPaketAdapter(Context context, LacakPaketDAO lacakPaketDAO) {
        this.context = context;
        this.lacakPaketDAO = lacakPaketDAO;
        this.list = lacakPaketDAO.getList();
    }

    @Override
    public LacakPaketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_item_lacak_paket, parent, false);

        return new LacakPaketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LacakPaketViewHolder holder, final int position) {
        final LacakPaket lacakPaket = getItem(position);

        holder.kurir.setText(lacakPaket.getKurirName() + " - " + lacakPaket.getServiceCode());
        holder.resi.setText(lacakPaket.getResi());
        holder.penerima.setText(lacakPaket.getPenerima());
        holder.pengirim.setText(lacakPaket.getPengirim());
        holder.status.setText(lacakPaket.getStatus());

        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                final CharSequence[] items = {"Delete"};
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Removes by the position captured at bind time, then saves the whole list
                        // so the stored copy matches what is shown. notifyDataSetChanged rebinds
                        // the rows, so each one picks up its new position.
                        list.remove(position);
                        lacakPaketDAO.saveList(list);
                        notifyDataSetChanged();
                    }
                });
                builder.create().show();

                // Consumed, so releasing the press does not also open the detail screen.
                return true;
            }
        });
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen gets the courier code from getKurir, not the display name
                // shown on the card, and needRefresh is set to true.
                bundle.putString("resi", lacakPaket.getResi());
                bundle.putString("kurir", lacakPaket.getKurir());
                bundle.putBoolean("needRefresh", true);

                Intent intent = new Intent(context, LacakPaketDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public LacakPaket getItem(int position) {
        return list.get(position);
    }

    /**
     * Reloads from the DAO so that entries saved outside this adapter appear.
     */
    public void refreshList() {
        list = lacakPaketDAO.getList();
        notifyDataSetChanged();
    }

    /**
     * Takes the list returned by the DAO's emptyList as the new contents; getItemCount then
     * reports its size.
     */
    public void emptyList() {
        list = lacakPaketDAO.emptyList();
        notifyDataSetChanged();
    }
}
