// Stand-in for Realm Java's io.realm.Realm (1.x API): an in-memory object store. Managed objects are the model
// instances themselves, kept in one table per class; their persisted fields (not static, transient or @Ignore) are
// read and written by reflection. Transactions run synchronously and may nest; change listeners run after the
// outermost commit, posted to the current thread's Looper when it has one. Single-threaded use only.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Realm DEFAULT = new Realm();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static Context appContext;

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    /** Run after every commit (the adapters that update automatically). */
    final List<Runnable> commitListeners = new ArrayList<>();
    private int depth;
    private boolean notifyPending;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    /** A new application context (a new app process, or a new Robolectric test) starts with an empty store. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        if (app != appContext) {
            appContext = app;
            DEFAULT.clear();
        }
    }

    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    /** Gives back one getDefaultInstance(); the one store here lives as long as the process, so nothing is released. */
    public void close() {
    }

    private void clear() {
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject row : rows) {
                row.realm = null;
            }
        }
        tables.clear();
        commitListeners.clear();
        depth = 0;
        notifyPending = false;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, () -> (List<E>) (List<?>) table(clazz));
    }

    private List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    public void beginTransaction() {
        depth++;
    }

    public void commitTransaction() {
        if (depth > 0 && --depth == 0) {
            changed();
        }
    }

    /** Ends the open transaction; field writes already made stay (they cannot be undone here). */
    public void cancelTransaction() {
        depth = 0;
    }

    public boolean isInTransaction() {
        return depth > 0;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return copyToRealmOrUpdate(object);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return copyToRealmOrUpdate(objects);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copy(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        Map<Object, Object> copied = new IdentityHashMap<>();
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(copy(object, copied));
        }
        return managed;
    }

    /**
     * Upserts by the @PrimaryKey field: a stored row with the same key is updated in place from the object and
     * returned; otherwise the object itself becomes managed. Links and list elements are upserted the same way.
     */
    @SuppressWarnings("unchecked")
    private <E> E copy(E object, Map<Object, Object> copied) {
        RealmObject source = (RealmObject) object;
        if (source == null || source.realm == this) {
            return object;
        }
        if (copied.containsKey(source)) {
            return (E) copied.get(source);
        }
        List<RealmObject> table = table(source.getClass());
        RealmObject target = source;
        for (RealmObject row : table) {
            if (sameRow(row, source)) {
                target = row;
                break;
            }
        }
        if (target == source) {
            table.add(source);
            source.realm = this;
        }
        copied.put(source, target);
        for (Field field : fields(source.getClass())) {
            Object value = read(field, source);
            if (value instanceof RealmObject) {
                value = copy(value, copied);
            } else if (RealmList.class.isAssignableFrom(field.getType())) {
                List<Object> items = value == null ? Collections.emptyList() : new ArrayList<>((List<?>) value);
                RealmList<RealmModel> list = target == source && value != null ? (RealmList<RealmModel>) value : new RealmList<>();
                list.clear();
                for (Object item : items) {
                    list.add((RealmModel) copy(item, copied));
                }
                list.owner = target;
                list.field = field;
                value = list;
            }
            write(field, target, value);
        }
        return (E) target;
    }

    /** Removes the object from its table, from every stored list and from every stored link. */
    void delete(RealmObject object) {
        table(object.getClass()).removeIf(row -> row == object);
        object.realm = null;
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject row : rows) {
                for (Field field : fields(row.getClass())) {
                    Object value = read(field, row);
                    if (value == object) {
                        write(field, row, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(item -> item == object);
                    }
                }
            }
        }
    }

    private void changed() {
        if (notifyPending) {
            return;
        }
        notifyPending = true;
        Looper looper = Looper.myLooper();
        if (looper == null) {
            notifyListeners();
        } else {
            new Handler(looper).post(this::notifyListeners);
        }
    }

    private void notifyListeners() {
        notifyPending = false;
        for (Runnable listener : new ArrayList<>(commitListeners)) {
            listener.run();
        }
        List<RealmObject> rows = new ArrayList<>();
        for (List<RealmObject> table : tables.values()) {
            rows.addAll(table);
        }
        for (RealmObject row : rows) {
            if (row.realm == this) {
                row.notifyListeners();
            }
        }
    }

    /** Two objects of one class stand for the same row when their primary keys are equal and not null. */
    static boolean sameRow(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.getClass() != b.getClass()) {
            return false;
        }
        for (Field field : fields(a.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                Object key = read(field, a);
                return key != null && key.equals(read(field, b));
            }
        }
        return false;
    }

    /** The value of the named persisted field of a stored object. */
    static Object get(Object object, String name) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(name)) {
                return read(field, object);
            }
        }
        throw new IllegalArgumentException("Invalid field name '" + name + "' for " + object.getClass().getSimpleName());
    }

    private static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isAnnotationPresent(Ignore.class)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
