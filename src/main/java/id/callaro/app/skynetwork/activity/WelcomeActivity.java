/*
 * Sets up the start menu: on creation it binds each card to the screen it opens, then starts one
 * download of the app's data. loadData writes each top-level key of the JSON answer into the
 * shared preferences file through Model, where the DAOs later read it. It then shows the stored
 * last_update value, whether the download worked or not. Price list cards open PricelistActivity
 * with a region string and other cards open their activity directly. The shipping card shows
 * DialogOngkir, whose result goes on to CekOngkirActivity as extras.
 */
package id.callaro.app.skynetwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import id.callaro.app.skynetwork.R;
import id.callaro.app.skynetwork.activity.dialogview.DialogOngkir;
import id.callaro.app.skynetwork.dao.Api;
import id.callaro.app.skynetwork.dao.Model;
import id.callaro.app.skynetwork.entity.OngkirKurir;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The menu: downloads the app's data at start and opens every screen.
 */
public class WelcomeActivity extends AppCompatActivity {

    /**
     * Handle on the shared preferences file; loadData writes to it and showLastUpdate reads from
     * it.
     */
    Model model;
    TextView textLoading, textDataLastUpdate;
    /**
     * Replaced on each tap of the shipping card, so the success callback dismisses the dialog that
     * was just shown.
     */
    DialogOngkir dialogOngkir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        model = new Model(this);
        textLoading = (TextView) findViewById(R.id.textLoading);
        textDataLastUpdate = (TextView) findViewById(R.id.textDataLastUpdate);

        // Each region string becomes the "wilayah" extra; "jawa" sits beside the numbered regions
        // 1 to 4.
        openPricelist(R.id.cardWil1, "1");
        openPricelist(R.id.cardWil2, "2");
        openPricelist(R.id.cardWil3, "3");
        openPricelist(R.id.cardWil4, "4");
        openPricelist(R.id.cardWilJawa, "jawa");
        openActivity(R.id.cardLacakPaket, LacakPaketActivity.class);
        openActivity(R.id.cardInfoWil, InfoActivity.class);
        openActivity(R.id.cardJenjangKarir, ArticleActivity.class);
        findViewById(R.id.cardCekOngkir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cekOngkir();
            }
        });

        // Runs after the listeners are set, so the cards already respond while the download is
        // pending.
        loadData();
    }

    /**
     * Each part of the server's answer is stored under its own name, where its DAO reads it; on a
     * failure the stored data stays.
     */
    private void loadData() {
        textLoading.setVisibility(View.VISIBLE);
        Api.request("data", null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    Iterator<String> keys = data.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Nested objects and arrays are stored as their JSON text, so a DAO can
                        // parse them again; a key left out of the answer keeps its old stored
                        // value.
                        model.saveString(key, data.get(key).toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the parse even when it failed, so the loading label goes away on
                // every answer.
                showLastUpdate();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(WelcomeActivity.this,
                        "Gagal update data. Periksa koneksi internet anda", Toast.LENGTH_LONG).show();
                showLastUpdate();
            }
        });
    }

    private void showLastUpdate() {
        textLoading.setVisibility(View.GONE);
        // Shows "-" while no download has ever stored a last_update value.
        textDataLastUpdate.setText("Terakhir update data: " + model.getString("last_update", "-"));
    }

    private void openPricelist(int card, final String wilayah) {
        findViewById(card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeActivity.this, PricelistActivity.class);
                intent.putExtra("wilayah", wilayah);
                startActivity(intent);
            }
        });
    }

    /**
     * Class<?> lets any activity type be bound here; the intent carries no extras.
     */
    private void openActivity(int card, final Class<?> activity) {
        findViewById(card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WelcomeActivity.this, activity));
            }
        });
    }

    /**
     * The dialog is built on each tap, so it offers the locations of the latest download.
     */
    private void cekOngkir() {
        dialogOngkir = new DialogOngkir(this);
        dialogOngkir.show(false, new DialogOngkir.CallbackOnSuccess() {
            @Override
            public void onSuccess(List<OngkirKurir> data, String asal, String tujuan, String berat) {
                dialogOngkir.dismiss();
                Intent intent = new Intent(WelcomeActivity.this, CekOngkirActivity.class);
                intent.putExtra("asal", asal);
                intent.putExtra("tujuan", tujuan);
                intent.putExtra("berat", berat);
                // The courier list is turned into a Gson JSON string so it fits into a string
                // extra; the receiving screen has to parse it back.
                intent.putExtra("list", new Gson().toJson(data));
                startActivity(intent);
            }
        });
    }
}
