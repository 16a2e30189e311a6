// Working replacement for the Firebase Realtime Database (firebase-database is not served): one
// in-memory tree of Gson JSON per process, with child and value listeners. Nothing is sent to a
// server and nothing outlives the process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

/**
 * The in-memory database. Listeners hear of a write synchronously, before it returns (only the
 * first value event of a new ValueEventListener comes later, see addValueListener). Children are
 * ordered by key.
 */
public class FirebaseDatabase {
    static final Gson GSON = new Gson();
    private static final String PUSH_CHARS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static FirebaseDatabase instance;

    /** The whole tree; null when empty. Empty objects are never kept. */
    private JsonElement root;
    /** Listeners by path; kept apart since one object (e.g. FirebaseArray) can be both kinds. */
    private final Map<String, List<ChildEventListener>> childListeners = new HashMap<>();
    private final Map<String, List<ValueEventListener>> valueListeners = new HashMap<>();
    private final Random random = new SecureRandom();
    private long lastPushTime;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** Accepted and ignored: the data lives in memory only. */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, join("", path));
    }

    /** parent + "/" + path, with empty parts dropped. */
    static String join(String parent, String path) {
        StringBuilder out = new StringBuilder(parent);
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                out.append(out.length() == 0 ? "" : "/").append(part);
            }
        }
        return out.toString();
    }

    /** 8 characters of time then 12 random ones; the time never repeats, so keys stay ordered. */
    synchronized String nextPushKey() {
        long time = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        lastPushTime = time;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--, time >>>= 6) {
            key[i] = PUSH_CHARS.charAt((int) (time & 63));
        }
        for (int i = 8; i < key.length; i++) {
            key[i] = PUSH_CHARS.charAt(random.nextInt(64));
        }
        return new String(key);
    }

    synchronized void write(String path, Object value) {
        JsonElement before = root == null ? null : root.deepCopy();
        JsonElement tree = value == null ? null : GSON.toJsonTree(value);
        List<String> keys = path.isEmpty() ? Collections.<String>emptyList()
                : Arrays.asList(path.split("/"));
        root = put(root, keys, 0, tree);
        notifyListeners(before);
    }

    /** Returns node with value stored at keys[i..]; null where the result would be empty. */
    private static JsonElement put(JsonElement node, List<String> keys, int i, JsonElement value) {
        if (i == keys.size()) {
            boolean empty = value == null || value.isJsonNull()
                    || (value.isJsonObject() && value.getAsJsonObject().size() == 0);
            return empty ? null : value;
        }
        JsonObject object = node != null && node.isJsonObject()
                ? node.getAsJsonObject() : new JsonObject();
        JsonElement child = put(object.get(keys.get(i)), keys, i + 1, value);
        if (child == null) {
            object.remove(keys.get(i));
        } else {
            object.add(keys.get(i), child);
        }
        return object.size() == 0 ? null : object;
    }

    private static JsonElement get(JsonElement node, String path) {
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return node;
    }

    /** The sorted child keys of node; none when it is not an object. */
    private static List<String> childKeys(JsonElement node) {
        List<String> keys = new ArrayList<>();
        if (node != null && node.isJsonObject()) {
            keys.addAll(node.getAsJsonObject().keySet());
        }
        Collections.sort(keys);
        return keys;
    }

    private DataSnapshot snapshot(String path, JsonElement value) {
        JsonElement copy = value == null ? null : value.deepCopy();
        return new DataSnapshot(new DatabaseReference(this, path), copy);
    }

    synchronized void addChildListener(String path, ChildEventListener listener) {
        listenersAt(childListeners, path).add(listener);
        JsonElement node = get(root, path);
        String previous = null;
        for (String key : childKeys(node)) {
            listener.onChildAdded(snapshot(join(path, key), node.getAsJsonObject().get(key)), previous);
            previous = key;
        }
    }

    /**
     * The first onDataChange is posted to the main thread, as the real client does: the real
     * FirebaseArray registers itself in its constructor and takes the value event before its own
     * listener is set. Without a main Looper (plain JVM) it is sent at once.
     */
    synchronized void addValueListener(String path, ValueEventListener listener) {
        listenersAt(valueListeners, path).add(listener);
        Runnable first = () -> {
            synchronized (this) {
                if (listenersAt(valueListeners, path).contains(listener)) {
                    listener.onDataChange(snapshot(path, get(root, path)));
                }
            }
        };
        Looper main = Looper.getMainLooper();
        if (main != null) {
            new Handler(main).post(first);
        } else {
            first.run();
        }
    }

    synchronized void removeListener(String path, ChildEventListener listener) {
        listenersAt(childListeners, path).remove(listener);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        listenersAt(valueListeners, path).remove(listener);
    }

    private static <L> List<L> listenersAt(Map<String, List<L>> listeners, String path) {
        List<L> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        return list;
    }

    /** Compares the tree with before at every listened path: removals, additions/changes, value. */
    private void notifyListeners(JsonElement before) {
        for (String path : new ArrayList<>(childListeners.keySet())) {
            JsonElement oldNode = get(before, path);
            JsonElement newNode = get(root, path);
            if (Objects.equals(oldNode, newNode)) {
                continue;
            }
            List<String> oldKeys = childKeys(oldNode);
            List<String> newKeys = childKeys(newNode);
            for (ChildEventListener listener : new ArrayList<>(childListeners.get(path))) {
                for (String key : oldKeys) {
                    if (!newKeys.contains(key)) {
                        listener.onChildRemoved(snapshot(join(path, key), get(oldNode, key)));
                    }
                }
                for (int i = 0; i < newKeys.size(); i++) {
                    String key = newKeys.get(i);
                    String previous = i == 0 ? null : newKeys.get(i - 1);
                    DataSnapshot child = snapshot(join(path, key), get(newNode, key));
                    if (!oldKeys.contains(key)) {
                        listener.onChildAdded(child, previous);
                    } else if (!get(oldNode, key).equals(get(newNode, key))) {
                        listener.onChildChanged(child, previous);
                    }
                }
            }
        }
        for (String path : new ArrayList<>(valueListeners.keySet())) {
            JsonElement newNode = get(root, path);
            if (!Objects.equals(get(before, path), newNode)) {
                for (ValueEventListener listener : new ArrayList<>(valueListeners.get(path))) {
                    listener.onDataChange(snapshot(path, newNode));
                }
            }
        }
    }
}
