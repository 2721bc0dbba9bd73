/*
 * Concatenates four strings into one. Implements o1_2 by creating a p_2 from the given options and
 * passing it to that same options object's z method.
 */
package app.sentry;

import io.sentry.T_2;
import io.sentry.o1_2;
import io.sentry.util.p_2;

public final class SentryConfigurer implements o1_2 {

    /**
     * Appends without separators, so ("h", "/p", "GET", "json") gives "h/pGETjson". A null part
     * appears as the text null.
     */
    public static String concatenate(String urlHost, String urlPath, String httpMethod, String messageContentType)
    {
        StringBuilder builder = new StringBuilder().append(urlHost);
        builder.append(urlPath);
        builder.append(httpMethod);
        builder.append(messageContentType);
        return builder.toString();
    }

    @Override
    public void a(T_2 options) {
        options.z(
                new p_2(options));
    }
}
