/*
 * Shows an article held by ArticleDAO. onCreate binds the layout's views, then starts a remote
 * image load from a file name the DAO supplies, and renders the DAO's stored HTML and last-update
 * time. Picasso loads the image asynchronously; its callback either hides the loading label or
 * shows a toast and sets error text. Both loaders rely on the view fields assigned in onCreate.
 */
package id.callaro.app.skynetwork.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import id.callaro.app.skynetwork.R;
import id.callaro.app.skynetwork.dao.ArticleDAO;
import id.callaro.app.skynetwork.entity.ContentHTML;

public class ArticleActivity extends AppCompatActivity {
    ArticleDAO articleDAO;
    ImageView imageView;
    TextView textImageLoading;
    WebView webView;
    TextView textLastUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        articleDAO = new ArticleDAO(this);
        imageView = findViewById(R.id.imageView);
        textImageLoading = findViewById(R.id.textImageLoading);
        webView = findViewById(R.id.webView);
        textLastUpdate = findViewById(R.id.textArticleLastUpdate);

        // The image request only starts here and finishes later, so the article renders without
        // waiting for it.
        loadImage();
        loadArticle();
    }

    private void loadArticle() {
        String html = articleDAO.getData();
        String lastUpdate = articleDAO.getLastUpdate();
        ContentHTML contentHTML = new ContentHTML(this, html);

        // A transparent background lets the activity's own background show behind the HTML.
        webView.setBackgroundColor(Color.TRANSPARENT);
        // ContentHTML supplies the markup, MIME type and encoding together, so the three arguments
        // stay consistent.
        webView.loadData(contentHTML.toString(), contentHTML.getMimeType(), contentHTML.getTextEncoding());
        textLastUpdate.setText("Terakhir update artikel: " + " " + lastUpdate);
    }

    private void loadImage() {
        String name = articleDAO.getImage();
        // The DAO value is appended to a fixed base path without encoding.
        Picasso.get().load("https://app.shop.example/assets/uploads/app/" + name)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        textImageLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(ArticleActivity.this,
                                "Load image error. Periksa koneksi internet anda", Toast.LENGTH_LONG).show();
                        textImageLoading.setText("Image error");
                    }
                });
    }
}
