/*
 * ORMLite persister that stores a field whose declared type is any Collection as one serialized
 * value.
 */
package ru.qualalio.android.db.models;

import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.SerializableType;

import java.lang.reflect.Field;
import java.util.Collection;

public class SerializableCollectionsType extends SerializableType {

    private static SerializableCollectionsType singleton;

    /**
     * ORMLite calls this static method to get the persister named by persisterClass; the instance
     * is created on the first call.
     */
    public static SerializableCollectionsType getSingleton() {
        if (singleton == null) {
            singleton = new SerializableCollectionsType();
        }
        return singleton;
    }

    public SerializableCollectionsType() {
        super(SqlType.SERIALIZABLE, new Class<?>[0]);
    }

    /**
     * Accepts any field whose declared type is Collection or a subtype of it.
     */
    @Override
    public boolean isValidForField(Field field) {
        return Collection.class.isAssignableFrom(field.getType());
    }
}
