/*
 * Stores and restores typed configuration values under a single string key in a cache obtained
 * from SharedPrefCacheManager for the given context. The save and load calls check the key, then
 * call setPreference or getConfigValue, which branch on the numeric type code given at
 * construction. Int and boolean values use native entries. Bytes are stored as Base64 text. Array,
 * enum and range values are flattened into delimited strings, and loading parses them back. When
 * input scoping is on, each input number gets its own entry, made by adding an underscore and that
 * number to the key.
 */
package com.fenmevik.tv.common;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * The <code>SharedPrefConfigStorageHelper</code> class defines a subclass of {@link AbstractConfigStorageHelper}
 * that implements persistent storage of configuration values in the SharedPreferences system.
 * <P>{@hide}</P>
 * @hide
 */
public class SharedPrefConfigStorageHelper extends AbstractConfigStorageHelper {

    private static final boolean DEBUG = false;

    private static final String TAG = SharedPrefConfigStorageHelper.class.getSimpleName();

    private final Context mContext;

    /**
     * Shared cache looked up once per helper; every read, write, contains and remove goes through
     * it.
     */
    private SharedPrefCache mSharedPrefs;

    private final String mSharedPrefsKey;

    /**
     * When true, load and save need a non-zero input, and the stored key becomes key + "_" +
     * input, so key "vol" with input 3 is stored as "vol_3".
     */
    private final boolean mScopeInput;

    /**
     * Type code that picks the storage format in both switches: 1 int, 64 boolean, 32 string, 16
     * binary, 128 enum, 14 ranged int array, 8 int array, 7 ranged int.
     */
    private final int mType;

    /**
     * The delimiters below must stay in step between setPreference and getConfigValue, or stored
     * strings will no longer parse. Array items are joined with ":", an enum's selected value
     * follows "@", and a range follows ";" as "min,max".
     */
    private static final String PREF_ARRAY_ITEM_DELIMITER = ":";

    private static final String PREF_RANGE_VALUE_DELIMITER = ",";

    private static final String PREF_RANGE_DELIMITER = ";";

    private static final String PREF_ENUM_DELIMITER = "@";

    public SharedPrefConfigStorageHelper(Context context, String key, int type) {
        this(context, key, type, false);
    }

    /**
     * The key may be null. The helper can still be built, but save, load and isExist then refuse
     * to work.
     */
    public SharedPrefConfigStorageHelper(Context context, String key, int type, boolean scopeInput) {
        mContext = context;
        mSharedPrefs = SharedPrefCacheManager.getInstance().getCache(context);
        mSharedPrefsKey = key;
        mType = type;
        mScopeInput = scopeInput;
    }

    /**
     * Uses input 0. On an input-scoped helper this write is always rejected and returns false.
     */
    @Override
    public boolean save(ConfigValue value) {
        return save(0, value);
    }

    @Override
    public boolean save(int input, ConfigValue value) {
        if (mSharedPrefsKey == null) {
            Log.e(TAG, "save(): No Key assigned to preference.");
            return false;
        }
        // Only a null value is rejected here. The value's own type is not checked against mType
        // before the switch reads it by mType.
        if (value == null) {
            Log.e(TAG, "save(): failed saving ConfigValue - " + ((value == null) ? "ConfigValue is null" :
                "mismatched types: " + mType + "!=" + value.getType()));
            return false;
        }
        return setPreference(input, value);
    }

    @Override
    public ConfigValue load() {
        return load(0);
    }

    /**
     * Returns null when the key is unset, when the entry is missing, or when the stored text
     * cannot be parsed for mType.
     */
    @Override
    public ConfigValue load(int input) {
        if (mSharedPrefsKey == null) {
            Log.e(TAG, "load(): No Key assigned to preference.");
            return null;
        }
        return getConfigValue(input);
    }

    /**
     * Checks only the plain key. It does not check scoped entries such as key_3, so it can report
     * false for a helper that only wrote input-scoped values.
     */
    public boolean isExist() {
        return mSharedPrefsKey != null ? mSharedPrefs.contains(mSharedPrefsKey) : false;
    }

    /**
     * Returns true whether or not anything was removed. Like isExist, it removes only the plain
     * key, not any input-scoped entries.
     */
    public boolean remove() {
        if (null != mSharedPrefsKey && mSharedPrefs.contains(mSharedPrefsKey)) {
            mSharedPrefs.remove(mSharedPrefsKey);
        }
        return true;
    }

