/*
 * Holds small, unrelated helpers: an XChaCha20-Poly1305 key parser for Tink, a two-digit number
 * formatter, and a pipeline callback that cancels its step. It also has builders for a
 * RecyclerView exception label and a TextHolder. No member shares state with another.
 */
package app.util.crypto;

import aead.NotePresenter;
import aead.XChaChaKey;
import aead.XChaChaParameters;
import androidx.recyclerview.widget.RecyclerView;
import application.BaseApplication;
import com.google.crypto.tink.util.Bytes;
import cloud.AliyunCloudService;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.widget.datetimepicker.number_picker.NumberPicker;
import com.tencent.mmkv.MMKV;
import holder.TextHolder;
import kotlin.jvm.internal.Intrinsics;
import java.security.GeneralSecurityException;
import com.google.crypto.tink.Key;
import pipeline.Pipeline;
import proto.XChaChaKeyMessage;
import app.note.db.NoteCollectDao;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ParametersSerializer;
import hashing.AppSettings;
import app.util.crypto.HttpMethods;

/**
 * Code that R8 had merged into Prefs but that belongs to libraries (Tink's XChaCha20-Poly1305 key
 * parser, RecyclerView's exception label, a date picker formatter, a pipeline callback). Nothing in
 * the app creates it or calls it; it is kept here, out of the build (it needs library internals),
 * so that Prefs holds only the app's helpers.
 */
final class PrefsLibraryCode implements AliyunCloudService.StatusListener, Pipeline.Callback, KeyParser.ParsingFunction, NumberPicker.Formatter {

    /**
     * Appends the view's exception label to the given builder, which changes it. It returns the
     * text of the whole builder, not just the label.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder contentBean) {
        contentBean.append(recyclerView.exceptionLabel());
        return contentBean.toString();
    }


    /**
     * Returns a new holder whose text is set to the given string.
     */
    public static TextHolder createHolder(String text) {
        TextHolder textHolder = new TextHolder();
        textHolder.setText(text);
        return textHolder;
    }


    /**
     * Single digits get one leading zero: 7 gives "07", while 10 stays "10".
     */
    @Override
    public String format(int value) {
        String string = String.valueOf(value);
        return value < 10 ? HttpMethods.concat("0", string) : string;
    }


    @Override
    public Key parseKey(Serialization serialized) throws GeneralSecurityException {
        ProtoKeySerialization keySerialization = (ProtoKeySerialization) serialized;
        ParametersSerializer serializer = NotePresenter.parametersSerializer;
        // A wrong type URL throws IllegalArgumentException rather than GeneralSecurityException.
        if (!keySerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
        }
        try {
            if (false) {
                throw (InvalidProtocolBufferException) null;
            }
            // Decoded with no extensions. Bad bytes end in the GeneralSecurityException below.
            XChaChaKeyMessage keyMessage = XChaChaKeyMessage.parseFrom(keySerialization.value, ExtensionRegistryLite.getEmptyRegistry());
            // Only version 0 is accepted. Any other version is refused before the key bytes are
            // read.
            if (keyMessage.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            // The output prefix type selects the variant, and idRequirement is passed through
            // unchanged.
            XChaChaParameters.Variant variant = NotePresenter.toVariant(keySerialization.outputPrefixType);
            byte[] keyBytes = keyMessage.getKeyValue().toByteArray();
            // copyFrom copies the array, so the key does not share storage with the parsed
            // message.
            return XChaChaKey.create(variant, new NoteCollectDao(Bytes.copyFrom(keyBytes)), keySerialization.idRequirement);
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
        }
    }


    /**
     * Cancels the step instead of completing it. The pipeline argument is not read.
     */
    @Override
    public void onCallback(Pipeline.Step userId, Pipeline index) {
        userId.cancel();
    }
}
