/*
 * Shows the tracking details of one shipment, picked by the "resi" and "kurir" extras, and can
 * refresh them from the network. onCreate reads the stored record from LacakPaketDAO and draws it
 * with initView. If "needRefresh" was passed, or the refresh menu item is tapped, refreshData asks
 * the DAO to fetch new data. When that succeeds, it reads the record from the DAO again and calls
 * initView again. The shared field data holds the record currently on screen, and initView
 * rebuilds every view from it.
 */
package id.callaro.app.skynetwork.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import id.callaro.app.skynetwork.R;
import id.callaro.app.skynetwork.dao.LacakPaketDAO;
import id.callaro.app.skynetwork.entity.LacakPaket;
import id.callaro.app.skynetwork.entity.Manifest;

import java.util.Comparator;
import java.util.List;

public class LacakPaketDetailActivity extends AppCompatActivity {

    Bundle bundle;
    LacakPaket data;
    String resi, kurir;
    boolean needRefresh;
    TextView textResi,
            textKurir,
            textServiceCode,
            textPengirim,
            textPenerima,
            textStatus,
            textAsal,
            textDiterima,
            textTujuan;
    LinearLayout linearLayout, layoutDiterima;
    LacakPaketDAO lacakPaketDAO;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lacak_paket_detail);

        setTitle("LACAK PAKET");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // getExtras returns null when the intent carries no extras, so the next lines need this
        // screen to always be started with "resi" and "kurir".
        bundle = getIntent().getExtras();
        resi = bundle.getString("resi");
        kurir = bundle.getString("kurir");
        // A missing "needRefresh" extra reads as false, so only the stored data is shown.
        needRefresh = bundle.getBoolean("needRefresh");

        textResi = (TextView) findViewById( R.id.textNoresi);
        textKurir = (TextView) findViewById( R.id.textKurir);
        textServiceCode = (TextView) findViewById( R.id.textServiceCode);
        textPengirim = (TextView) findViewById( R.id.textPengirim);
        textPenerima = (TextView) findViewById( R.id.textPenerima);
        textStatus = (TextView) findViewById( R.id.textStatus);
        textAsal = (TextView) findViewById( R.id.textAsal);
        textDiterima = (TextView) findViewById( R.id.textDiterima);
        textTujuan = (TextView) findViewById( R.id.textTujuan);
        linearLayout = (LinearLayout) findViewById( R.id.detailLacakPaket);
        layoutDiterima = (LinearLayout) findViewById(R.id.layoutDiterima);

        lacakPaketDAO = new LacakPaketDAO(this);
        // initView dereferences data with no null check, so a stored record must already exist for
        // this resi and kurir pair.
        data = lacakPaketDAO.get(resi, kurir);

        // Stored data is drawn first so the screen is filled before any network refresh finishes.
        initView();

        if (needRefresh) {
            refreshData();
        }
    }

    /**
     * Each call makes a new non-cancelable dialog and overwrites the field, and both callbacks
     * dismiss it so the screen never stays blocked.
     */
    private void refreshData() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        lacakPaketDAO.requestData(resi, kurir, true, new LacakPaketDAO.Callback() {
            @Override
            public void onSuccess(boolean status) {
                // The callback only carries a boolean, which is not checked, so the fresh record
                // is read back from the DAO.
                data = lacakPaketDAO.get(resi, kurir);
                initView();
                progressDialog.dismiss();
            }

            @Override
            public void onFailed() {
                progressDialog.dismiss();
            }
        });
    }

    private void initView() {
        textResi.setText(data.getResi());
        textKurir.setText(data.getKurirName());
        // An empty service code is shown as "-", so "" becomes "-" and "REG" stays "REG".
        textServiceCode.setText(data.getServiceCode().equals("") ? "-" : data.getServiceCode());
        textPengirim.setText(data.getPengirim());
        textPenerima.setText(data.getPenerima());
        textStatus.setText(data.getStatus());
        textAsal.setText(data.getAsal());
        textTujuan.setText(data.getTujuan());

        // The receiver row appears only when the status equals exactly "DELIVERED", and it is
        // hidden again on a later redraw if the status differs.
        if (data.getStatus().equals("DELIVERED")) {
            layoutDiterima.setVisibility(View.VISIBLE);
            textDiterima.setText(data.getDiterima());
        } else {
            layoutDiterima.setVisibility(View.GONE);
        }

        List<Manifest> manifests = data.getListManifest();

        // List.sort and Comparator.comparing need API 24, so older devices keep the stored order.
        // The datetime strings are compared as text, so "2020-01-02 08:00" comes before
        // "2020-01-01 23:00" only while the format sorts chronologically. The list from
        // getListManifest is sorted in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            manifests.sort(Comparator.comparing(Manifest::getDatetime).reversed());
        }

        // Clearing first keeps a refresh from adding a second copy of every manifest card.
        linearLayout.removeAllViews();
        for (Manifest manifest : manifests) {
            // With a null parent, the layout_ attributes on the card's root are not applied when
            // it is added.
            CardView v = (CardView) LayoutInflater.from( this ).inflate( R.layout.card_view_item_detail_lacak_paket, null );
            TextView textTanggal = v.findViewById( R.id.textTanggal );
            TextView textDescription = v.findViewById( R.id.textDescription );
            TextView textCity = v.findViewById( R.id.textCity );
            textTanggal.setText(manifest.getDatetime());
            textDescription.setText(manifest.getDescription());
            // A blank or all-space city shows nothing. Otherwise the untrimmed city is wrapped in
            // parentheses, so "Bandung" shows as "(Bandung)".
            textCity.setText(manifest.getCity().trim().equals("") ? "" : "(" + manifest.getCity() + ")");
            linearLayout.addView( v );
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lacakpaket_detail, menu);
        menu.findItem(R.id.actionRefresh).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                refreshData();
                // Returning false lets the normal menu item handling still run after the refresh
                // starts.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through the same path as the back button.
        onBackPressed();
        return true;
    }

}
