/*
 * Shows a shipping-cost lookup dialog with a domestic or international mode, autocomplete origin
 * and destination fields and a weight field, and sends the chosen pair to CekOngkirDAO when the
 * positive button is pressed. The constructor loads the suggestion lists from the DAOs and builds
 * the dialog once; show or showWithDetail then displays it, wires the positive button and runs
 * validation. Text watchers, focus listeners and the click handler all share jenisOngkir and the
 * two index fields. On success the carrier list either goes straight to a CallbackOnSuccess or
 * into a second dialog whose list adapter receives a CallbackOnOngkirServiceSelected.
 */
package id.callaro.app.skynetwork.activity.dialogview;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.callaro.app.skynetwork.R;
import id.callaro.app.skynetwork.adapter.CekOngkirAdapter;
import id.callaro.app.skynetwork.dao.CekOngkirDAO;
import id.callaro.app.skynetwork.dao.InternationalDestinationDAO;
import id.callaro.app.skynetwork.dao.InternationalOriginDAO;
import id.callaro.app.skynetwork.dao.LocalDAO;
import id.callaro.app.skynetwork.entity.InternationalDestination;
import id.callaro.app.skynetwork.entity.InternationalOrigin;
import id.callaro.app.skynetwork.entity.Location;
import id.callaro.app.skynetwork.entity.OngkirKurir;
import id.callaro.app.skynetwork.entity.OngkirService;

import java.util.List;

public class DialogOngkir {

    Context context;
    AlertDialog dialog;
    AlertDialog serviceDialog;
    AlertDialog.Builder builder;
    /**
     * Holds "domestik" or "inter" and is written only by the radio-group listener; validate and
     * the click handler branch on it to decide which pair of fields counts.
     */
    String jenisOngkir;

    LocalDAO localDAO;
    InternationalOriginDAO interOriginDAO;
    InternationalDestinationDAO interDestDAO;
    CekOngkirDAO cekOngkirDAO;

    AutoCompleteTextView inputAsal;
    AutoCompleteTextView inputTujuan;
    AutoCompleteTextView inputAsalInter;
    AutoCompleteTextView inputTujuanInter;
    EditText inputBerat;
    List<String> stringListLocation;
    List<String> stringListInterOrigin;
    List<String> stringListInterDest;
    /**
     * Positions of the typed origin and destination in the suggestion list of the active mode,
     * with -1 meaning no exact match; focus listeners write them and the click handler recomputes
     * them.
     */
    int indexInputAsal;
    int indexInputTujuan;

    public DialogOngkir(Context context) {
        this.context = context;
        // initData must run first, because initDialog hands the string lists to the adapters and
        // focus listeners.
        initData();
        initDialog();
    }

    private void initData() {
        indexInputAsal = -1;
        indexInputTujuan = -1;
        localDAO = new LocalDAO(context);
        interOriginDAO = new InternationalOriginDAO(context);
        interDestDAO = new InternationalDestinationDAO(context);
        cekOngkirDAO = new CekOngkirDAO(context);

        // The click handler uses an index found in these string lists to pick from the entity
        // lists fetched later, so each string list must be in the same order as its entity list.
        stringListLocation = localDAO.getStringListLocation();
        stringListInterOrigin = interOriginDAO.getStringList();
        stringListInterDest = interDestDAO.getStringList();
    }

