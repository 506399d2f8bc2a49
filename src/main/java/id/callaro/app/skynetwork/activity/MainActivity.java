package id.callaro.app.skynetwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import id.callaro.app.skynetwork.R;
import id.callaro.app.skynetwork.dao.Model;

import org.mindrot.jbcrypt.BCrypt;

/**
 * Password screen; once the correct password is entered a saved flag skips this screen on later
 * launches.
 */
public class MainActivity extends AppCompatActivity {

    // Penyimpanan data aplikasi
    Model model;
    // Variabel untuk tampung status login yang tersimpan
    Boolean login;
    // Deklarasi variable lainnya
    Button btn;
    TextView errorText;
    EditText inputPassword;

    // Method ini dijalankan setiap kali activity mulai terlihat
    @Override
    protected void onStart() {
        super.onStart();
        // Periksa status login yang tersimpan
        login = model.getBoolean("login", false);
        // jika nilai login true maka akan masuk ke WelcomeActivity
        // dan finish untuk menutup activity ini, sehingga tidak bisa
        // kembali ke activity ini
        if (login) {
            // Checked in onStart, so a saved login also skips this screen when it returns to view,
            // not only on first creation.
            launchWelcomeActivity();
        }
    }

    // Method ini dijalankan saat activity dibuat, sebelum onStart()
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        model = new Model(this);
        btn = (Button) findViewById(R.id.button);
        inputPassword = (EditText) findViewById(R.id.inputPassword);
        errorText = (TextView) findViewById(R.id.errorText);

        setupView();
    }

    private void setupView() {
        inputPassword.requestFocus();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPassword(inputPassword.getText().toString());
            }
        });
        inputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Sembunyikan pesan error saat password diketik ulang
                errorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void checkPassword(String string) {
        // The typed text is checked against a stored bcrypt hash; only the hash is kept in the
        // code, not the password.
        if(BCrypt.checkpw(string, "YOUR_BCRYPT_PASSWORD_HASH")) {
            // simpan status login
            model.saveBoolean("login", true);
            launchWelcomeActivity();
        } else {
            // A wrong password clears the field; the error text is hidden again by the text
            // watcher as soon as typing resumes.
            inputPassword.setText("");
            errorText.setVisibility(View.VISIBLE);
        }
    }

    private void launchWelcomeActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // These flags start WelcomeActivity in a fresh task with the back stack cleared, so Back
        // cannot return to the password screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        startActivity(intent);
        // Zero animations together with NO_ANIMATION make the switch instant.
        overridePendingTransition (0, 0);
        finish();
    }
}
