/*
 * Reads and writes the app's flags and gift data in the private SharedPreferences file named by
 * SMART_NAVIGATION_APP_NAME. loadUnlockedGift turns the stored JSON string into a GiftItem: it
 * reads leniently, then checks that nothing follows the value, then casts. The save methods all
 * call apply(), which updates the in-memory values at once and writes to disk in the background.
 */
package app.navbar;

import android.content.Context;
import android.content.SharedPreferences;

import app.gift.GiftItem;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import app.transport.NavEnumHelper;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;

public final class GiftPreferences {

    /**
     * This file name is used by every method in the class, so all keys live in one preferences
     * file.
     */
    public static final String SMART_NAVIGATION_APP_NAME = "SMART_NAVIGATION";
    /**
     * The key under which saveGiftOfDay stores its string.
     */
    private static final String GIFT_OF_THE_DAY = "GIFT_OF_THE_DAY";


    /**
     * Returns null when nothing is stored or the stored document is empty. Malformed JSON, or JSON
     * followed by trailing content, throws JsonSyntaxException.
     */
    public static GiftItem loadUnlockedGift(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SMART_NAVIGATION_APP_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        Object result = null;
        // The JSON is stored under UNLOCKED_GIFT_PREF. If the key is absent, the method returns
        // null before any parsing.
        String json = prefs.getString("UNLOCKED_GIFT_PREF", null);

        if (json == null) {
            return null;
        }
        Class<?> giftClass = GiftItem.class;
        TypeToken<GiftItem> typeToken = TypeToken.get(GiftItem.class);
        JsonReader reader = new JsonReader(new StringReader(json));
        // This flag stays true only if peek() reaches end of input. That lets the EOF handler tell
        // an empty string, which returns null, from JSON cut off mid-value such as {"name":, which
        // throws.
        boolean emptyDocument = true;
        // Lenient mode accepts relaxed JSON, such as unquoted names or single-quoted strings,
        // while the gift is read.
        reader.setLenient(true);
        try {
            reader.peek();
            emptyDocument = false;
            result = gson.getAdapter(typeToken).read(reader);
        } catch (EOFException e) {
            // an empty document yields null
            if (!emptyDocument) {
                throw new JsonSyntaxException(e);
            }
        } catch (IllegalStateException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonSyntaxException(e);
        } catch (AssertionError e) {
            // An AssertionError from the adapter is thrown again with a prefixed message, and the
            // original is kept as the cause.
            String message = "AssertionError (GSON 2.10.1): " + e.getMessage();
            throw new AssertionError(message, e);
        } finally {
            // Leniency is switched off before the trailing check, so a second value after the
            // first, as in "{} {}", makes peek() throw MalformedJsonException.
            reader.setLenient(false);
        }
        // The trailing check runs only when a value was read. An empty document or a JSON null
        // skips it.
        if (result != null) {
            try {
                // anything but END_DOCUMENT here is trailing content
                if (reader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("JSON document was not fully consumed.");
                }
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
        }
        // primitive classes are replaced by their boxed types before casting
        Class<?> resultClass = giftClass;
        // giftClass is always GiftItem.class here, so none of these branches match and resultClass
        // stays GiftItem.
        if (giftClass == int.class) {
            resultClass = Integer.class;
        } else if (giftClass == float.class) {
            resultClass = Float.class;
        } else if (giftClass == byte.class) {
            resultClass = Byte.class;
        } else if (giftClass == double.class) {
            resultClass = Double.class;
        } else if (giftClass == long.class) {
            resultClass = Long.class;
        } else if (giftClass == char.class) {
            resultClass = Character.class;
        } else if (giftClass == boolean.class) {
            resultClass = Boolean.class;
        } else if (giftClass == short.class) {
            resultClass = Short.class;
        } else if (giftClass == void.class) {
            resultClass = Void.class;
        }
        // Casting null returns null, so a stored JSON null also comes back as null.
        return (GiftItem) resultClass.cast(result);
    }

    /**
     * Returns false when the flag has never been saved.
     */
    public static boolean isRatingStepTwoSuccess(Context context) {
        return context.getSharedPreferences(SMART_NAVIGATION_APP_NAME, Context.MODE_PRIVATE).getBoolean("RATING_STEP2_SUCCESS", false);
    }

    public static void saveGiftOfDay(Context context, String giftOfDay) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SMART_NAVIGATION_APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(GIFT_OF_THE_DAY, giftOfDay);
        editor.apply();
    }

    public static void saveBoolean(Context context, int resId, boolean isValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SMART_NAVIGATION_APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key is the string NavEnumHelper.layoutName returns for resId, so the flag is looked
        // up by that name, not by the number.
        editor.putBoolean(NavEnumHelper.layoutName(resId), isValue);
        editor.apply();
    }


    public static void saveRatingStepTwoSuccess(Context context, boolean success) {
        SharedPreferences prefs = context.getSharedPreferences(SMART_NAVIGATION_APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("RATING_STEP2_SUCCESS", success);
        editor.apply();
    }


    /**
     * This only ever writes true. Nothing in this class clears the flag.
     */
    public static void markUserRated(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SMART_NAVIGATION_APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("HAS_USER_RATED", true);
        editor.apply();
    }


}
