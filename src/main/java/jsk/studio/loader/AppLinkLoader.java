package jsk.studio.loader;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import jsk.studio.global.AppConfig;
import jsk.studio.model.AppInfo;

/**
 * Loads a list of other apps from the app-link service. The answer is a JSON array with one
 * object an app: {"name": ..., "icon": icon URL, "link": store link}, in the order to show them.
 * The list reaches the listener on the main thread; any failure reaches it as null.
 */
public class AppLinkLoader {

    public interface AppListListener {
        void onAppsLoaded(ArrayList<AppInfo> apps);
    }

    public void load(final AppListListener listener, final String path) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<AppInfo> apps = fetch(AppConfig.serviceUrl + path);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAppsLoaded(apps);
                    }
                });
            }
        }).start();
    }

    private static ArrayList<AppInfo> fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            JSONArray array = new JSONArray(body.toString("UTF-8"));
            ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject app = array.getJSONObject(i);
                apps.add(new AppInfo(app.getString("name"), app.getString("icon"), app.getString("link")));
            }
            return apps;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
