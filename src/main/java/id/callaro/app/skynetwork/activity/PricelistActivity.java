/*
 * Shows the product price list for one region ("wilayah") in a RecyclerView. A search box filters
 * it and a menu item clears the selections. setDataList takes the stored list from PriceDAO, or
 * builds products from the DAO's raw JSON when nothing is stored. That list, the DAO and the
 * region go to PricelistAdapter, which does the filtering, clearing, list refresh and snackbar.
 * The isCreated flag links onCreate and onResume so the adapter reloads only on resumes after the
 * first.
 */
package id.callaro.app.skynetwork.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.callaro.app.skynetwork.R;
import id.callaro.app.skynetwork.adapter.PricelistAdapter;
import id.callaro.app.skynetwork.dao.PriceDAO;
import id.callaro.app.skynetwork.entity.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PricelistActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    PricelistAdapter dataAdapter;
    Bundle bundle;
    String wilayah;
    List<Product> list;
    /**
     * This is true only from the end of onCreate to the first onResume.
     */
    Boolean isCreated = false;
    PriceDAO priceDAO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricelist);

        setTitle("DAFTAR HARGA");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        bundle = getIntent().getExtras();
        wilayah = bundle.getString("wilayah");

        priceDAO = new PriceDAO(this);
        recyclerView = (RecyclerView) findViewById(R.id.price_list);
        linearLayoutManager = new LinearLayoutManager(this);
        // This must run before the adapter is built, because it fills list.
        setDataList();
        recyclerView.setLayoutManager(linearLayoutManager);
        dataAdapter = new PricelistAdapter(this, list, priceDAO, wilayah);
        recyclerView.setAdapter(dataAdapter);

        isCreated = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after onCreate skips refreshList because the list was just loaded.
        // Later resumes, such as returning from another screen, reload it.
        if(!isCreated) {
            dataAdapter.refreshList();
        }
        isCreated = false;
        // Runs on every resume, the first one included.
        dataAdapter.showSnackbar();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pricelist, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.actionSearch).getActionView();
        searchView.setQueryHint("Pencarian...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering already happens on each text change, so submitting does nothing extra.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                dataAdapter.filter(query);
                return false;
            }
        });
        menu.findItem(R.id.actionClear).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                dataAdapter.clearSelected();
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    private void setDataList() {
        List<Product> result = priceDAO.getList(wilayah);
        // The JSON is parsed only when nothing is stored for this region.
        if (result == null || result.isEmpty()) {
            list = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(priceDAO.getData());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    Product product = new Product();
                    // The index is the product's position in the JSON array.
                    product.setIndex(i);
                    product.setKode(jsonObject.getString("kode"));
                    product.setNama(jsonObject.getString("nama_produk"));
                    product.setIsi(jsonObject.getString("isi"));
                    product.setPv(jsonObject.getInt("pv"));
                    // Price fields are read with the region as a suffix, so region "A" reads
                    // "hd_A" and "hk_A". A missing key throws JSONException.
                    product.setHd(jsonObject.getInt("hd_" + wilayah));
                    product.setHk(jsonObject.getInt("hk_" + wilayah));
                    product.setCount(0);
                    product.setStatus(0);
                    list.add( product );
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            list = result;
        }
    }

}
