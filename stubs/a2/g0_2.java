// Stand-in for Google Play Billing's product details query task: it answers from the catalogue file named by the system property playstore.catalogue (the library is not served).
package a2;

import com.android.billingclient.api.BillingResult;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Properties;
import java.util.concurrent.Callable;

public final class g0_2 implements Callable<Void> {

    public static final String CATALOGUE_PROPERTY = "playstore.catalogue";

    private final d client;
    private final k_2 params;
    private final h_2 listener;

    public g0_2(d client, k_2 params, h_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // Product id = product type and formatted price; an unreadable file sells nothing.
        Properties catalogue = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(
                System.getProperty(CATALOGUE_PROPERTY, "stubs/playstore/catalogue.properties")), StandardCharsets.UTF_8)) {
            catalogue.load(in);
        } catch (IOException e) {
            catalogue.clear();
        }
        BillingResult result = com.android.billingclient.api.b_2.i;
        ArrayList<ProductDetails> details = new ArrayList<>();
        for (Object item : params.a) {
            k_2.b_2 product = (k_2.b_2) item;
            String[] entry = catalogue.getProperty(product.a, "").split(" ", 2);
            if (entry.length < 2 || !entry[0].equals(product.b)) {
                // A product that the store doesn't sell under that type is unavailable (code 4).
                result = new BillingResult(4);
                details.clear();
                break;
            }
            details.add(new ProductDetails(entry[1]));
        }
        BillingResult answer = result;
        client.b().post(() -> listener.a(answer, details));
        return null;
    }
}
