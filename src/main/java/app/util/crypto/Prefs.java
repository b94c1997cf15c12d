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

public final class Prefs implements AliyunCloudService.StatusListener, Pipeline.Callback, KeyParser.ParsingFunction, NumberPicker.Formatter {
    /**
     * Integer.hashCode returns value itself, so this is (value + offset) * factor. For example, 5,
     * 1 and 31 give 186. Overflow wraps.
     */
    public static int combineHash(int value, int offset, int factor) {
        return (Integer.hashCode(value) + offset) * factor;
    }

    public static String concatLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String getStringRes(BaseApplication.Companion companion, int resId, String expression) {
        String string = companion.getContext().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, expression);
        return string;
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder contentBean) {
        contentBean.append(recyclerView.exceptionLabel());
        return contentBean.toString();
    }

    public static void failWithArgs(Object obj, int first, int second, int third) {
        throw null;
    }

    /**
     * Shifts by start, scales, then adds offset. For example, value 3, start 1, scale 2 and offset
     * 10 give 14. Nothing is clamped, so values outside the range extrapolate.
     */
    public static float lerp(float value, float start, float scale, float offset) {
        return ((value - start) * scale) + offset;
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static String appendIntChar(StringBuilder builder, int value, char text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    public static String appendTagId(TagBean tagBean, StringBuilder contentBean) {
        contentBean.append(tagBean.getTagId());
        return contentBean.toString();
    }

    public static TextHolder createHolder(String text) {
        TextHolder textHolder = new TextHolder();
        textHolder.setText(text);
        return textHolder;
    }

    public static String appendStringChar(StringBuilder builder, String value, char text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    /**
     * appSettings is only null-checked; the value comes from the default MMKV instance.
     */
    public static int getIntSetting(AppSettings appSettings, String settingKey, int defaultValue) {
        Intrinsics.checkNotNull(appSettings);
        return MMKV.defaultMMKV().getInt(settingKey, defaultValue);
    }

    /**
     * For example, ("v", 2, ".", 5) gives "v2.5".
     */
    public static String formatFourParts(String prefix, int first, String separator, int second) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    @Override
    public String format(int value) {
        String string = String.valueOf(value);
        return value < 10 ? HttpMethods.concat("0", string) : string;
    }

    @Override
    public Key parseKey(Serialization serialized) throws GeneralSecurityException {
        ProtoKeySerialization keySerialization = (ProtoKeySerialization) serialized;
        ParametersSerializer serializer = NotePresenter.parametersSerializer;
        if (!keySerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
        }
        try {
            if (false) {
                throw (InvalidProtocolBufferException) null;
            }
            XChaChaKeyMessage keyMessage = XChaChaKeyMessage.parseFrom(keySerialization.value, ExtensionRegistryLite.getEmptyRegistry());
            if (keyMessage.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            // The output prefix type selects the variant, and idRequirement is passed through
            // unchanged.
            XChaChaParameters.Variant variant = NotePresenter.toVariant(keySerialization.outputPrefixType);
            byte[] keyBytes = keyMessage.getKeyValue().toByteArray();
            return XChaChaKey.create(variant, new NoteCollectDao(Bytes.copyFrom(keyBytes)), keySerialization.idRequirement);
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
        }
    }

    @Override
    public void onCallback(Pipeline.Step userId, Pipeline index) {
        userId.cancel();
    }
}