    private void initDialog() {
        // Each call inflates a fresh view and replaces every input field and the dialog, so a
        // forced refresh drops what was typed, apart from the saved origins filled in below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ongkir, null);
        builder = new AlertDialog.Builder(context);
        builder.setView(view);

        RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
        RadioButton radioDomestik = view.findViewById(R.id.radioDomestik);
        inputAsal = view.findViewById(R.id.inputAsal);
        inputTujuan = view.findViewById(R.id.inputTujuan);
        inputAsalInter = view.findViewById(R.id.inputAsalInter);
        inputTujuanInter = view.findViewById(R.id.inputTujuanInter);
        inputBerat = view.findViewById(R.id.inputBerat);
        final LinearLayout groupDomestik = view.findViewById(R.id.groupDomestik);
        final LinearLayout groupInter = view.findViewById(R.id.groupInter);

        // adapter
        ArrayAdapter adapterLocation = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, stringListLocation);
        ArrayAdapter adapterInterOrigin = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, stringListInterOrigin);
        ArrayAdapter adapterInterDest = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, stringListInterDest);
        inputAsal.setAdapter(adapterLocation);
        // Domestic origin and destination share one adapter because both choose from the same
        // location list.
        inputTujuan.setAdapter(adapterLocation);
        inputAsalInter.setAdapter(adapterInterOrigin);
        inputTujuanInter.setAdapter(adapterInterDest);

        // action
        listenFocusChange(inputAsal, stringListLocation,true, false);
        listenFocusChange(inputTujuan, stringListLocation,false, false);
        listenFocusChange(inputAsalInter, stringListInterOrigin,true, true);
        listenFocusChange(inputTujuanInter, stringListInterDest,false, true);

        // Restores the last origin that a focus listener saved, so a returning user need not type
        // it again.
        String originLocal = cekOngkirDAO.getOrigin();
        if (originLocal != null) {
            inputAsal.setText(originLocal);
        }

        String originInter = cekOngkirDAO.getOriginInter();
        if (originInter != null) {
            inputAsalInter.setText(originInter);
        }

        // One watcher serves all five fields; every text change re-runs validate so the positive
        // button tracks the active mode. It is attached only after the saved origins are filled
        // in, so those setText calls do not run validate before the dialog is shown.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                validate();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        inputAsal.addTextChangedListener(textWatcher);
        inputTujuan.addTextChangedListener(textWatcher);
        inputAsalInter.addTextChangedListener(textWatcher);
        inputTujuanInter.addTextChangedListener(textWatcher);
        inputBerat.addTextChangedListener(textWatcher);


        // set grup yg di tampilkan sesuai dengan item yg di klik
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radioDomestik:
                        groupDomestik.setVisibility(View.VISIBLE);
                        groupInter.setVisibility(View.GONE);
                        jenisOngkir = "domestik";
                        break;
                    case R.id.radioInter:
                        groupDomestik.setVisibility(View.GONE);
                        groupInter.setVisibility(View.VISIBLE);
                        jenisOngkir = "inter";
                        break;
                }
            }
        });
        // Checking the domestic button after the listener is attached lets that listener set
        // jenisOngkir and the group visibility for the default mode.
        radioDomestik.setChecked(true);

        // show ok button
        builder.setPositiveButton(Html.fromHtml("<strong>CEK ONGKIR</strong>"), null);
        builder.setNegativeButton("Batal", null);

        dialog = builder.create();
    }

    /**
     * Only checks that the three fields of the active mode are non-empty; whether the names match
     * a list entry is checked on click. Example: domestic mode with origin filled, destination
     * empty and weight "2" leaves the button disabled.
     */
    private void validate() {
        if (jenisOngkir.equals("domestik") &&
                !inputAsal.getText().toString().equals("") &&
                !inputTujuan.getText().toString().equals("") &&
                !inputBerat.getText().toString().equals("")) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        } else if (jenisOngkir.equals("inter") &&
                !inputAsalInter.getText().toString().equals("") &&
                !inputTujuanInter.getText().toString().equals("") &&
                !inputBerat.getText().toString().equals("")) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        } else {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        }
    }

    public void showWithDetail(boolean forceRefresh, CallbackOnOngkirServiceSelected callback) {
        showDialog(forceRefresh, true, callback, null);
        // showDialog ends by disabling the button, so validate runs afterwards to re-enable it
        // when the fields are already complete, for instance from a restored origin and earlier
        // input.
        validate();
    }

    public void show(boolean forceRefresh, CallbackOnSuccess callback) {
        showDialog(forceRefresh, false, null, callback);
        validate();
    }

    /**
     * getButton returns a usable button only once the dialog is shown, so the click handler is
     * attached after show, replacing the one from any earlier call.
     */
    private void showDialog(boolean forceRefresh, boolean withDetailHarga, final CallbackOnOngkirServiceSelected serviceCallback, final CallbackOnSuccess successCallback) {
        if (forceRefresh) {
            initDialog();
        }
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jenisOngkir.equals("domestik")) {
                    // Indexes are recomputed from the current text rather than taken from the
                    // focus listeners, since text can change without focus leaving the field.
                    indexInputAsal = stringListLocation.indexOf(inputAsal.getText().toString());
                    indexInputTujuan = stringListLocation.indexOf(inputTujuan.getText().toString());
                    // When a name does not match a list entry nothing happens: no request and no
                    // message.
                    if (!inputAsal.getText().toString().equals("") &&
                            !inputTujuan.getText().toString().equals("") &&
                            !inputBerat.getText().toString().equals("") &&
                            indexInputAsal != -1 &&
                            indexInputTujuan != -1
                    ) {
                        final ProgressDialog progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Cek ongkir...");
                        progressDialog.show();

                        // The entity list is fetched at click time and read with the positions
                        // found in the string list.
                        List<Location> locations = localDAO.getListLocation();
                        Location asalLoc = locations.get(indexInputAsal);
                        Location tujuanLoc = locations.get(indexInputTujuan);
                        cekOngkirDAO.requestDataLocal(asalLoc, tujuanLoc, inputBerat.getText().toString(), new CekOngkirDAO.Callback() {
                            @Override
                            public void onSuccess(List<OngkirKurir> data) {
                                progressDialog.dismiss();
                                // Only one callback is non-null: show passes a success callback
                                // and showWithDetail a service callback, and withDetailHarga
                                // follows the same entry point.
                                if (withDetailHarga) {
                                    showDialogServiceOngkir(data, inputAsal.getText().toString(), inputTujuan.getText().toString(), inputBerat.getText().toString(), serviceCallback);
                                } else {
                                    // The main dialog is not dismissed here; the caller closes it
                                    // with dismiss().
                                    successCallback.onSuccess(data, inputAsal.getText().toString(), inputTujuan.getText().toString(), inputBerat.getText().toString());
                                }
                            }

                            @Override
                            public void onFail() {
                                progressDialog.dismiss();
                                // Nothing in this path dismissed the main dialog, so showing it
                                // again keeps it up for another attempt; no error text is shown.
                                dialog.show();
                            }
                        });
                    }

                } else if (jenisOngkir.equals("inter")) {
                    // International origin and destination come from separate lists, so each index
                    // is looked up in its own list.
                    indexInputAsal = stringListInterOrigin.indexOf(inputAsalInter.getText().toString());
                    indexInputTujuan = stringListInterDest.indexOf(inputTujuanInter.getText().toString());
                    if (!inputAsalInter.getText().toString().equals("") &&
                            !inputTujuanInter.getText().toString().equals("") &&
                            !inputBerat.getText().toString().equals("") &&
                            indexInputAsal != -1 &&
                            indexInputTujuan != -1
                    ) {
                        final ProgressDialog progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Cek ongkir...");
                        progressDialog.show();

                        List<InternationalOrigin> originList = interOriginDAO.getList();
                        List<InternationalDestination> destList = interDestDAO.getList();
                        // Only the ids of the international entries are sent, whereas the domestic
                        // request gets whole Location objects.
                        cekOngkirDAO.requestDataInter(originList.get(indexInputAsal).getId(), destList.get(indexInputTujuan).getId(), inputBerat.getText().toString(), new CekOngkirDAO.Callback() {
                            @Override
                            public void onSuccess(List<OngkirKurir> data) {
                                progressDialog.dismiss();
                                if (withDetailHarga) {
                                    showDialogServiceOngkir(data, inputAsalInter.getText().toString(), inputTujuanInter.getText().toString(), inputBerat.getText().toString(), serviceCallback);
                                } else {
                                    successCallback.onSuccess(data, inputAsalInter.getText().toString(), inputTujuanInter.getText().toString(), inputBerat.getText().toString());
                                }
                            }

                            @Override
                            public void onFail() {
                                progressDialog.dismiss();
                                dialog.show();
                            }
                        });
                    }
                }
            }
        });
        // Starts disabled right after wiring; both public callers run validate next to set the
        // real state.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    }

    public void dismiss() {
        dialog.dismiss();
        // the service dialog exists only after a detail result was shown
        if (serviceDialog != null) {
            // Both dialogs are closed so a caller can end the whole flow with one call.
            serviceDialog.dismiss();
        }
    }

    private void listenFocusChange(final AutoCompleteTextView input, final List<String> stringList, final boolean isAsal, final boolean isInter) {
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // indexOf uses equals, so the match is exact and case-sensitive: text differing
                // from an entry only in letter case gives -1 and is cleared.
                int indexInput = stringList.indexOf(input.getText().toString());
                if (indexInput < 0) {
                    // Clearing the text fires the shared watcher, which re-runs validate and
                    // disables the button.
                    input.setText("");
                }
                // Only origin fields are saved, and only on a match, so a cleared entry never
                // overwrites the stored origin; a destination index is stored even when it is -1.
                if (isAsal) {
                    indexInputAsal = indexInput;
                    if (indexInputAsal >= 0) {
                        if (isInter) {
                            cekOngkirDAO.saveOriginInter(input.getText().toString());
                        } else {
                            cekOngkirDAO.saveOrigin(input.getText().toString());
                        }
                    }
                } else {
                    indexInputTujuan = indexInput;
                }
            }
        });
    }

    /**
     * Each call builds a new service dialog and keeps only the newest in serviceDialog, so dismiss()
     * can close only that one.
     */
    private void showDialogServiceOngkir(List<OngkirKurir> data, String asal, String tujuan, String berat, final CallbackOnOngkirServiceSelected callback) {
        // A local builder shadows the field, so the main dialog's builder is left untouched.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_service_ongkir, null);
        builder.setView(dialogView);

        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        TextView asalTextView = dialogView.findViewById(R.id.asal);
        TextView tujuanTextView = dialogView.findViewById(R.id.tujuan);
        TextView beratTextView = dialogView.findViewById(R.id.berat);

        asalTextView.setText(asal);
        tujuanTextView.setText(tujuan);
        beratTextView.setText(berat);

        // The adapter receives the callback and the three labels, so choosing a service is handled
        // inside the adapter, not here.
        recyclerView.setAdapter(new CekOngkirAdapter(context, data, callback, asal, tujuan, berat));

        serviceDialog = builder.create();
        serviceDialog.show();
    }

    /**
     * Used by showWithDetail and handed to CekOngkirAdapter together with the texts shown in the
     * service dialog.
     */
    public interface CallbackOnOngkirServiceSelected {
        void onOngkirServiceSelected(OngkirKurir dataKurir, OngkirService dataService, String asal, String tujuan, String berat);
    }

    /**
     * Used by show; gets the full carrier list plus origin, destination and weight exactly as
     * typed in the active mode's fields.
     */
    public interface CallbackOnSuccess {
        void onSuccess(List<OngkirKurir> data, String asal, String tujuan, String berat);
    }

}
