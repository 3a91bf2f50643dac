// Part of the small working in-memory replacement for Cloud Firestore: a query over one collection
// or a collection group, with equality filters, one orderBy and a limit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    /** A collection path, or null for a collection group named {@code group}. */
    final String path, group;
    private final List<Object[]> filters = new ArrayList<>();
    private String orderField;
    private boolean descending;
    private long limit = -1;

    Query(FirebaseFirestore db, String path, String group) {
        this.db = db;
        this.path = path;
        this.group = group;
    }

    private Query copy() {
        Query q = new Query(db, path, group);
        q.filters.addAll(filters);
        q.orderField = orderField;
        q.descending = descending;
        q.limit = limit;
        return q;
    }

    public Query whereEqualTo(String field, Object value) {
        Query q = copy();
        q.filters.add(new Object[]{field, value});
        return q;
    }

    /** Documents without the field are left out, as in Firestore. */
    public Query orderBy(String field, Direction direction) {
        Query q = copy();
        q.orderField = field;
        q.descending = direction == Direction.DESCENDING;
        return q;
    }

    public Query limit(long limit) {
        Query q = copy();
        q.limit = limit;
        return q;
    }

    public Task<QuerySnapshot> get() { return Tasks.forResult(run()); }

    /** The listener gets the current result at once and again after every write in this query's collection. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return db.listen(this, listener);
    }

    // ── Evaluation ──

    boolean covers(String docPath) {
        String parent = docPath.substring(0, docPath.lastIndexOf('/'));
        return path != null ? parent.equals(path) : parent.substring(parent.lastIndexOf('/') + 1).equals(group);
    }

    QuerySnapshot run() {
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        synchronized (db) {
            for (Map.Entry<String, Map<String, Object>> e : db.docs.entrySet()) {
                if (!covers(e.getKey())) continue;
                @SuppressWarnings("unchecked")
                QueryDocumentSnapshot d = new QueryDocumentSnapshot(new DocumentReference(db, e.getKey()),
                        (Map<String, Object>) FirebaseFirestore.copy(e.getValue()));
                boolean keep = orderField == null || d.contains(orderField);
                for (Object[] f : filters) keep &= d.contains((String) f[0]) && compare(d.get((String) f[0]), f[1]) == 0;
                if (keep) out.add(d);
            }
        }
        if (orderField != null) {
            out.sort((a, b) -> compare(a.get(orderField), b.get(orderField)));
            if (descending) Collections.reverse(out);
        }
        if (limit >= 0 && out.size() > limit) out = new ArrayList<>(out.subList(0, (int) limit));
        return new QuerySnapshot(out);
    }

    /** Firestore's value order: null, booleans, numbers (any type), timestamps, strings, the rest. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a != null && b != null && a.getClass() == b.getClass() && a instanceof Comparable)
            return ((Comparable) a).compareTo(b);
        int r = Integer.compare(rank(a), rank(b));
        return r != 0 || a == null || a.equals(b) ? r : 1;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof Timestamp ? 3
                : v instanceof String ? 4 : 5;
    }
}
