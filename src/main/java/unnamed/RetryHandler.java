/*
 * Decides, for the Apache HTTP client, whether a failed request is retried.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

public class RetryHandler implements HttpRequestRetryHandler {

    private static String tag = RetryHandler.class.getSimpleName();

    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        boolean result = false;

        // Retries only while fewer than three executions have happened, so counts 1 and 2 may
        // retry and a request runs at most three times.
        if (executionCount < 3) {
            if (exception instanceof NoHttpResponseException) {
                result = true;
            } else if (exception instanceof SocketException || exception instanceof SSLException) {
                if (exception.getMessage() != null) {
                    if (exception.getMessage().contains("Broken pipe")) {
                        result = true;
                    }
                }
            }
        }

        return result;
    }
}
