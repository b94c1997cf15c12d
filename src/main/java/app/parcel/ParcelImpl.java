/*
 * Implements the codec over an Android Parcel, writing primitives directly and grouping them into
 * numbered fields. Each field starts with a two-int header holding its total size and its id.
 * startField reserves the size, and fillFieldSize fills it in when the next field starts or the
 * object ends. When reading, skipToField hops from header to header using those sizes, and
 * createChild limits a nested reader to the field it sits in. Children share the parent's Parcel
 * and lookup caches.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import app.util.crypto.HttpMethods;

import maps.LookupMap;

public final class ParcelImpl extends ParcelCodec {
    /**
     * Maps each field id to the Parcel position of its header, recorded while writing so the size
     * can be filled in later.
     */
    public final SparseIntArray offsetMap;
    public final Parcel parcel;
    public final String prefix;
    public final int startOffset;
    public final int endOffset;
    /**
     * Offset of the next field header to read; it starts at startOffset and advances by each
     * header's size.
     */
    public int position;
    /**
     * Id of the field being written, or -1 before the first startField, which makes fillFieldSize
     * do nothing.
     */
    public int currentField;
    /**
     * Id of the last header read by skipToField, or -1 before any.
     */
    public int fieldId;

    public ParcelImpl(Parcel parcel) {
        // Covers the Parcel from its current position up to its data size, with an empty prefix
        // and fresh caches.
        this(
                parcel,
                parcel.dataPosition(),
                parcel.dataSize(),
                "",
                new LookupMap<String, Method>(),
                new LookupMap<String, Method>(),
                new LookupMap<String, Class>()
        );
    }

    public ParcelImpl(
            Parcel parcel,
            int startOffset,
            int endOffset,
            String prefix,
            LookupMap<String, Method> readMethodCache,
            LookupMap<String, Method> writeMethodCache,
            LookupMap<String, Class> parcelizerCache
    ) {
        super(readMethodCache, writeMethodCache, parcelizerCache);
        this.offsetMap = new SparseIntArray();
        this.currentField = -1;
        this.fieldId = -1;
        this.parcel = parcel;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.position = startOffset;
        this.prefix = prefix;
    }

    @Override
    public final ParcelImpl createChild() {
        // The child starts at the Parcel's current position. If no header has been skipped yet, it
        // inherits this codec's limit. Otherwise its limit is this.position, the end of the field
        // just located. The prefix is formed by passing this prefix and two spaces to
        // HttpMethods.buildString.
        return new ParcelImpl(
                this.parcel,
                this.parcel.dataPosition(),
                this.position == this.startOffset ? this.endOffset : this.position,
                HttpMethods.buildString(new StringBuilder(), prefix, "  "),
                super.readMethodCache, super.writeMethodCache, super.parcelizerCache);
    }

    @Override
    public final String readString() {
        return this.parcel.readString();
    }

    @Override
    public final void writeBoolean(boolean z) {
        this.parcel.writeInt(z ? 1 : 0);
    }

    @Override
    public final boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    // Walks the field headers (size, id) until the requested id is found or passed
    @Override
    public final boolean skipToField(int i) {
        // Fields must be requested in ascending id order, since reaching a larger id stops the
        // walk. Example: a header at 100 with size 16 and id 3 sets fieldId to 3 and position to
        // 116. It leaves the Parcel at 108, the start of field 3's payload.
        while (this.position < this.endOffset) {
            int n;
            if ((n = this.fieldId) == i) {
                return true;
            }
            if (n > i) {
                break;
            }
            int offset = this.position;
            final Parcel parcel = this.parcel;
            parcel.setDataPosition(offset);
            final int j = parcel.readInt();
            this.fieldId = parcel.readInt();
            this.position = offset + j;
        }
        return this.fieldId == i;
    }

    @Override
    public final void writeByteArray(byte[] bArr) {
        // Writes the length, then the bytes; null is written as length -1, which readByteArray
        // turns back into null.
        if (bArr != null) {
            this.parcel.writeInt(bArr.length);
            this.parcel.writeByteArray(bArr);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, parcel, 0);
    }

    @Override
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public final void writeString(String str) {
        this.parcel.writeString(str);
    }

    @Override
    public final CharSequence readCharSequence() {
        return (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public final void startField(int fieldId) {
        // Closes the previous field before opening this one. The header is a 0 placeholder for the
        // size, followed by the id.
        this.fillFieldSize();
        this.currentField = fieldId;
        this.offsetMap.put(fieldId, this.parcel.dataPosition());
        this.writeInt(0);
        this.writeInt(fieldId);
    }

    @Override
    public final void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void writeInt(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public final byte[] readByteArray() {
        final Parcel parcel = this.parcel;
        final int int1 = parcel.readInt();
        if (int1 < 0) {
            return null;
        }
        final byte[] b = new byte[int1];
        parcel.readByteArray(b);
        return b;
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        ClassLoader classLoader = ParcelImpl.class.getClassLoader();
        return this.parcel.readParcelable(classLoader);
    }


    // Goes back to the current field's header and writes the field's final size
    public final void fillFieldSize() {
        // The size runs from the header's start to the current position, header included. Example:
        // a header at 100 with the position now at 116 stores 16, which skipToField adds to reach
        // the next header. The data position is then restored so writing continues where it
        // stopped.
        final int i = this.currentField;
        if (i >= 0) {
            final int value = this.offsetMap.get(i);
            final Parcel parcel = this.parcel;
            final int j = parcel.dataPosition();
            parcel.setDataPosition(value);
            parcel.writeInt(j - value);
            parcel.setDataPosition(j);
        }
    }
}
