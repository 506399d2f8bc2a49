/*
 * Renders the stored info text: InfoDAO supplies the HTML and the last update, ContentHTML wraps
 * the HTML, and a WebView shows it under a label with the update time.
 */
package id.callaro.app.skynetwork.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import id.callaro.app.skynetwork.R;
import id.callaro.app.skynetwork.dao.InfoDAO;
import id.callaro.app.skynetwork.entity.ContentHTML;

public class InfoActivity extends AppCompatActivity {

    InfoDAO infoDAO;
    WebView webView;
    TextView textLastUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        infoDAO = new InfoDAO(this);
        webView = (WebView) findViewById(R.id.webView);
        textLastUpdate = (TextView) findViewById(R.id.textInfoLastUpdate);

        loadInfo();
    }

    private void loadInfo(){

        String data = infoDAO.getData();
        String lastUpdate = infoDAO.getLastUpdate();

        ContentHTML html = new ContentHTML(this, data);
        // A transparent WebView lets the layout's own background show behind the HTML.
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The MIME type and encoding both come from the ContentHTML wrapper.
        webView.loadData(html.toString(), html.getMimeType(), html.getTextEncoding());

        textLastUpdate.setText("Terakhir update info  "+lastUpdate);

    }

}
