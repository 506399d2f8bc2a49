/*
 * Lists tracked packages through LacakPaketAdapter, which reads from LacakPaketDAO. The floating
 * button opens a dialog to enter a receipt number and pick a courier. Confirming requests tracking
 * data, refreshes the list and opens LacakPaketDetailActivity with the receipt, the courier id and
 * a needRefresh flag. On failure the same dialog is shown again. The clear menu item empties the
 * list through the adapter.
 */
package id.callaro.app.skynetwork.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.callaro.app.skynetwork.R;
import id.callaro.app.skynetwork.adapter.LacakPaketAdapter;
import id.callaro.app.skynetwork.dao.KurirDAO;
import id.callaro.app.skynetwork.dao.LacakPaketDAO;
import id.callaro.app.skynetwork.entity.Kurir;

import java.util.List;

public class LacakPaketActivity extends AppCompatActivity  {

    FloatingActionButton btnAdd;
    RecyclerView recyclerView;

    LacakPaketDAO lacakPaketDAO;
    KurirDAO kurirDAO ;

    ProgressDialog progressDialog;

    LacakPaketAdapter dataAdapter;

    /**
     * Held as a field because the text watcher and the failure callback both reach the same dialog
     * after creation.
     */
    AlertDialog dialog ;

    /**
     * Fields rather than locals, so the positive button handler reads the views of the dialog
     * built last.
     */
    Spinner spinnerKurir;
    EditText inputNoresi ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lacak_paket);

        setTitle("LACAK PAKET");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        this.kurirDAO = new KurirDAO(this);

        btnAdd = (FloatingActionButton) findViewById(R.id.btnAdd);
        recyclerView = (RecyclerView) findViewById(R.id.listLacakPaket);
        lacakPaketDAO = new LacakPaketDAO(this);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);

        dataAdapter = new LacakPaketAdapter(this, lacakPaketDAO);
        recyclerView.setAdapter(dataAdapter);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogAddResi();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lacakpaket, menu);
        final MenuItem menuItem=menu.findItem(R.id.actionClear);
        menuItem.setOnMenuItemClickListener(new  MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                dataAdapter.emptyList();
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    private void showDialogAddResi(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_add_resi, null);
        dialogBuilder.setView(view);

        spinnerKurir = (Spinner) view.findViewById(R.id.spinnerKurir);
        inputNoresi = (EditText) view.findViewById(R.id.inputNomorResi);
        // Together with the always-visible soft input mode set after show, this opens the keyboard
        // on the receipt field.
        inputNoresi.requestFocus();
        inputNoresi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int i1, int i2) {
                // Keeps "Pilih" disabled while the field is empty; dialog is assigned before the
                // user can type, so it is set by then.
                boolean enable = !inputNoresi.getText().toString().equals("");
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(enable);
            }
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Forces upper case, e.g. "ab1" becomes "AB1"; setText fires the watcher again,
                // but the text then already matches, so it stops, and the cursor is moved to the
                // end because setText resets it.
                if (!text.equals(text.toUpperCase())) {
                    text = text.toUpperCase();
                    inputNoresi.setText(text);
                    inputNoresi.setSelection(inputNoresi.length());
                }

            }
        });

        // The list from getListActive must accept add, because a placeholder with id "0" goes in
        // front as the default selection.
        List<Kurir> kurir = kurirDAO.getListActive(true, false);
        kurir.add(0, new Kurir("0","--PILIH EKSPEDISI--", true));
        // ArrayAdapter shows each Kurir by its toString value.
        ArrayAdapter<Kurir> adapter = new ArrayAdapter<Kurir>(this, android.R.layout.simple_spinner_item, kurir);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerKurir.setAdapter(adapter);


        dialogBuilder.setPositiveButton("Pilih", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The progress dialog cannot be cancelled, so it stays until a callback dismisses
                // it.
                progressDialog = new ProgressDialog(LacakPaketActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                Kurir k = (Kurir) spinnerKurir.getSelectedItem();
                // Copied into finals so the tracking callback can put them in the detail screen's
                // extras.
                final String resi = inputNoresi.getText().toString();
                final String kurir = k.getId();
                lacakPaketDAO.requestData(resi, kurir, false, new LacakPaketDAO.Callback() {
                    @Override
                    public void onSuccess(boolean needRefreshOnClose) {
                        progressDialog.dismiss();
                        // Refreshes the list before opening the detail screen, so the new entry is
                        // there on return.
                        dataAdapter.refreshList();
                        Bundle args = new Bundle();
                        args.putString("resi", resi);
                        args.putString("kurir", kurir);
                        args.putBoolean("needRefresh", needRefreshOnClose);
                        Intent intent = new Intent(LacakPaketActivity.this, LacakPaketDetailActivity.class);
                        intent.putExtras(args);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailed() {
                        progressDialog.dismiss();
                        // Shows the same dialog object again, with the views that were inflated
                        // into it.
                        LacakPaketActivity.this.dialog.show();
                    }
                });
            }
        });
        dialogBuilder.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // AlertDialog creates its buttons during show, so getButton is only called after it.
        dialog = dialogBuilder.create();
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Starts disabled because the receipt field is empty when the dialog opens.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

}
