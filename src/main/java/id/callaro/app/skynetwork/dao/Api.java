package id.callaro.app.skynetwork.dao;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * The app's one HTTP client. The server's base address is the system property
 * "skynetwork.server", the real host by default; answers come on the main thread.
 */
public class Api {

    /**
     * Built on first use and shared by every request; it is never stopped.
     */
    static RequestQueue queue;

    /**
     * Without params the request is a GET, with them a form POST.
     */
    public static void request(String path, final Map<String, String> params,
                               Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The property is read on every call, so a test can change it between requests. The path
        // is appended as it is, so the base must end in "/": base + "data" gives ".../api/data".
        String url = System.getProperty("skynetwork.server", "https://app.shop.example/api/") + path;
        int method = params == null ? Request.Method.GET : Request.Method.POST;
        queue().add(new StringRequest(method, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as a form body only for POST; a GET has none.
                return params;
            }
        });
    }

    /**
     * Synchronized so two threads cannot build two queues.
     */
    private static synchronized RequestQueue queue() {
        if (queue == null) {
            // NoCache makes every answer come from the network.
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }
}
