/*
 * Serializes ParcelMarker objects by reflection. write() stores the name of the marker's
 * Parcelizer class, then calls that class's static write(marker, codec) on a child codec. read()
 * reads the name back and calls the static read(codec) declared on that class. A subclass supplies
 * the primitive reads and writes and decides how child codecs are made. Three caches keyed by
 * class name keep the resolved Parcelizer classes and methods, so each class is looked up by
 * reflection only once.
 */
package app.parcel;

import android.os.Parcelable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import maps.LookupMap;
import maps.SimpleMap;

public abstract class ParcelCodec {
    public abstract ParcelImpl createChild();

    /**
     * parcelizerCache and writeMethodCache are keyed by the marker's class name; readMethodCache
     * is keyed by the Parcelizer class name read from the stream.
     */
    public final LookupMap<String, Class> parcelizerCache;
    public final LookupMap<String, Method> readMethodCache;
    public final LookupMap<String, Method> writeMethodCache;

    public abstract String readString();

    public abstract void writeBoolean(boolean z);

    public abstract boolean readBoolean();

    public abstract boolean skipToField(int i);

    public abstract void writeByteArray(byte[] bArr);

    public abstract void writeCharSequence(CharSequence charSequence);

    public abstract int readInt();

    public abstract void writeString(String str);


    public abstract CharSequence readCharSequence();

    public abstract void startField(int i);

    public abstract void writeParcelable(Parcelable parcelable);

    public abstract void writeInt(int i);

    public abstract byte[] readByteArray();

    public abstract <T extends Parcelable> T readParcelable();

    public ParcelCodec(
            LookupMap<String, Method> readMethodCache,
            LookupMap<String, Method> writeMethodCache,
            LookupMap<String, Class> parcelizerCache
    ) {
        this.readMethodCache = readMethodCache;
        this.writeMethodCache = writeMethodCache;
        this.parcelizerCache = parcelizerCache;
    }

    /**
     * Reads the class name that write() stored. A null name means a null marker was written, so
     * null is returned. Otherwise that class's static read method is called with a new child
     * codec, and its result is cast to the caller's type.
     */
    public final <T extends ParcelMarker> T read() {
        String str = this.readString();
        if (str == null) {
            return null;
        }
        ParcelCodec child = this.createChild();

        try {
            return (T) this.findReadMethod(str).invoke(null, child);
        }
        catch (IllegalAccessException e) {
            throw new RuntimeException("VersionedParcel encountered IllegalAccessException", e);
        }
        catch (InvocationTargetException e) {
            // Unchecked exceptions thrown inside the invoked method reach the caller unwrapped;
            // any other cause stays wrapped.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            else {
                throw new RuntimeException("VersionedParcel encountered InvocationTargetException", e);
            }
        }
        catch (NoSuchMethodException e) {
            throw new RuntimeException("VersionedParcel encountered NoSuchMethodException", e);
        }
        catch (ClassNotFoundException e) {
            throw new RuntimeException("VersionedParcel encountered ClassNotFoundException", e);
        }
    }

    /**
     * A null marker is written as a lone null string, which read() turns back into null.
     */
    public final void write(ParcelMarker marker) {
        if (marker == null) {
            this.writeString(null);
            return;
        }

        Class parcelizer;
        try {
            parcelizer = findParcelizer(marker.getClass());
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new RuntimeException(marker.getClass().getSimpleName() + " does not have a Parcelizer", classNotFoundException);
        }
        // The Parcelizer name has to come first because read() uses it to find the read method.
        // The child is created after the name is written, so its payload starts past it.
        this.writeString(parcelizer.getName());
        ParcelImpl p = this.createChild();
        try {
            // The write method is static, so the receiver is null; the marker and the child codec
            // are its two arguments.
            findWriteMethod(marker.getClass()).invoke(null, marker, p);
        }
        catch (IllegalAccessException illegalAccessException) {
            throw new RuntimeException("VersionedParcel encountered IllegalAccessException", illegalAccessException);
        }
        catch (InvocationTargetException invocationTargetException) {
            if (invocationTargetException.getCause() instanceof RuntimeException) {
                throw (RuntimeException) invocationTargetException.getCause();
            }
            throw new RuntimeException("VersionedParcel encountered InvocationTargetException", invocationTargetException);
        }
        catch (NoSuchMethodException noSuchMethodException) {
            throw new RuntimeException("VersionedParcel encountered NoSuchMethodException", noSuchMethodException);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new RuntimeException("VersionedParcel encountered ClassNotFoundException", classNotFoundException);
        }
        // Writes the size of the last field the Parcelizer opened on the child; without this, that
        // header would keep its size placeholder of 0.
        p.fillFieldSize();
    }

    public final Method findReadMethod(String string) throws ClassNotFoundException, NoSuchMethodException {
        SimpleMap map = this.readMethodCache;
        Method method = (Method) map.getOrDefault(string, null);
        if (method == null) {
            System.currentTimeMillis();
            // Loads and initializes the named class with this class's loader, then caches its
            // static read(ParcelCodec) under the same name.
            Class clazz = Class.forName(string, true, ParcelCodec.class.getClassLoader());
            method = clazz.getDeclaredMethod("read", ParcelCodec.class);
            map.put(string, method);
        }
        return method;
    }

    // Parcelizer classes are found by convention: <package>.<SimpleName>Parcelizer
    public final Class findParcelizer(Class<? extends ParcelMarker> clazz) throws ClassNotFoundException {
        // For a marker class a.b.Note the looked-up name is a.b.NoteParcelizer. It is loaded
        // through the marker's own class loader without initialization and cached under the
        // marker's name.
        String string = clazz.getName();
        SimpleMap map = this.parcelizerCache;
        Class class_ = (Class) map.getOrDefault(string, null);
        if (class_ == null) {
            class_ = Class.forName(String.format("%s.%sParcelizer",clazz.getPackage().getName(),clazz.getSimpleName()),false, clazz.getClassLoader());
            map.put(clazz.getName(), class_);
        }
        return class_;
    }

    public final Method findWriteMethod(Class clazz)
            throws ClassNotFoundException, NoSuchMethodException {
        String string = clazz.getName();
        SimpleMap map = this.writeMethodCache;
        Method method = (Method) map.getOrDefault(string, null);
        if (method == null) {
            Class parcelizer = this.findParcelizer(clazz);
            System.currentTimeMillis();
            // getDeclaredMethod matches parameter types exactly, so the write method must declare
            // this exact marker class as its first parameter.
            method = parcelizer.getDeclaredMethod("write", clazz, ParcelCodec.class);
            map.put(clazz.getName(), method);
        }
        return method;
    }
}
