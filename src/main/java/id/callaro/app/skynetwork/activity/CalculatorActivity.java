/*
 * Shows a shopping total for one region: onCreate reads the "wilayah" extra, loads that region's
 * product list from PriceDAO, shows it in a RecyclerView and sums HK, HD and PV into the totals
 * card. Choosing a shipping service through DialogOngkir adds its cost to both totals and reveals
 * the payment rows. It also rewires the cost and courier labels so that a tap asks to remove the
 * shipping, which recreates the activity. The chosen shipping is kept in fields that sharer sends,
 * with the region, to ShareDAO; the returned id becomes a link handed to the share chooser.
 */
package id.callaro.app.skynetwork.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.callaro.app.skynetwork.R;
import id.callaro.app.skynetwork.activity.dialogview.DialogOngkir;
import id.callaro.app.skynetwork.adapter.CalculatorAdapter;
import id.callaro.app.skynetwork.dao.CalculatorDAO;
import id.callaro.app.skynetwork.dao.KurirDAO;
import id.callaro.app.skynetwork.dao.LocalDAO;
import id.callaro.app.skynetwork.dao.PriceDAO;
import id.callaro.app.skynetwork.dao.ShareDAO;
import id.callaro.app.skynetwork.entity.OngkirKurir;
import id.callaro.app.skynetwork.entity.OngkirService;
import id.callaro.app.skynetwork.entity.Product;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalculatorActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    CalculatorAdapter dataAdapter;
    CardView layoutTotal;
    TextView totalAllHKText, totalAllHDText, totalAllProfitText, totalAllPVText;
    TextView hargaOngkir, kurir, totalBayarHK, totalBayarHD;
    TextView rpOngkir, separatorOngkir;
    ConstraintLayout layoutKurir, layoutTotalBayarHK, layoutTotalBayarHD ;
    LocalDAO localDAO;
    CalculatorDAO calculatorDAO;
    KurirDAO kurirDAO ;
    PriceDAO priceDAO;
    String wil ;
    Bundle bundle ;
    DialogOngkir dialogOngkir ;
    OngkirKurir ongkirKurir;
    OngkirService ongkirService;
    String asal, tujuan, berat;
    List <Product> list;
    /**
     * List height from its first layout pass; later passes subtract from this value, not from the
     * already shrunk height.
     */
    int heightRV = 0;
    Boolean detail;

    /**
     * Filled by setTotal so the shipping callback can add the cost to each total without summing
     * the list again.
     */
    int totalAllHD, totalAllHK ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);

        setTitle("HITUNG TOTAL");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        totalAllHKText = (TextView) findViewById(R.id.totalHK);
        totalAllHDText = (TextView) findViewById(R.id.totalHD);
        totalAllProfitText = (TextView) findViewById(R.id.totalProfit);
        totalAllPVText = (TextView) findViewById(R.id.totalAllPV);
        hargaOngkir = findViewById(R.id.hargaOngkir);
        layoutTotal = findViewById(R.id.cardViewLayoutTotal);
        recyclerView = (RecyclerView) findViewById(R.id.price_list);
        separatorOngkir = findViewById(R.id.separatorOngkir);
        rpOngkir = findViewById(R.id.labelRpOngkir);
        layoutTotalBayarHD = findViewById(R.id.layoutTotalBayarHD);
        layoutTotalBayarHK = findViewById(R.id.layoutTotalBayarHK);
        layoutKurir = findViewById(R.id.layoutKurir);
        totalBayarHD = findViewById(R.id.totalBayarHD);
        totalBayarHK = findViewById(R.id.totalBayarHK);
        kurir = findViewById(R.id.kurir);
        dialogOngkir = new DialogOngkir(this);
        // The activity expects extras carrying "wilayah"; getString is called on the bundle
        // directly.
        bundle = getIntent().getExtras();
        wil = bundle.getString("wilayah");
        detail = false;

        calculatorDAO = new CalculatorDAO(this);
        priceDAO = new PriceDAO(this);
        kurirDAO = new KurirDAO(this);
        localDAO = new LocalDAO(this);

        // Loaded before setupView and setTotal, because the adapter and the sums both read this
        // list.
        list = priceDAO.getCalculatorList(wil);

        setupView();
        setTotal();
    }

    private void setupView() {

        hargaOngkir.setText("Cek Ongkir");
        hargaOngkir.setPaintFlags(hargaOngkir.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
        hargaOngkir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOngkir.showWithDetail(false, new DialogOngkir.CallbackOnOngkirServiceSelected() {
                    @Override
                    public void onOngkirServiceSelected(final OngkirKurir ong_kurir, final OngkirService ong_service, final String ong_asal, final String ong_tujuan, final String ong_berat) {

                        // Both totals include the shipping cost, e.g. totalAllHD 150000 plus cost
                        // 20000 gives "170.000,-".
                        hargaOngkir.setText(formatRupiah(ong_service.getCost()));
                        totalBayarHD.setText(formatRupiah(totalAllHD+ong_service.getCost()));
                        totalBayarHK.setText(formatRupiah(totalAllHK+ong_service.getCost()));
                        kurir.setText(ong_kurir.getName()+", "+ ong_service.getName());
                        separatorOngkir.setVisibility(View.GONE);
                        rpOngkir.setVisibility(View.VISIBLE);
                        layoutTotalBayarHD.setVisibility(View.VISIBLE);
                        layoutTotalBayarHK.setVisibility(View.VISIBLE);
                        layoutKurir.setVisibility(View.VISIBLE);
                        dialogOngkir.dismiss();
                        // Passing 0 clears every paint flag on the label, not just the underline.
                        hargaOngkir.setPaintFlags(0);

                        // Kept for sharer, which treats a non-null asal as proof that a service
                        // was chosen.
                        ongkirKurir = ong_kurir;
                        ongkirService = ong_service;
                        asal = ong_asal;
                        tujuan = ong_tujuan;
                        berat = ong_berat;

                        // The new rows only get a width after the next layout, so this one-shot
                        // listener copies totalBayarHK's width to the other amount labels and then
                        // removes itself.
                        totalBayarHK.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                int width = totalBayarHK.getWidth();
                                totalBayarHD.setWidth(width);
                                totalAllHDText.setWidth(width);
                                totalAllHKText.setWidth(width);
                                totalAllProfitText.setWidth(width);
                                hargaOngkir.setWidth(width);
                                totalBayarHK.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                        // The totals card grows with the shown rows, so the list is shrunk again;
                        // heightRV still holds the first measured height.
                        layoutChange();

                        View.OnClickListener removeOngkir = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new AlertDialog.Builder(CalculatorActivity.this)
                                        .setMessage("Hapus ongkir?")
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                // recreate builds the activity again from the same
                                                // intent, so the list is reloaded and the shipping
                                                // fields start out null.
                                                recreate();

                                            }
                                        })
                                        .setNegativeButton(android.R.string.no, null).show();

                            }
                        };

                        // Replaces the listener that opened the dialog, so after a choice both
                        // labels ask to remove the shipping instead.
                        hargaOngkir.setOnClickListener(removeOngkir);
                        kurir.setOnClickListener(removeOngkir);



                    }
                });
            }
        });

        // The payment rows stay hidden until a shipping service is chosen.
        layoutKurir.setVisibility(View.GONE);
        layoutTotalBayarHK.setVisibility(View.GONE);
        layoutTotalBayarHD.setVisibility(View.GONE);
        rpOngkir.setVisibility(View.GONE);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);

        dataAdapter = new CalculatorAdapter(this, list);
        recyclerView.setAdapter(dataAdapter);

        layoutChange();

    }

    /**
     * Registers a one-shot listener that fits the list above the totals card at the next layout;
     * it is called once during setup and again after shipping is chosen.
     */
    private void layoutChange(){

        layoutTotal.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Only the first pass records the height; after that the list itself has been
                // resized.
                if( heightRV == 0){
                    heightRV = recyclerView.getHeight();
                }

                // Shrink the list so it ends above the totals card
                int w = recyclerView.getWidth();
                int h = layoutTotal.getHeight();

                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                // E.g. a list first measured at 1200 px and a card of 300 px leaves the list 900
                // px tall.
                params.height = heightRV - h ;
                params.width = w ;
                recyclerView.setLayoutParams(params);

                // Aligns the HD and profit amounts to the width of the HK amount.
                int wid = totalAllHKText.getWidth();
                totalAllHDText.setWidth(wid);
                totalAllProfitText.setWidth(wid);
                layoutTotal.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });


    }

    /**
     * Each product adds its price times its count, e.g. hk 100000, hd 80000 and count 2 add 200000
     * to HK and 160000 to HD, for a profit of 40000.
     */
    private void setTotal() {

        int totalHK = 0;
        int totalHD = 0;
        int totalPV = 0;

        for (Product product : list) {
            totalHK += (product.getHk() * product.getCount());
            totalHD += (product.getHd() * product.getCount());
            totalPV += (product.getPv() * product.getCount());
        }

        totalAllHK = totalHK ;
        totalAllHD = totalHD ;

        totalAllHKText.setText(formatRupiah(totalHK));
        totalAllHDText.setText(formatRupiah(totalHD));
        totalAllProfitText.setText(formatRupiah(totalHK-totalHD));
        totalAllPVText.setText(String.valueOf(totalPV));
    }

    /**
     * Shows a progress dialog while ShareDAO builds the share id; both callbacks dismiss it.
     */
    private void sharer() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Membuat link share...");
        progressDialog.show();


        // Stays null when no shipping was chosen, so only the region is sent.
        Map<String, Object> additional = null;
        if(asal != null ){
            additional = new HashMap<>();
            additional.put("asal", asal);
            additional.put("tujuan", tujuan);
            additional.put("berat", berat);
            additional.put("cost", ongkirService.getCost());
            additional.put("courier", ongkirKurir.getName());
            additional.put("service", ongkirService.getName());
        }

        ShareDAO shareDAO = new ShareDAO(this);
        shareDAO.requestData(wil, additional, new ShareDAO.Callback() {
            @Override
            public void onSuccess(String s) {

                progressDialog.dismiss();

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The id returned by ShareDAO is appended to the link in the shared text.
                share.putExtra(Intent.EXTRA_TEXT, "Hai, saya baru saja menghitung total belanja produk Anda. Lihat totalnya di sini, ya:  \n" +
                        "https://links.example/s/"+s);
                startActivity(Intent.createChooser(share, "Share: Total Belanja Anda"));

            }

            @Override
            public void onError() {
                progressDialog.dismiss();
                Toast.makeText(CalculatorActivity.this,
                        "Gagal membuat link share. Periksa koneksi internet anda", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calculator, menu);
        final MenuItem menuItem=menu.findItem(R.id.actionClear);
        final MenuItem shareItem=menu.findItem(R.id.actionShare);
        menuItem.setOnMenuItemClickListener(new  MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Reassigns the list from priceDAO.emptyList for this region, then closes the
                // screen; returning false lets the framework continue its normal menu handling.
                list = priceDAO.emptyList(wil);
                CalculatorActivity.this.finish();
                return false;
            }
        });
        shareItem.setOnMenuItemClickListener(new  MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                sharer();
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Groups digits in threes, e.g. 1234567 becomes "1.234.567,-"; the grouping symbol comes from
     * the default locale, and the replace only changes it where that symbol is a comma.
     */
    private String formatRupiah(int number){
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        return formatter.format(number).replace(',','.') + ",-";
    }
}
