// Stand-in for a Google Mobile Ads parcel holding one string (field 2) and one int (field 3).
package ads.internal.client;

public final class StringIntParcel {
    public final String text;
    public final int number;

    public StringIntParcel(String text, int number) {
        this.text = text;
        this.number = number;
    }
}
