/*
 * Wraps an HTML fragment in a full page whose body rule sets padding, font size and line height,
 * plus white text in night mode. The constructor fixes the style once, and toString builds the
 * page; the mime type and encoding getters describe that string.
 */
package id.callaro.app.skynetwork.entity;

import android.content.Context;
import android.content.res.Configuration;

import java.util.HashMap;
import java.util.Map;

public class ContentHTML {
    Context context;
    String body;
    /**
     * Maps each CSS property to its value for the body rule; since it is a HashMap, the order of
     * the declarations in the output is not fixed.
     */
    HashMap<String, String> style;
    String mimeType = "text/html; charset=utf-8";
    String textEncoding = "UTF-8";

    public ContentHTML(Context context, String data) {
        body = data;
        this.context = context;
        // style
        style = new HashMap<>();
        style.put("padding", "20px");
        style.put("font-size", "14px");
        style.put("line-height", "1.6");
        // use white text in night mode
        int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            style.put("color", "white");
        }
    }

    @Override
    public String toString() {

        return "<html><head>" +
                "<style>" +
                generateStyle() +
                "</style>" +
                "</head>" +
                "<body>" +
                body +
                "</body>" +
                "</html>";
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getTextEncoding() {
        return textEncoding;
    }

    /**
     * Builds one body rule from every style entry, written as key:value; so padding 20px becomes
     * padding:20px; inside the braces.
     */
    private String generateStyle() {
        StringBuilder builder = new StringBuilder();
        builder.append("body").append("{");
        // style content
        for (Map.Entry<String, String> entry : style.entrySet()) {
            builder.append(entry.getKey())
                    .append(":")
                    .append(entry.getValue())
                    .append(";");

        }
        builder.append("}>");
        return builder.toString();
    }
}
