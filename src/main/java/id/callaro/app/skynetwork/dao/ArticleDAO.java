package id.callaro.app.skynetwork.dao;

import android.content.Context;

/**
 * The article of the downloaded data, stored like the info page, with the name of its header image.
 */
public class ArticleDAO extends InfoDAO {

    public ArticleDAO(Context context) {
        // The "article" entry is a JSON object with "content", "last_update" and "image".
        super(context, "article");
    }

    public String getImage() {
        return get("image");
    }
}
