/*
 * Gives helpers whose server answers in XML a request method: it posts the subclass's form and
 * hands myParser a pull parser over the reply. Its static createReqParam and post also serve
 * BaseMenHuJsonHelper. Each request runs on the calling thread over a blocking connection and
 * reads Constants.serverUrl afresh, so changing that field redirects later requests.
 */
package com.zalrorix.portals_package3816.service.net;

import android.content.Context;
import android.util.Xml;

import com.zalrorix.portals_package3816.constants.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * Base of the helpers whose server answers in XML. It also holds the posting code that
 * BaseMenHuJsonHelper shares.
 */
public abstract class BaseXmlServiceHelper {

    /**
     * Stored for subclasses; nothing in this class reads it.
     */
    protected Context context;

    public BaseXmlServiceHelper(Context context) {
        this.context = context;
    }

    /**
     * The form to post, made with createReqParam(HashMap).
     */
    public abstract String createReqParam();

    /**
     * Reads the server's reply into a model.
     */
    public abstract Object myParser(XmlPullParser parser) throws Exception;

    /**
     * Posts createReqParam() to the portal server and returns what myParser makes of the reply.
     */
    public Object request() throws Exception {

        // The try closes the reply stream when myParser returns or throws, so myParser must finish
        // reading before it returns.
        try (InputStream in = post(createReqParam())) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            return myParser(parser);
        }
    }

    /**
     * The params as a URL-encoded form body (UTF-8); a null value is left out.
     */
    protected static String createReqParam(HashMap<String, String> params) {

        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value drops the whole pair: {a=1, b=null} gives a=1, not b= or b=null.
            if (param.getValue() == null) {
                continue;
            }
            if (form.length() > 0) {
                form.append('&');
            }
            // Encoding both key and value turns "Java & Android" into Java+%26+Android, so its &
            // cannot split the form.
            form.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8))
                    .append('=')
                    .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
        }
        return form.toString();
    }

    /**
     * Posts the form to Constants.serverUrl and returns the body of its reply. A failed connection
     * or an answer other than 200 throws.
     */
    static InputStream post(String form) throws IOException {

        HttpURLConnection conn = (HttpURLConnection) new URL(Constants.serverUrl).openConnection();
        // Setting doOutput to true makes this connection send a POST.
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type",
                "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        int code = conn.getResponseCode();
        // Every other code, other 2xx codes included, throws; the connection is disconnected first
        // because its stream is never handed out.
        if (code != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            throw new IOException("The portal server answered " + code);
        }
        // The caller owns this stream and must close it; both request methods do.
        return conn.getInputStream();
    }
}
