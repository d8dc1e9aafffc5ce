/*
 * Static helpers used across the app. They turn exceptions into messages, write and read text
 * files, store boolean settings under DG_PREFS, check phone numbers with libphonenumber and the
 * network country from TelephonyManager, and convert a Bundle to JSON. Several of them read
 * DispatchGoApplication.appContext, so it must be set before they are called.
 * getCountryTelephoneCode relies on getCountryCodeToRegionCodeMap to match the network country to
 * a calling code.
 */
package com.od.dg.customer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.i18n.phonenumbers.CountryCodeToRegionCodeMap;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.od.dg.customer.DispatchGoApplication;
import com.od.dg.customer.api.JConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils
{
    public static final String PREFS_NAME = "DG_PREFS";

    /**
     * A null exception gives a fixed text, and Volley errors go through VolleyErrorHelper.
     * Anything else gives its localized message, which can be null.
     */
    public static String getMessage(final Exception e)
    {
        return e == null ? "Unknown Error" :
                (e instanceof VolleyError) ? VolleyErrorHelper.getMessage(e, DispatchGoApplication.appContext) :
                        e.getLocalizedMessage();
    }

    public static void writeStringAsFile(final String fileContents, String fileName)
    {
        try
        {
            // Writes into a Documents folder under external storage and creates the folder when it
            // is absent. If mkdir fails, nothing is written and nothing is reported.
            File folder = new File(Environment.getExternalStorageDirectory() +
                    "/Documents");

            boolean success = true;
            if (!folder.exists())
            {
                success = folder.mkdir();
            }
            if (success)
            {
                File file = new File(folder, fileName);
                FileWriter out = new FileWriter(file);
                out.write(fileContents);
                out.close();
            }

        }
        catch (IOException e)
        {
            Log.d("DISPATCH GO", e.getLocalizedMessage());
        }

    }

    /**
     * Reads from the app's private files directory, not the external Documents folder that
     * writeStringAsFile uses. readLine drops line endings, so lines "a" and "b" come back as "ab".
     * A missing file is logged and gives an empty string.
     */
    public static String readFileAsString(String fileName)
    {
        Context context = DispatchGoApplication.appContext;
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        BufferedReader in = null;
        try
        {
            in = new BufferedReader(new FileReader(new File(context.getFilesDir(), fileName)));
            while ((line = in.readLine()) != null) stringBuilder.append(line);
        }
        catch (FileNotFoundException e)
        {
            Log.d("DISPATCH GO", e.getLocalizedMessage());
        }
        catch (IOException e)
        {
            Log.d("DISPATCH GO", e.getLocalizedMessage());
        }
        finally
        {
            try
            {
                if (in != null) in.close();
            }
            catch (IOException e)
            {
                Log.d("DISPATCH GO", e.getLocalizedMessage());
            }
        }

        return stringBuilder.toString();

    }

    public static void savePreferenceValue(Context context, String key, boolean value)
    {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, and its success result is ignored.
        editor.commit();
    }

    public static boolean getPreferenceValue(Context context, String key)
    {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, false);
    }

    /**
     * Returns the calling-code to region map, for example 44 to a list holding GB, or null when
     * the reflective call fails for any reason.
     */
    public static Map<Integer, List<String>> getCountryCodeToRegionCodeMap()
    {
        Map<Integer, List<String>> countryCodeToRegionCodes = null;
        try
        {
            // The map is not public in libphonenumber, so it is read via reflection
            Method getMap = CountryCodeToRegionCodeMap.class
                    .getDeclaredMethod("getCountryCodeToRegionCodeMap");
            getMap.setAccessible(true);
            countryCodeToRegionCodes = (Map<Integer, List<String>>) getMap.invoke(null);
        }
        catch (Exception e)
        {
        }

        return countryCodeToRegionCodes;
    }

    /**
     * Returns the calling code of the first map entry whose region list contains the network
     * country ISO, compared ignoring case, so "in" matches "IN" under 91. If nothing matches, for
     * example when the ISO is empty, it returns JConstants.TELEPHONE_CODE.
     */
    public static Integer getCountryTelephoneCode()
    {
        TelephonyManager tm = (TelephonyManager) DispatchGoApplication.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String countryIso = tm.getNetworkCountryIso();
        Map<Integer, List<String>> countryCodesMap = Utils.getCountryCodeToRegionCodeMap();
        for (Map.Entry<Integer, List<String>> entry : countryCodesMap.entrySet())
        {
            List<String> regionCodes = entry.getValue();
            for (String code : regionCodes)
            {
                if (countryIso.equalsIgnoreCase(code))
                    return entry.getKey();
            }

        }
        return JConstants.TELEPHONE_CODE;
    }

    public static String getCountryCode()
    {
        TelephonyManager tm = (TelephonyManager) DispatchGoApplication.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        // The network ISO is upper-cased, so "us" becomes "US"; an empty value falls back to "IN".
        String countryCode = tm.getNetworkCountryIso().toUpperCase();
        if(countryCode == null || countryCode.isEmpty())
            countryCode = "IN";

        return countryCode;
    }

    /**
     * An empty number, or one that fails to parse, returns false. Otherwise the result is true
     * when the type is MOBILE or the number has a possible length for the region, so a possible
     * fixed-line number also passes.
     */
    public static boolean isMobileNumber(String number, String countryCode)
    {
        boolean ret = false;
        if (number.length() > 0)
        {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            try
            {
                Phonenumber.PhoneNumber phone = phoneUtil.parse(number, countryCode);
                boolean isPossible = phoneUtil.isPossibleNumber(number, countryCode);
                // Mobile phone
                if (phoneUtil.getNumberType(phone) == PhoneNumberUtil.PhoneNumberType.MOBILE || isPossible)
                    ret = true;
            }
            catch (NumberParseException e)
            {
            }
        }

        return ret;
    }

    public static String getNationalNumber(String number, String countryCode)
    {
        String ret = null;
        if (number.length() > 0)
        {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            try
            {
                Phonenumber.PhoneNumber phone = phoneUtil.parse(number, countryCode);
                // The national number is a long, so a leading zero is lost; "+91 98765 43210"
                // gives "9876543210". Empty or unparseable input returns null.
                ret = "" + phone.getNationalNumber();
            }
            catch (NumberParseException e)
            {
            }
        }

        return ret;
    }

    public static JSONObject bundleToJSON(Bundle bundle)
    {
        JSONObject json = new JSONObject();
        Set<String> keys = bundle.keySet();
        for (String key : keys)
        {
            try
            {
                // A value that wrap cannot convert comes back null, and putting null removes the
                // key, so that entry is left out.
                json.put(key, JSONObject.wrap(bundle.get(key)));
            }
            catch (JSONException e)
            {
                // Any JSONException discards the whole object, so the caller gets null rather than
                // a partial result.
                json = null;
                break;
            }
        }
        return json;
    }
}
