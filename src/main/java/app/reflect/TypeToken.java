/*
 * Captures a generic type at runtime. The type comes either from the type argument of an anonymous
 * direct subclass or from a Type passed in. It keeps the canonical form of the type, its raw class
 * and a precomputed hash. Gson's $Gson$Types helpers decide how types are canonicalized, compared
 * and printed.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

public class TypeToken<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int hash;

    protected TypeToken()
    {
        // For new TypeToken<List<String>>() {}, the generic superclass is TypeToken<List<String>>,
        // and List<String> is read from it.
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            // A raw TypeToken superclass means the subclass gave no type argument, or its generic
            // signature is no longer present at runtime.
            if (superclass == TypeToken.class) {
                throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
            }
            throw new IllegalStateException("Must only create direct subclasses of TypeToken");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // A subclass of a subclass has a different raw type here, so it is rejected.
        if (parameterized.getRawType() != TypeToken.class) {
            throw new IllegalStateException("Must only create direct subclasses of TypeToken");
        }
        // Canonicalizing brings types from different sources into one form, so equal types compare
        // and hash alike.
        type = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        // The hash is computed once because type is final and never changes.
        hash = type.hashCode();
    }

    public TypeToken(Type type)
    {
        // A null type throws NullPointerException before any field is set.
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o)
    {
        // Equality is decided by $Gson$Types.equals on the normalized types alone; rawType is
        // ignored. hashCode must stay consistent with this check.
        return (o instanceof TypeToken) && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode()
    {
        return hash;
    }

    @Override
    public final String toString()
    {
        return $Gson$Types.typeToString(type);
    }
}
