/*
 * Static helpers for UI and stored data: hiding the soft keyboard, converting ball counts to overs
 * text, and saving and loading KhaiLagaiModel lists as Gson JSON in their own SharedPreferences
 * file. They also format numeric strings to two decimals and parse HTML across API levels.
 */
package com.dalvonex.livescoreline.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.inputmethod.InputMethodManager;

import com.dalvonex.livescoreline.model.KhaiLagaiModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class Utils {

    public static void hideSoftKeyboard(Activity activity) {
        // Retrieve an input manager from given activity.
        if( activity == null ) return;

        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);

        // Only hide when some view has focus.
        if(inputMethodManager != null && activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }
    /**
     * Six balls make an over, so 14 balls gives 14/6=2 and 14%6=2, producing "2.2"; a count of 0
     * gives "0.0".
     */
    public static String ballsToOver(int ballDone){
        return (ballDone/6)+"."+(ballDone%6);
    }

    public static void saveKhaiLagai(Context context, String key, ArrayList<KhaiLagaiModel> dataLists ){
        // Uses a separate file from Preferences.
        SharedPreferences sharedPref = context.getSharedPreferences(Constant.KHAI_LAGAI_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        // The whole list is serialized at once, so saving under an existing key replaces the
        // previous list.
        String json = gson.toJson(dataLists);
        editor.putString(key, json);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new list.
        editor.apply();
    }

    public static ArrayList<KhaiLagaiModel> getKhaiLagai(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(Constant.KHAI_LAGAI_DATA, Context.MODE_PRIVATE);
        String khaiLagaiData = sharedPref.getString(key, "");
        // A missing or empty entry yields a new empty list instead of a Gson parse.
        if (khaiLagaiData.isEmpty()) return new ArrayList<>();
        Gson gson = new Gson();

        // The TypeToken keeps the generic element type, so Gson builds KhaiLagaiModel objects
        // rather than generic maps.
        Type type = new TypeToken<ArrayList<KhaiLagaiModel>>() {}.getType();
        ArrayList<KhaiLagaiModel> khaiLagaiList = gson.fromJson(khaiLagaiData, type);
        return khaiLagaiList;
    }

    public static String numberFormat(String number){
        try {
            // This pattern always shows two decimals and rounds HALF_EVEN by default, so "3.14159"
            // becomes "3.14" and "7" becomes "7.00".
            DecimalFormat formatter = new DecimalFormat("0.00");
            return formatter.format(Double.parseDouble(number));

        }catch (Exception e){
            // Non-numeric or null input makes parseDouble throw, and the input comes back
            // unchanged, so "N/A" stays "N/A".
            e.printStackTrace();
            return number;
        }
    }
    public static Spanned fromHtml(String html){
        Spanned result;
        // From API 24 the one-argument fromHtml is deprecated, and FROM_HTML_MODE_LEGACY keeps its
        // old parsing behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html,
                    Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }
}
