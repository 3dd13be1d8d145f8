/*
 * Delivers a finished result back to the fragment that asked for it, which is found through the
 * FragmentManager. The type given at construction decides how the result object is read: 0 means a
 * map of permissions to booleans, and any other value means an IntentSenderResult. Both paths take
 * the oldest entry from the manager's pendingRequests, look up the fragment by that entry's key in
 * fragmentStore, and pass the entry's request code to the fragment's result method. A missing
 * entry or an unknown fragment only logs a warning.
 */
package app.fragment;

import android.util.Log;

import app.results.FragmentResultListener;
import app.results.IntentSenderResult;

import java.util.ArrayList;
import java.util.Map;

public final class FragmentResultCallback implements FragmentResultListener {
    public final int type;
    public final FragmentManager fragmentManager;

    public FragmentResultCallback(FragmentManager fragmentManager, int type) {
        this.type = type;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onResult(Object obj) {
        int type = this.type;
        FragmentManager fragmentManager = this.fragmentManager;
        switch (type) {
            case 0:
                // Permission names come from keySet and grant codes from values, so each index
                // pairs correctly only if both iterate the map in the same order.
                Map map = (Map) obj;
                String[] permissions = (String[]) map.keySet().toArray(new String[0]);
                ArrayList values = new ArrayList(map.values());
                int[] grantResults = new int[values.size()];
                for (int i = 0; i < values.size(); i++) {
                    // true becomes 0 and false becomes -1, which are Android's granted and denied
                    // codes; for example {a=true, b=false} gives [0, -1].
                    grantResults[i] = ((Boolean) values.get(i)).booleanValue() ? 0 : -1;
                }
                // pollFirst removes the request even when its fragment is no longer found, so the
                // next result is matched with the next request in the queue.
                HomeState request = fragmentManager.pendingRequests.pollFirst();
                if (request != null) {
                    String key = request.fragmentKey;
                    int requestCode = request.requestCode;
                    Fragment2 fragment = fragmentManager.fragmentStore.findFragment(key);
                    if (fragment == null) {
                        Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + key);
                    } else {
                        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                } else {
                    Log.w("FragmentManager", "No permissions were requested for " + this);
                }
                return;
            default:
                IntentSenderResult intentSenderResult = (IntentSenderResult) obj;
                HomeState intentRequest = fragmentManager.pendingRequests.pollFirst();
                if (intentRequest != null) {
                    String intentKey = intentRequest.fragmentKey;
                    int intentRequestCode = intentRequest.requestCode;
                    Fragment2 intentFragment = fragmentManager.fragmentStore.findFragment(intentKey);
                    if (intentFragment == null) {
                        Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + intentKey);
                    } else {
                        intentFragment.onActivityResult(intentRequestCode, intentSenderResult.resultCode, intentSenderResult.data);
                    }
                } else {
                    Log.w("FragmentManager", "No IntentSenders were started for " + this);
                }
                return;
        }
    }
}
