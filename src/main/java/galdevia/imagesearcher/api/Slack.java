/*
 * Builds a lazy Observable that, on each subscription, reads the webhook address, sends the text
 * as a JSON object with one text field, and turns any non-2xx answer into an error. Nothing is
 * sent until something subscribes, and every further subscription posts the message again.
 */
package galdevia.imagesearcher.api;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Posts messages to a Slack incoming webhook.
 */
public class Slack {
    /** Java system property holding the webhook address; with none set, posting fails. */
    public static final String WEBHOOK_URL_PROPERTY = "imagesearch.slack.url";

    /** Emits true when the webhook answers 2xx, an error otherwise. */
    public static Observable<Boolean> postMessage(final String text) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The property is read at call time rather than once, so a change made between
                // posts takes effect on the next post.
                String webhookUrl = System.getProperty(WEBHOOK_URL_PROPERTY);
                if (webhookUrl == null) {
                    throw new IOException("No Slack webhook address is set");
                }
                JsonObject message = new JsonObject();
                message.addProperty("text", text);
                HttpURLConnection connection = (HttpURLConnection) new URL(webhookUrl).openConnection();
                try {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    // Closing the body stream before the response code is read completes the
                    // request. JsonObject escapes the text, so newlines leave as backslash-n
                    // pairs.
                    out.write(message.toString().getBytes("UTF-8"));
                    out.close();
                    // Integer division keeps the hundreds digit: 204 gives 2 and passes, while 404
                    // gives 4 and throws.
                    if (connection.getResponseCode() / 100 != 2) {
                        throw new IOException("Slack answered " + connection.getResponseCode());
                    }
                    return true;
                } finally {
                    connection.disconnect();
                }
            }
        });
    }
}
