// Stand-in for Google Play Billing's ProductDetails of a one-time product (the library is not served).
package a2;

public final class ProductDetails {

    private final Offer offer;

    public ProductDetails(String formattedPrice) {
        this.offer = new Offer(formattedPrice);
    }

    /** The one-time purchase offer. */
    public Offer a() {
        return offer;
    }

    public static final class Offer {
        /** The price as shown to the user. */
        public final String a;

        Offer(String formattedPrice) {
            this.a = formattedPrice;
        }
    }
}
