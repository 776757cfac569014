// Stand-in for the script engine's ini configuration reader.
package layaair.game.config;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class config {
    private static final String TAG = "config";
    private static final config INSTANCE = new config();

    public boolean m_bCheckNetwork = false;
    private final Map<String, String> properties = new HashMap<>();

    public static config GetInstance() {
        return INSTANCE;
    }

    public synchronized void init(InputStream stream) {
        properties.clear();
        if (stream != null) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.replace("\uFEFF", "").trim();
                    int eq = line.indexOf('=');
                    if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")
                            || line.startsWith("[") || eq < 0) {
                        continue;
                    }
                    properties.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            } catch (IOException e) {
                Log.w(TAG, "init: read failed", e);
            }
        }
        String check = properties.get("CheckNetwork");
        m_bCheckNetwork = "1".equals(check) || "true".equalsIgnoreCase(check);
        Log.i(TAG, "init " + properties);
    }

    public synchronized String getProperty(String key, String defaultValue) {
        String value = properties.get(key);
        return value == null ? defaultValue : value;
    }
}
