/*
 * Static helpers for attribution data plus a singleton N_2 implementation. applyAppsParams and
 * captureUtmParams copy campaign and partner values into preference JSON objects only while no
 * value is stored yet, and applyAppsParams sends other app parameters to a separate object.
 * JSONException failures are logged through za.j_2.a rather than thrown. isClassLoadable probes
 * for a class at runtime, appendValue grows a one-or-many value slot, and readSizedLong picks a
 * d_2 reader by byte width.
 */
package attribution.util;

import Be.d_2;

import D7.I1_2;
import D7.N_2;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzqv;

import app.di.AppContext;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import za.L_2;
import za.e_2;
import za.s_2;
import za.t_2;
import za.w_2;

public final class AttributionParser implements N_2 {
    public static final AttributionParser INSTANCE = new AttributionParser();

    /**
     * Only the top-level "apps" entry is used, and only its sub-object keyed by L_2.f(appContext);
     * if that sub-object is absent, JSONObject.get throws JSONException, which the outer catch
     * logs, so the remaining keys are still visited. Campaign and partner parameters go into
     * preferences.d through putOpt while the value stored in w_2.d(appContext) is empty; once a
     * value is stored, that key falls through to the last branch like any other parameter.
     */
    public static void applyAppsParams(JSONObject json, e_2 branchCSAdapter, AppContext appContext) {
        w_2 preferences = branchCSAdapter.b;
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                if (key.equals("apps") && (json.get(key) instanceof JSONObject) && json.getJSONObject(key).get(L_2.f(appContext)) != null) {
                    JSONObject appParams = json.getJSONObject(key).getJSONObject(L_2.f(appContext));
                    Iterator<String> paramKeys = appParams.keys();
                    while (paramKeys.hasNext()) {
                        String paramKey = paramKeys.next();
                        if (paramKey.equals(t_2.campaign.a()) && TextUtils.isEmpty(w_2.d(appContext).c(t_2.campaign.a()))) {
                            String campaignValue = appParams.get(paramKey).toString();
                            String campaignName = t_2.campaign.a();
                            if (campaignName != null) {
                                try {
                                    preferences.d.putOpt(campaignName, campaignValue);
                                } catch (JSONException e) {
                                    za.j_2.a(e.getMessage());
                                }
                            }
                        } else if (paramKey.equals(t_2.partner.a()) && TextUtils.isEmpty(w_2.d(appContext).c(t_2.partner.a()))) {
                            String partnerValue = appParams.get(paramKey).toString();
                            String partnerName = t_2.partner.a();
                            if (partnerName != null) {
                                try {
                                    preferences.d.putOpt(partnerName, partnerValue);
                                } catch (JSONException e) {
                                    za.j_2.a(e.getMessage());
                                }
                            }
                        } else {
                            // Every other parameter is written into preferences.c as its string
                            // form, replacing an earlier value under the same key; a failed put is
                            // dropped.
                            String paramValue = appParams.get(paramKey).toString();
                            JSONObject params = preferences.c;
                            if (params.has(paramKey) && paramValue == null) {
                                params.remove(paramKey);
                            }
                            try {
                                params.put(paramKey, paramValue);
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                za.j_2.a(e.getMessage());
            }
        }
    }

    /**
     * Returns true only when Class.forName finds and initializes the class. A missing class is
     * logged through logger.a, while link errors and any other throwable, such as a static
     * initializer failure, are logged through logger.b; a null logger silences all three paths and
     * the result is still false.
     */
    public static boolean isClassLoadable(String className, k4.a_2 logger) {
        Class<?> cls;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            if (logger != null) {
                logger.a("Class not available:" + className + ": " + e);
            }
            cls = null;
        } catch (UnsatisfiedLinkError e) {
            if (logger != null) {
                logger.b("Failed to load (UnsatisfiedLinkError) " + className + ": " + e);
            }
            cls = null;
        } catch (Throwable th) {
            if (logger != null) {
                logger.b("Failed to initialize " + className + ": " + th);
            }
            cls = null;
        }
        return cls != null;
    }

    // Adds a value to a slot that holds nothing, a single value or an ArrayList of values.
    public static final Object appendValue(Object current, Object value) {
        // Examples: null plus "a" gives "a"; "a" plus "b" gives a new ArrayList ["a", "b"]; that
        // list plus "c" adds in place and returns the same list. A list that is not an ArrayList
        // is treated as a single value.
        if (current == null) {
            return value;
        }
        if (current instanceof ArrayList) {
            ((ArrayList) current).add(value);
            return current;
        }
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(current);
        arrayList.add(value);
        return arrayList;
    }

    // Reads a value that is 1, 2, 3, 4 or 8 bytes wide.
    public static long readSizedLong(ByteBuffer byteBuffer, int size) {
        // Each supported width maps to one d_2 reader; any other size, such as 5, throws
        // RuntimeException with the message "5 bytes".
        if (size == 1) {
            return d_2.n(byteBuffer);
        }
        if (size == 2) {
            return d_2.i(byteBuffer);
        }
        if (size == 3) {
            return d_2.k(byteBuffer);
        }
        if (size == 4) {
            return d_2.l(byteBuffer);
        }
        if (size == 8) {
            return d_2.m(byteBuffer);
        }
        throw new RuntimeException(size + " bytes");
    }

    /**
     * Acts only when neither partner nor campaign is stored in w_2.d(context); if either is set,
     * nothing is written. A non-empty UTM campaign is stored under the campaign name and a
     * non-empty UTM medium under the partner name, both in the d object of e_2.h().b, and each is
     * written independently of the other.
     */
    public static void captureUtmParams(Context context, HashMap hashMap) {
        e_2 adapter = e_2.h();
        w_2 preferences = w_2.d(context);
        if (TextUtils.isEmpty(preferences.c(t_2.partner.a())) && TextUtils.isEmpty(preferences.c(t_2.campaign.a()))) {
            if (!TextUtils.isEmpty((CharSequence) hashMap.get(s_2.UTMCampaign.c()))) {
                String campaign = (String) hashMap.get(s_2.UTMCampaign.c());
                String campaignName = t_2.campaign.a();
                w_2 adapterPreferences = adapter.b;
                if (campaignName != null) {
                    try {
                        adapterPreferences.d.putOpt(campaignName, campaign);
                    } catch (JSONException e) {
                        za.j_2.a(e.getMessage());
                    }
                }
            }
            if (!TextUtils.isEmpty((CharSequence) hashMap.get(s_2.UTMMedium.c()))) {
                String medium = (String) hashMap.get(s_2.UTMMedium.c());
                String partnerName = t_2.partner.a();
                w_2 adapterPreferences = adapter.b;
                if (partnerName != null) {
                    try {
                        adapterPreferences.d.putOpt(partnerName, medium);
                    } catch (JSONException e) {
                        za.j_2.a(e.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public Object zza() {
        List list = I1_2.a;
        return zzqv.zza();
    }
}