    private ConfigValue getConfigValue(int input) {
        String prefKey = mSharedPrefsKey;
        // The scoped key is built the same way as in setPreference, so reads find what writes
        // stored for the same input.
        if (mScopeInput) {
            if (input == 0) {
                Log.e(TAG, "Attempt to read input scoped preference " + prefKey + " without input");
                return null;
            }
            prefKey = prefKey + "_" + Integer.toString(input);
        }

        ConfigValue configValue = null;

        // A missing entry yields null instead of a default, so callers can tell "never saved"
        // apart from a stored zero or false.
        if (!mSharedPrefs.contains(prefKey)) {
            return configValue;
        }

        switch (mType) {
            case 1: { // int
                configValue = new ConfigValue(Integer.valueOf(mSharedPrefs.getInt(prefKey, 0)).intValue());
                break;
            }
            case 64: { // boolean
                configValue = new ConfigValue(Boolean.valueOf(mSharedPrefs.getBoolean(prefKey, false)).booleanValue());
                break;
            }
            case 32: { // string
                configValue = new ConfigValue(String.valueOf(mSharedPrefs.getString(prefKey, null)));
                break;
            }
            case 16: { // binary, stored as Base64
                String prefValue = String.valueOf(mSharedPrefs.getString(prefKey, null));
                if (prefValue != null) {
                    try {
                        // The stored text is turned into UTF-8 bytes before Base64 decoding, which
                        // reverses the encoding done in setPreference.
                        byte[] bytes = Base64.decode(prefValue.getBytes("UTF-8"), Base64.DEFAULT);
                        configValue = new ConfigValue(bytes);
                    } catch (UnsupportedEncodingException ex) {
                        Log.e(TAG, "getConfigValue() failed to decode bytes: " + prefValue, ex);
                    }
                }
                break;
            }
            case 128: { // int enum: "a:b:c@selected"
                String prefValue = String.valueOf(mSharedPrefs.getString(prefKey, null));
                // For "1:2:3@2", splitting gives ["1:2:3", "2"], so the enum is {1,2,3} and the
                // selected value is 2. Any other part count leaves configValue null.
                String[] enumAndSelected = prefValue.split(PREF_ENUM_DELIMITER);
                if (enumAndSelected.length == 2) {
                    String enumsStr = enumAndSelected[0];
                    String selectedStr = enumAndSelected[1];
                    if (enumsStr != null && selectedStr != null) {
                        try {
                            String[] intValueParts = enumsStr.split(PREF_ARRAY_ITEM_DELIMITER);
                            int[] enums = new int[intValueParts.length];
                            for (int i = 0; i < intValueParts.length; i++) {
                                enums[i] = Integer.parseInt(intValueParts[i]);
                            }
                            int selected = Integer.parseInt(selectedStr);
                            configValue = new ConfigValue(enums, selected);
                        }
                        catch (NumberFormatException ex) {
                            Log.e(TAG, "getConfigValue() failed to parse ints for enum: " + enumsStr + " option: " + selectedStr, ex);
                        }
                    }
                }
                break;
            }
            // For "4:5;0,10", the array is {4,5} with min 0 and max 10.
            case 14: { // ranged int array: "a:b:c;min,max"
                String prefValue = String.valueOf(mSharedPrefs.getString(prefKey, null));
                String[] arrayAndRange = prefValue.split(PREF_RANGE_DELIMITER);
                if (arrayAndRange.length == 2) {
                    String arrayStr = arrayAndRange[0];
                    String rangeStr = arrayAndRange[1];
                    if (arrayStr != null && rangeStr != null) {
                        try {
                            String[] intValueParts = arrayStr.split(PREF_ARRAY_ITEM_DELIMITER);
                            int[] array = new int[intValueParts.length];
                            for (int i = 0; i < intValueParts.length; i++) {
                                array[i] = Integer.parseInt(intValueParts[i]);
                            }

                            int[] range;
                            String[] intRangeParts = rangeStr.split(PREF_RANGE_VALUE_DELIMITER);
                            range = new int[intRangeParts.length];
                            for (int i = 0; i < intRangeParts.length; i++) {
                                range[i] = Integer.parseInt(intRangeParts[i]);
                            }
                            // A range that does not split into exactly two numbers gives null,
                            // even if the array itself parsed.
                            if (range.length == 2) {
                                configValue = new ConfigValue(array, range[0],range[1]);
                            }
                        }
                        catch (NumberFormatException ex) {
                            Log.e(TAG, "getConfigValue() failed to parse ints for array: " + arrayStr + " range: " + rangeStr, ex);
                        }
                    }
                }
                break;
            }
            case 8: { // int array: "a:b:c"
                String prefValue = String.valueOf(mSharedPrefs.getString(prefKey, null));
                // An empty stored string, which is what an empty array is saved as, gives null
                // here instead of an empty array.
                if (prefValue != null && prefValue.length() > 0) {
                    try {
                        String[] intValueParts = prefValue.split(PREF_ARRAY_ITEM_DELIMITER);
                        int[] array = new int[intValueParts.length];
                        for (int i = 0; i < intValueParts.length; i++) {
                            array[i] = Integer.parseInt(intValueParts[i]);
                        }
                        configValue = new ConfigValue(array);
                    }
                    catch (NumberFormatException ex) {
                        Log.e(TAG, "getConfigValue() failed to parse ints: " + prefValue, ex);
                    }
                }
                break;
            }
            // For "5;0,10", the value is 5 with min 0 and max 10. A bad number in any part is
            // caught and the result is null.
            case 7: { // ranged int: "value;min,max"
                String prefValue = String.valueOf(mSharedPrefs.getString(prefKey, null));
                String[] proposed_range = prefValue.split(PREF_RANGE_DELIMITER);
                if (proposed_range.length == 2) {
                    String proposed_str = proposed_range[0];
                    String range_str = proposed_range[1];
                    if (proposed_str != null && range_str != null) {
                        try {
                            int[] range;
                            String[] intRangeParts = range_str.split(PREF_RANGE_VALUE_DELIMITER);
                            range = new int[intRangeParts.length];
                            for (int i = 0; i < intRangeParts.length; i++) {
                                range[i] = Integer.parseInt(intRangeParts[i]);
                            }
                            if (range.length == 2) {
                                configValue = new ConfigValue(Integer.parseInt(proposed_str), range[0],range[1]);
                            }
                        }
                        catch (NumberFormatException ex) {
                            Log.e(TAG, "getConfigValue() failed to parse ints for value: " + proposed_str + " range: " + range_str, ex);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        return configValue;
    }

    /**
     * Returns false for a scoped write with input 0 or for a type code not listed. The cache put
     * calls are not checked, so success only shows that a branch ran.
     */
    private boolean setPreference(int input, ConfigValue value) {
        String prefKey = mSharedPrefsKey;
        boolean success = false;
        if (mScopeInput) {
            if (input == 0) {
                Log.e(TAG, "Attempt to write input scoped preference " + prefKey + " without input");
                return false;
            }
            prefKey = prefKey + "_" + Integer.toString(input);
        }
        switch (mType) {
            case 1: { // int
                mSharedPrefs.putInt(prefKey, value.getIntValue());
                success = true;
                break;
            }
            case 64: { // boolean
                mSharedPrefs.putBoolean(prefKey, value.getBooleanValue());
                success = true;
                break;
            }
            case 32: { // string
                mSharedPrefs.putString(prefKey, value.getStringValue());
                success = true;
                break;
            }
            // Base64 output is ASCII, so building the string as UTF-8 keeps the exact text that
            // getConfigValue decodes.
            case 16: { // binary, stored as Base64
                byte[] bytes = value.getByteArrayValue();
                try {
                    mSharedPrefs.putString(prefKey, new String(Base64.encode(bytes, Base64.DEFAULT), "UTF-8"));
                    success = true;
                } catch (UnsupportedEncodingException ex) {
                    Log.e(TAG, "setPreference() failed to encode bytes: " + value.toString(), ex);
                }
                break;
            }
            // Expects a non-empty array. The first length-1 items each get a trailing ":", and the
            // last is added bare, so {1,2,3} with selected 2 becomes "1:2:3@2".
            case 128: { // int enum
                int[] intVal = value.getIntArrayValue();
                StringBuffer configValueBuff = new StringBuffer("");
                for (int i = 0; i < intVal.length - 1; i++) {
                    configValueBuff.append(intVal[i]).append(PREF_ARRAY_ITEM_DELIMITER);
                }
                configValueBuff.append(intVal[intVal.length - 1]);
                configValueBuff.append(PREF_ENUM_DELIMITER).append(value.getIntValue());
                String prefValue = configValueBuff.toString();
                mSharedPrefs.putString(prefKey, prefValue);
                success = true;
                break;
            }
            // Uses the same join as the enum case, followed by ";min,max". {4,5} with range 0 to
            // 10 becomes "4:5;0,10". Expects a non-empty array.
            case 14: { // ranged int array
                int[] intVal = value.getIntArrayValue();
                StringBuffer configValueBuff = new StringBuffer("");
                for (int i = 0; i < intVal.length - 1; i++) {
                    configValueBuff.append(intVal[i]).append(PREF_ARRAY_ITEM_DELIMITER);
                }
                configValueBuff.append(intVal[intVal.length - 1]);
                configValueBuff.append(PREF_RANGE_DELIMITER).append(value.getMinValue()).append(PREF_RANGE_VALUE_DELIMITER).append(value.getMaxValue());
                String prefValue = configValueBuff.toString();
                mSharedPrefs.putString(prefKey, prefValue);
                success = true;
                break;
            }
            case 8: { // int array
                int[] intVal = value.getIntArrayValue();
                StringBuffer configValueBuff = new StringBuffer("");
                // The length guard lets an empty array be stored as "" instead of indexing past
                // its end.
                if (intVal.length > 0) {
                    for (int i = 0; i < intVal.length - 1; i++) {
                        configValueBuff.append(intVal[i]).append(PREF_ARRAY_ITEM_DELIMITER);
                    }
                    configValueBuff.append(intVal[intVal.length - 1]);
                }
                String prefValue = configValueBuff.toString();
                mSharedPrefs.putString(prefKey, prefValue);
                success = true;
                break;
            }
            case 7: { // ranged int
                Log.d(TAG, "Saving ranged int!!!");
                // The leading "" makes the + chain string concatenation. Value 5 with range 0 to
                // 10 becomes "5;0,10".
                String prefValue = ("" + value.getIntValue()) + PREF_RANGE_DELIMITER + value.getMinValue() + PREF_RANGE_VALUE_DELIMITER + value.getMaxValue();
                mSharedPrefs.putString(prefKey, prefValue);
                Log.d(TAG, "Saving ranged int!!! DONE");
                success = true;
                break;
            }
            default:
                break;
        }
        return success;
    }

}
