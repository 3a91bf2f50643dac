// Small working in-memory replacement for Cloud Firestore (the document database server): every
// document lives in one static store in this process, keyed by its path; snapshot listeners are told
// on the main thread after each write. A new Application (a fresh install, as in each Robolectric
// test) starts with an empty store and no listeners. Only the members the app calls.
package com.google.firebase.firestore;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static Application app;

    /** Document path ("orders/u1/user_orders/o1") -> fields, sorted so results come in path order. */
    final TreeMap<String, Map<String, Object>> docs = new TreeMap<>();
    private final List<Watch> watches = new CopyOnWriteArrayList<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (app != ActivityThread.currentApplication()) {
            app = ActivityThread.currentApplication();
            synchronized (INSTANCE) {
                INSTANCE.docs.clear();
            }
            INSTANCE.watches.clear();
        }
        return INSTANCE;
    }

    public CollectionReference collection(String path) { return new CollectionReference(this, path); }

    /** Every subcollection named {@code id}, wherever it sits. */
    public Query collectionGroup(String id) { return new Query(this, null, id); }

    // ── Listeners ──

    ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Watch w = new Watch(query, listener);
        watches.add(w);
        w.fire();
        return () -> watches.remove(w);
    }

    /** Called after every write to the document at {@code path}. */
    void changed(String path) {
        for (Watch w : watches) if (w.query.covers(path)) w.fire();
    }

    private class Watch {
        final Query query;
        final EventListener<QuerySnapshot> listener;

        Watch(Query query, EventListener<QuerySnapshot> listener) { this.query = query; this.listener = listener; }

        void fire() {
            QuerySnapshot snapshot = query.run();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (watches.contains(this)) listener.onEvent(snapshot, null);
            });
        }
    }

    // ── Values ──

    /** Deep copy of maps and lists; other values (String, Number, Boolean, Timestamp) are kept as they are. */
    @SuppressWarnings("unchecked")
    static Object copy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) m.put(e.getKey(), copy(e.getValue()));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) v) l.add(copy(o));
            return l;
        }
        return v;
    }

    /** A map as given, or a bean read through its getters and public fields. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toMap(Object data) {
        if (data instanceof Map) return (Map<String, Object>) copy(data);
        Map<String, Object> m = new LinkedHashMap<>();
        try {
            for (Method g : data.getClass().getMethods()) {
                String n = g.getName();
                if (g.getParameterCount() != 0 || Modifier.isStatic(g.getModifiers()) || n.equals("getClass")) continue;
                int p = n.startsWith("get") ? 3 : n.startsWith("is") && g.getReturnType() == boolean.class ? 2 : 0;
                if (p > 0 && n.length() > p) m.put(Character.toLowerCase(n.charAt(p)) + n.substring(p + 1), copy(g.invoke(data)));
            }
            for (Field f : data.getClass().getFields())
                if (!Modifier.isStatic(f.getModifiers())) m.put(f.getName(), copy(f.get(data)));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize " + data.getClass().getName(), e);
        }
        return m;
    }

    /** Fills a new {@code type} through its no-argument constructor, then its setters or public fields. */
    static <T> T toBean(Map<String, Object> data, Class<T> type) {
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> e : data.entrySet()) {
                String k = e.getKey();
                String setter = "set" + Character.toUpperCase(k.charAt(0)) + k.substring(1);
                Method s = null;
                for (Method m : type.getMethods()) if (m.getName().equals(setter) && m.getParameterCount() == 1) s = m;
                if (s != null) {
                    Class<?> t = s.getParameterTypes()[0];
                    if (e.getValue() != null || !t.isPrimitive()) s.invoke(bean, number(e.getValue(), t));
                    continue;
                }
                try {
                    Field f = type.getField(k);
                    if (e.getValue() != null || !f.getType().isPrimitive()) f.set(bean, number(e.getValue(), f.getType()));
                } catch (NoSuchFieldException ignored) { }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object to " + type.getName(), e);
        }
    }

    private static Object number(Object v, Class<?> t) {
        if (!(v instanceof Number)) return v;
        Number n = (Number) v;
        if (t == long.class || t == Long.class) return n.longValue();
        if (t == int.class || t == Integer.class) return n.intValue();
        if (t == double.class || t == Double.class) return n.doubleValue();
        if (t == float.class || t == Float.class) return n.floatValue();
        return v;
    }

    /** set(..., merge): nested maps are merged, every other given field replaces the stored one. */
    @SuppressWarnings("unchecked")
    static void merge(Map<String, Object> into, Map<String, Object> from) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            Object old = into.get(e.getKey());
            if (old instanceof Map && e.getValue() instanceof Map) merge((Map<String, Object>) old, (Map<String, Object>) e.getValue());
            else into.put(e.getKey(), e.getValue());
        }
    }
}
