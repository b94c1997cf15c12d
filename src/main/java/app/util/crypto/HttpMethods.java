package app.util.crypto;

import aead.ChaChaKey;
import aead.ChaChaParameters;
import aead.CountHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.crypto.tink.util.Bytes;

import cloud.AliyunCloudService;

import kotlin.collections.ArraysKt;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.zallalin.now.widget.datetimepicker.number_picker.NumberPicker;
import com.tencent.mmkv.MMKV;

import impl.DefaultCompletionRunnable;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.security.GeneralSecurityException;
import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.ServiceConfigurationError;

import com.google.crypto.tink.Key;

import pipeline.Pipeline;

import proto.DrawerPanel;

import app.note.db.NoteCollectDao;

import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ParametersSerializer;

import service.ShowCompletionRunnable;

import hashing.AppSettings;

import webview.WebViewConfig;

public final class HttpMethods implements AliyunCloudService.Listener, Pipeline.Callback, KeyParser.ParsingFunction, NumberPicker.Formatter {
    /**
     * Only the first count entries of args are used. If count exceeds args.length, the copy is
     * padded with nulls. A null result fails the check, with expression as the message.
     */
    public static String formatAndLog(Object[] args, int count, String format, String expression) {
        Object[] copiedArgs = Arrays.copyOf(args, count);
        String string = String.format(format, Arrays.copyOf(copiedArgs, copiedArgs.length));
        Intrinsics.checkNotNullExpressionValue(string, expression);
        return string;
    }

    public static StringBuilder concatStrings(String prefix, String text) {
        return new StringBuilder().append(prefix).append(text);
    }

    public static View inflateLayout(ViewGroup contentBean, int iLayoutId, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(contentBean.getContext()).inflate(iLayoutId, parent, attachToRoot);
    }

    public static String concatWithFile(String prefix, File file, String text) {
        return new StringBuilder(prefix).append(file).append(text).toString();
    }

    public static WebViewConfig createNamed(int id, String name) {
        WebViewConfig webViewConfig = new WebViewConfig(id);
        webViewConfig.setName(name);
        return webViewConfig;
    }

    public static StringBuilder appendChar(String prefix, char text) {
        return new StringBuilder().append(prefix).append(text);
    }

    public static String concat(String prefix, String text) {
        return prefix + text;
    }

    public static String concatWithInt(String prefix, int value, String text) {
        return new StringBuilder(prefix).append(value).append(text).toString();
    }

    public static StringBuilder startBuilder(String prefix, int value, String text) {
        return new StringBuilder(prefix).append(value).append(text);
    }

    /**
     * appSettings is only null-checked; the value comes from the default MMKV instance.
     */
    public static boolean getBooleanSetting(AppSettings appSettings, String settingKey, boolean defaultValue) {
        Intrinsics.checkNotNull(appSettings);
        return MMKV.defaultMMKV().getBoolean(settingKey, defaultValue);
    }

    /**
     * Drops endOffset characters from the end and keeps everything from startIndex up to that
     * point. For example, "abcdef" with endOffset 2 and startIndex 1 gives "bcd". Out-of-range
     * values throw StringIndexOutOfBoundsException.
     */
    public static String substringFromEnd(String text, int endOffset, int startIndex) {
        return text.substring(startIndex, text.length() - endOffset);
    }

    public static String appendAll(StringBuilder builder, String first, String text) {
        builder.append(first);
        builder.append(text);
        return builder.toString();
    }

    @Override
    public Key parseKey(Serialization serialized) throws GeneralSecurityException {
        ProtoKeySerialization keySerialization = (ProtoKeySerialization) serialized;
        ParametersSerializer serializer = CountHolder.parametersSerializer;
        if (!keySerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
        }
        try {
            if (false) {
                throw (InvalidProtocolBufferException) null;
            }
            DrawerPanel keyMessage = DrawerPanel.parseFrom(keySerialization.value, ExtensionRegistryLite.getEmptyRegistry());
            if (keyMessage.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            // The output prefix type selects the variant, and idRequirement is passed through
            // unchanged.
            ChaChaParameters.Variant variant = CountHolder.toVariant(keySerialization.outputPrefixType);
            byte[] keyBytes = keyMessage.getKeyValue().toByteArray();
            return ChaChaKey.create(variant, new NoteCollectDao(Bytes.copyFrom(keyBytes)), keySerialization.idRequirement);
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
    }

    /**
     * The int arithmetic wraps on overflow.
     */
    public static int hashCombine(String text, int offset, int factor) {
        return (text.hashCode() + offset) * factor;
    }

    /**
     * Always yields exactly one DefaultCompletionRunnable. Any failure is rethrown as
     * ServiceConfigurationError with its cause kept.
     */
    public static Iterator serviceIterator() {
        try {
            return Arrays.asList(new ShowCompletionRunnable[]{new DefaultCompletionRunnable()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void failWithType(int first, int second, Class cls) {
        throw null;
    }

    @Override
    public void onCallback(Pipeline.Step userId, Pipeline index) {
        userId.complete();
    }

    @Override
    public String format(int value) {
        String text = String.valueOf(value);
        boolean isMonth = 1 <= value && value < 13;
        if (!isMonth) {
            return text;
        }
        String[] months = new DateFormatSymbols(Locale.US).getMonths();
        Intrinsics.checkNotNullExpressionValue(months, "DateFormatSymbols(Locale.US).months");
        String month = (String) ArraysKt.asList(months).get(value - 1);
        // Names of three letters or fewer, such as "May", are returned whole.
        if (month.length() <= 3) {
            return month;
        }
        String shortMonth = month.substring(0, 3);
        Intrinsics.checkNotNullExpressionValue(shortMonth, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return shortMonth;
    }
}
