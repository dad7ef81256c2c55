/*
 * Reports one analytics event to two services, Firebase Analytics and AppMetrica. The Firebase
 * instance comes in through the constructor. Each call to track turns the event's parameter map
 * into a Bundle of string values for Firebase, then sends the same map to AppMetrica as a JSON
 * object string.
 */
package awg.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.appmetrica.analytics.AppMetrica;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class AnalyticsTracker {
    public final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    public final void track(AnalyticsEvent event) {
        String name = event.getName();
        Map params = event.getParams();

        Bundle bundle = new Bundle();
        // Every key must be a String; any other type throws ClassCastException at this cast.
        // Values are sent in their string form.
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            bundle.putString((String) entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
        }
        this.firebaseAnalytics.logEvent(name, bundle);

        // An empty map sends AppMetrica only the event name. Otherwise, for example, {"screen": 3}
        // reaches Firebase as "3" but AppMetrica as {"screen":3}.
        boolean empty = params.isEmpty();
        if (empty) {
            AppMetrica.reportEvent(name);
        } else {
            String jSONObject = new JSONObject(params).toString();
            AppMetrica.reportEvent(name, jSONObject);
        }
    }
}
