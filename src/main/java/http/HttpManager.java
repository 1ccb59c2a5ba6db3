/*
 * Each sendcomment call starts its own thread that opens a connection to the server string read
 * once in the constructor, writes the comment and tag as a form body, then logs the response code
 * or the IOException through Util.log. Calls share only that string and nothing waits for the
 * thread, so the caller never sees whether a send worked.
 */
package http;

import android.content.Context;

import ha.gapps.game.cricket_adventure.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import utilities.Util;

/**
 * Posts comments to the comment server set in R.string.comment_server, each on its own thread. A
 * comment that cannot be sent is logged and dropped.
 */
public class HttpManager {

    private String server;

    public HttpManager(Context ctx) {
        server = ctx.getResources().getString(R.string.comment_server);
    }

    public void sendcomment(final String comment, final String tag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(server).openConnection();
                    con.setDoOutput(true);
                    OutputStream out = con.getOutputStream();
                    // Both values are URL-encoded as UTF-8, so a comment such as a&b goes out as
                    // a%26b and cannot split into a third field.
                    out.write(("comment=" + URLEncoder.encode(comment, "UTF-8") + "&tag="
                            + URLEncoder.encode(tag, "UTF-8")).getBytes("UTF-8"));
                    out.close();
                    Util.log("comment sent: " + con.getResponseCode());
                    con.disconnect();
                } catch (IOException e) {
                    Util.log("comment not sent: " + e);
                }
            }
        }).start();
    }
}
