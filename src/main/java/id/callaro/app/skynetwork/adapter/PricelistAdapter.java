/*
 * Shows a region's price list as expandable product cards where quantities are picked, and saves
 * every change through PriceDAO under that region. Rows are drawn from filteredList, a search
 * subset, but getItem maps each one back to its product in list. Counts and open or closed status
 * are therefore set on list, and the whole list is saved after each change. showSnackbar sums the
 * counts and, while any are picked, offers a Hitung! action that opens CalculatorActivity. The
 * context must be an AppCompatActivity holding a price_list view.
 */
package id.callaro.app.skynetwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import id.callaro.app.skynetwork.R;
import id.callaro.app.skynetwork.activity.CalculatorActivity;
import id.callaro.app.skynetwork.dao.PriceDAO;
import id.callaro.app.skynetwork.entity.Product;
import id.callaro.app.skynetwork.lib.ReflectionTextWatcher;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PricelistAdapter extends RecyclerView.Adapter<PricelistViewHolder> {

    Context context;
    String wilayah;
    List<Product> list;
    List<Product> filteredList;
    PriceDAO priceDAO;
    Snackbar snackbar;

    public PricelistAdapter(
            Context context,
            List<Product> list,
            PriceDAO priceDAO,
            String wilayah
    ) {
        this.context = context;
        // Both fields start out pointing at the same list, so every product is shown until a
        // filter runs.
        this.list = this.filteredList = list;
        this.priceDAO = priceDAO;
        this.wilayah = wilayah;
        // Saved and summed at once, so counts already present in the given products show up as a
        // selection.
        this.priceDAO.saveList(wilayah, list);
        showSnackbar();
    }

    @Override
    public PricelistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_item_pricelist, parent, false);

        return new PricelistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PricelistViewHolder holder, int position) {
        final Product product = getItem(position);

        holder.kode.setText(product.getKode());

        holder.hd.setText(formatRupiah(product.getHd()));
        holder.hk.setText(formatRupiah(product.getHk()));
        holder.pv.setText(String.valueOf(product.getPv()));
        holder.profit.setText(formatRupiah(product.getHk() - product.getHd()));
        holder.nama.setText(product.getNama());
        holder.isi.setText(product.getIsi());

        holder.labelIsi.setText("ISI: ");
        holder.labelPV.setText("PV: ");
        holder.labelProfit.setText("PROFIT: ");

        setHolderDetailView(holder, product.getStatus());

        holder.numberCount.setText(String.valueOf(product.getCount()));
        setHolderCountVisibility(holder, product.getCount());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // The last row gets a 100dp bottom margin and every other row gets 0. Both branches set
        // params because a reused holder keeps those of its previous row.
        if (position == list.size() - 1) {
            layoutParams.setMargins(pxFromDp(8), pxFromDp(1), pxFromDp(8), pxFromDp(100));
            holder.cardView.setLayoutParams(layoutParams);
        } else {
            layoutParams.setMargins(pxFromDp(8), pxFromDp(1), pxFromDp(8), pxFromDp(0));
            holder.cardView.setLayoutParams(layoutParams);
        }

        holder.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.cardView.performClick();
            }
        });
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles status 0 to 1 and any other status back to 0; any nonzero status shows
                // the detail layout.
                int status = product.getStatus() == 0 ? 1 : 0;
                setHolderDetailView(holder, status);
                saveStatus(wilayah, product, status);
            }
        });
        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the count from the field, not the product, so a value typed there is the
                // base for the step; an emptied field counts as zero.
                String value = holder.numberCount.getText().toString();
                // A field showing 4 gives 5, and an empty field gives 1.
                int newCount = (value.equals("") ? 0 : Integer.parseInt(value)) + 1;
                holder.numberCount.setText(String.valueOf(newCount));

                saveCount(wilayah, product, newCount);
                showSnackbar();
                setHolderCountVisibility(holder, newCount);
            }
        });
        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remove is visible only while the last saved count is above zero, so stepping
                // down from 1 ends at 0 and hides the button.
                int newCount = Integer.parseInt(holder.numberCount.getText().toString()) - 1;
                holder.numberCount.setText(String.valueOf(newCount));

                saveCount(wilayah, product, newCount);
                showSnackbar();
                setHolderCountVisibility(holder, newCount);
            }
        });
        holder.numberCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only typing in the focused field saves here. Text set by the bind or the buttons
                // while the field is unfocused is ignored, so it is not saved a second time.
                if (holder.numberCount.hasFocus()) {
                    String value = s.toString();
                    // Line breaks are dropped before parsing, and an empty field counts as 0.
                    value = value.replace("\n", "");
                    value = value.replace("\r", "");

                    int newCount = value.equals("") ? 0 : Integer.parseInt(value);

                    saveCount(wilayah, product, newCount);
                    showSnackbar();
                    setHolderCountVisibility(holder, newCount);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        holder.numberCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Leaving an emptied field shows 0, matching the zero the watcher already saved.
                if (!hasFocus) {
                    EditText editText = (EditText) view;
                    if (editText.getText().toString().equals("")) {
                        editText.setText("0");
                    }
                }
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(PricelistViewHolder holder) {
        // Clears the row's listeners when it leaves the window, and onBindViewHolder sets them
        // again. Because addTextChangedListener adds rather than replaces, watchers from earlier
        // binds would otherwise stack on the recycled field.
        holder.btnDetail.setOnClickListener(null);
        holder.cardView.setOnClickListener(null);
        holder.btnAdd.setOnClickListener(null);
        holder.btnRemove.setOnClickListener(null);
        holder.numberCount.setOnFocusChangeListener(null);
        ReflectionTextWatcher.removeAll(holder.numberCount);

        super.onViewDetachedFromWindow(holder);
    }

    private int pxFromDp(int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Remove is shown only for a count above zero, and is gone, not merely hidden, at zero or
     * below.
     */
    private void setHolderCountVisibility(PricelistViewHolder holder, int number) {
        if (number > 0) holder.btnRemove.setVisibility(View.VISIBLE);
        else holder.btnRemove.setVisibility(View.GONE);
    }

    private void setHolderDetailView(PricelistViewHolder holder, int status) {
        if (status == 0) {
            holder.layoutDetail.setVisibility(View.GONE);
            holder.btnDetail.setImageResource(R.drawable.icon_detail);
        } else {
            holder.layoutDetail.setVisibility(View.VISIBLE);
            holder.btnDetail.setImageResource(R.drawable.icon_less);
        }
    }

    /**
     * Dot-grouped with no ,- suffix: 1250000 shows as 1.250.000, and a negative profit keeps its
     * minus sign.
     */
    private String formatRupiah(int price) {
        return new DecimalFormat("#,###,###").format(price).replace(',', '.');
    }

    /**
     * Sums counts over the whole list, not just the filtered rows, so hidden selections still
     * count: counts of 2 and 3 give 5 item dipilih.
     */
    private int getCountSelected() {
        int cardCount = 0;
        for (Product product : this.list) {
            cardCount += product.getCount();
        }
        return cardCount;
    }

    public void showSnackbar() {
        final int cardCount = getCountSelected();
        // Each call with a selection builds and shows a new indefinite snackbar with the current
        // total; at zero, the last one made is dismissed.
        if (cardCount > 0) {
            snackbar = Snackbar
                    .make(
                            ((AppCompatActivity) context).findViewById(R.id.price_list),
                            cardCount + " item dipilih",
                            Snackbar.LENGTH_INDEFINITE
                    )
                    .setAction("Hitung!", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("wilayah", wilayah);

                            Intent intent = new Intent(context, CalculatorActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
            snackbar.show();
        } else {
            if (snackbar != null) {
                snackbar.dismiss();
            }
        }
    }

    private void saveStatus(String wilayah, Product product, int status) {
        product.setStatus(status);
        // Writes the whole list under the adapter's region. The product came from getItem, so it
        // is an element of list, and the saved list carries the change.
        priceDAO.saveList(this.wilayah, list);
    }

    private void saveCount(String wilayah, Product product, int count) {
        product.setCount(count);
        priceDAO.saveList(this.wilayah, list);
    }

    /**
     * Resets every product's count and status to 0, saves, rebinds all rows and, with the total
     * now 0, dismisses the snackbar.
     */
    public void clearSelected() {
        for (Product product : list) {
            product.setCount(0);
            product.setStatus(0);
        }
        priceDAO.saveList(this.wilayah, list);
        notifyDataSetChanged();
        showSnackbar();
    }

    /**
     * Keeps products whose name or code contains the query, ignoring case, so an empty query keeps
     * them all. Only filteredList is replaced; list and its saved data are untouched.
     */
    public void filter(String query) {
        filteredList = new ArrayList<>();
        for (Product product : list) {
            if (
                    product.getNama().toLowerCase().contains(query.toLowerCase()) ||
                    product.getKode().toLowerCase().contains(query.toLowerCase())
            ) {
                filteredList.add(product);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Reloads list from the DAO without rebuilding filteredList; rows keep resolving through
     * getItem by index.
     */
    public void refreshList() {
        list = priceDAO.getList(wilayah);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Rows come from filteredList, and a null filteredList counts as no rows.
        return filteredList == null ? 0 : filteredList.size();
    }

    public Product getItem(int position) {
        // Resolve the filtered entry to its counterpart in the backing list by index
        Product viewListItem = filteredList.get(position);
        // After refreshList, filteredList can hold different objects from list, so entries are
        // matched by getIndex and the one in list is returned. With no match the result is null.
        for (Product product : list) {
            if (viewListItem.getIndex() == product.getIndex()) {
                return product;
            }
        }
        return null;
    }
}
