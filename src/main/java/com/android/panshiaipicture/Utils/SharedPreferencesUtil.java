/*
 * Stores strings and Java-serialized objects in one app-private SharedPreferences file, opened
 * lazily from App.instance and cached in a static field. putObject and putList serialize with
 * ObjectOutputStream, Base64-encode the bytes and save them through putString; getObject reverses
 * those steps and getList casts its result. Writes use commit, so they finish before returning,
 * and read failures are printed and turned into null.
 */
package com.android.panshiaipicture.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.android.panshiaipicture.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class SharedPreferencesUtil {

    /**
     * Set on the first getPreferences call, so App.instance must exist by then.
     */
    public static SharedPreferences sharedPreferences;

    public static void putString(String key, String value) {
        SharedPreferences pre = getPreferences();
        if (pre != null) {
            SharedPreferences.Editor editor = pre.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    /**
     * A null object is skipped, leaving any earlier value under key in place. Anything not
     * Serializable makes writeObject throw NotSerializableException, which is an IOException, so
     * the stack trace is printed and nothing is stored.
     */
    public static void putObject(String key, Object object) {
        if (object == null) {
            return;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(baos);
            objectOutputStream.writeObject(object);
            String ba = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            baos.close();
            objectOutputStream.close();
            putString(key, ba);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void putList(String key, List list) {
        try {
            putObject(key, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void remove(String key) {
        SharedPreferences pre = getPreferences();
        if (pre != null) {
            SharedPreferences.Editor editor = pre.edit();
            editor.remove(key);
            editor.commit();
        }
    }

    /**
     * A missing key gives an empty string, which getObject treats as no value.
     */
    public static String getStringOrEmpty(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defVal) {
        String ret = defVal;
        SharedPreferences pre = getPreferences();
        if (pre != null) {
            ret = pre.getString(key, defVal);
        }
        return ret;
    }
    /**
     * SharedPreferences throws ClassCastException here if key holds a value of another type.
     */
    public static int getInt(String key, int defVal) {
        int ret = defVal;
        SharedPreferences pre = getPreferences();
        if (pre != null) {
            ret = pre.getInt(key, defVal);
        }
        return ret;
    }

    /**
     * Returns null for a missing or empty value, and also when decoding or deserialization fails,
     * for instance if the stored class no longer matches.
     */
    public static Object getObject(String key) {
        try {
            String base = getStringOrEmpty(key);
            if (TextUtils.isEmpty(base)) return null;
            byte[] buffer = Base64.decode(base.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object object = ois.readObject();
            bais.close();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * A stored object that is not a List fails the cast; the exception is caught and null is
     * returned.
     */
    public static List getList(String key) {
        try {
            return (List) getObject(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static SharedPreferences getPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = App.instance.getSharedPreferences("SharedPreferencesUtil", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }
}
