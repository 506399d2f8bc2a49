/*
 * Shows shipping options passed in the intent. It reads origin, destination and weight strings,
 * plus a JSON "list" of couriers that Gson parses into OngkirKurir objects. It then fills the
 * header labels and hands everything to CekOngkirAdapter in a vertical list, using the
 * dialog_service_ongkir layout as the whole screen.
 */
package id.callaro.app.skynetwork.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.callaro.app.skynetwork.R;
import id.callaro.app.skynetwork.adapter.CekOngkirAdapter;
import id.callaro.app.skynetwork.entity.OngkirKurir;

import java.lang.reflect.Type;
import java.util.List;

public class CekOngkirActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_ongkir);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        setTitle("CEK ONGKIR");

        // Expects extras with "asal", "tujuan", "berat" and "list".
        Bundle bundle = getIntent().getExtras();

        String asal = bundle.getString("asal");
        String tujuan = bundle.getString("tujuan");
        String berat = bundle.getString("berat");

        String json = bundle.getString("list");
        Gson gson = new Gson();

        // The anonymous TypeToken subclass keeps the generic type List<OngkirKurir>, which type
        // erasure would lose with a plain List.class.
        Type listType = new TypeToken<List<OngkirKurir>>() {}.getType() ;
        List <OngkirKurir> ongkirKurir = gson.fromJson(json, listType);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        TextView textAsal = (TextView) findViewById(R.id.asal);
        TextView textTujuan = (TextView) findViewById(R.id.tujuan);
        TextView textBerat = (TextView) findViewById(R.id.berat);

        textAsal.setText(asal);
        textTujuan.setText(tujuan);
        textBerat.setText(berat);

        CekOngkirAdapter dataAdapter = new CekOngkirAdapter(this, ongkirKurir, null, asal, tujuan, berat);
        recyclerView.setAdapter(dataAdapter);

    }
}
