package app.navbar;

import android.content.Context;
import android.content.SharedPreferences;

import app.gift.GiftItem;
import app.json.JsonCodec;
import app.json.JsonException;
import app.json.JsonParseFailure;
import app.jsonstream.JsonStreamReader;
import app.jsonstream.MalformedJsonError;
import app.reflect.TypeToken;
import app.transport.NavEnumHelper;
import app.ui.BaseActivity;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;

public final class GiftPreferences {

    /**
     * Every preference in this class is read from and written to this one private file.
     */
    public static final String SMART_NAVIGATION_APP_NAME = "SMART_NAVIGATION";
    private static final String GIFT_OF_THE_DAY = "GIFT_OF_THE_DAY";


    /**
     * Returns null when nothing is stored or the stored document is empty. Malformed JSON, or JSON
     * followed by trailing content, throws JsonParseFailure.
     */
    public static GiftItem loadUnlockedGift(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SMART_NAVIGATION_APP_NAME, Context.MODE_PRIVATE);
        JsonCodec gson = new JsonCodec();
        Object result = null;
        String json = prefs.getString("UNLOCKED_GIFT_PREF", null);

        if (json == null) {
            return null;
        }
        Class<?> giftClass = GiftItem.class;
        // The token is built directly from the Class rather than through the no-argument
        // constructor.
        TypeToken<GiftItem> typeToken = new TypeToken<>(GiftItem.class);
        JsonStreamReader reader = new JsonStreamReader(new StringReader(json));
        boolean emptyDocument = true;
        // Lenient parsing applies only during this read; the finally block always restores strict
        // mode.
        reader.lenient = true;
        try {
            // peek() runs before the flag is cleared. An EOFException here means empty input,
            // which yields null, while an EOF after content has been seen is rethrown.
            reader.peek();
            emptyDocument = false;
            result = gson.adapterFor(typeToken).read(reader);
        } catch (EOFException e) {
            // an empty document yields null
            if (!emptyDocument) {
                throw new JsonParseFailure(e);
            }
        } catch (IllegalStateException e) {
            throw new JsonParseFailure(e);
        } catch (IOException e) {
            throw new JsonParseFailure(e);
        } catch (AssertionError e) {
            // The AssertionError is rethrown with a prefixed message and the original kept as its
            // cause.
            String message = "AssertionError (GSON 2.10.1): " + e.getMessage();
            throw new AssertionError(message, e);
        } finally {
            reader.lenient = false;
        }
        // Trailing content is checked only when a value was read; an empty document skips the
        // check.
        if (result != null) {
            try {
                // 10 marks the end of the document
                if (reader.peek() != 10) {
                    throw new JsonParseFailure("JSON document was not fully consumed.");
                }
            } catch (MalformedJsonError e) {
                throw new JsonParseFailure(e);
            } catch (IOException e) {
                throw new JsonException(e);
            }
        }
        // primitive classes are replaced by their boxed types before casting
        Class<?> resultClass = giftClass;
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
        return (GiftItem) resultClass.cast(result);
    }

    public static boolean isRatingStepTwoSuccess(Context context) {
        return context.getSharedPreferences(SMART_NAVIGATION_APP_NAME, Context.MODE_PRIVATE).getBoolean("RATING_STEP2_SUCCESS", false);
    }

    public static void saveGiftOfDay(Context context, String giftOfDay) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SMART_NAVIGATION_APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(GIFT_OF_THE_DAY, giftOfDay);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // this returns before the write finishes.
        editor.apply();
    }

    public static void saveBoolean(Context context, int resId, boolean isValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SMART_NAVIGATION_APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key comes from NavEnumHelper.layoutName(resId), so the same resId must be used to
        // read the value back.
        editor.putBoolean(NavEnumHelper.layoutName(resId), isValue);
        editor.apply();
    }


    public static void saveRatingStepTwoSuccess(BaseActivity context, boolean success) {
        SharedPreferences prefs = context.getSharedPreferences(SMART_NAVIGATION_APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("RATING_STEP2_SUCCESS", success);
        editor.apply();
    }


    public static void markUserRated(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SMART_NAVIGATION_APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("HAS_USER_RATED", true);
        editor.apply();
    }


}
