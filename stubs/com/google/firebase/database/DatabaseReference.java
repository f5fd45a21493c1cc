// Small working replacement of the Firebase Realtime Database, which no registry here serves: a
// path into the JSON document; a listener gets the snapshot of that path on the main looper, unless
// it was removed before then.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    private final String path;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listeners.add(listener);
        try (Reader reader = new FileReader(System.getProperty("firebase.database", "stubs/firebase-database.json"))) {
            JsonElement value = JsonParser.parseReader(reader);
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(key) : null;
                }
            }
            final DataSnapshot snapshot = new DataSnapshot(value);
            main.post(new Runnable() {
                public void run() {
                    if (listeners.contains(listener)) listener.onDataChange(snapshot);
                }
            });
        } catch (Exception e) {
            main.post(new Runnable() {
                public void run() {
                    if (listeners.contains(listener)) listener.onCancelled(new DatabaseError());
                }
            });
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
