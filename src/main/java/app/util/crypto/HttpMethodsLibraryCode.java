/*
 * Holds several small, unrelated helpers. They are a ChaCha20-Poly1305 key parser for Tink's
 * serialization registry, a service iterator with one entry, a factory for named WebViewConfig
 * objects, a pipeline callback that completes its step, and a number formatter that turns 1 to 12
 * into three-letter English month names. The members share no state, and each stands alone.
 */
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

/**
 * Code that R8 had merged into HttpMethods but that belongs to libraries (Tink's ChaCha20-Poly1305
 * key parser, kotlinx-coroutines' main-dispatcher service list, a web-view config factory, a month
 * formatter of a date picker, a pipeline callback). Nothing in the app creates it or calls it; it
 * is kept here, out of the build (it needs library internals), so that HttpMethods holds only the
 * app's helpers.
 */
final class HttpMethodsLibraryCode implements AliyunCloudService.Listener, Pipeline.Callback, KeyParser.ParsingFunction, NumberPicker.Formatter {

    /**
     * Builds a config with the given id and sets its name. Nothing else is configured.
     */
    public static WebViewConfig createNamed(int id, String name) {
        WebViewConfig webViewConfig = new WebViewConfig(id);
        webViewConfig.setName(name);
        return webViewConfig;
    }


    /**
     * Checks the type URL, decodes the protobuf key message and accepts only version 0. It then
     * builds the key from the raw bytes, with the variant taken from the output prefix type.
     */
    @Override
    public Key parseKey(Serialization serialized) throws GeneralSecurityException {
        ProtoKeySerialization keySerialization = (ProtoKeySerialization) serialized;
        ParametersSerializer serializer = CountHolder.parametersSerializer;
        // A wrong type URL throws IllegalArgumentException, not GeneralSecurityException. Callers
        // that catch only the latter will not catch it.
        if (!keySerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
        }
        try {
            if (false) {
                throw (InvalidProtocolBufferException) null;
            }
            // With the empty extension registry no proto extensions are recognised. Malformed
            // bytes raise InvalidProtocolBufferException, which is turned into the
            // GeneralSecurityException below.
            DrawerPanel keyMessage = DrawerPanel.parseFrom(keySerialization.value, ExtensionRegistryLite.getEmptyRegistry());
            // Any version other than 0 is refused before the key bytes are read.
            if (keyMessage.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            // The output prefix type selects the variant, and idRequirement is passed through
            // unchanged.
            ChaChaParameters.Variant variant = CountHolder.toVariant(keySerialization.outputPrefixType);
            byte[] keyBytes = keyMessage.getKeyValue().toByteArray();
            // Bytes.copyFrom copies the array, so the key does not share storage with keyBytes.
            return ChaChaKey.create(variant, new NoteCollectDao(Bytes.copyFrom(keyBytes)), keySerialization.idRequirement);
        } catch (InvalidProtocolBufferException e) {
            // Only the fixed message is kept; the parse error's own message and cause are not
            // attached.
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
    }


    /**
     * Always yields exactly one DefaultCompletionRunnable. Any failure is rethrown as
     * ServiceConfigurationError with its cause kept.
     */
    public static Iterator serviceIterator() {
        try {
            // The list has a fixed size, and removing through its iterator throws
            // UnsupportedOperationException.
            return Arrays.asList(new ShowCompletionRunnable[]{new DefaultCompletionRunnable()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }


    /**
     * Marks the step complete. The pipeline argument is not read.
     */
    @Override
    public void onCallback(Pipeline.Step userId, Pipeline index) {
        userId.complete();
    }


    /**
     * Values 1 to 12 become month abbreviations from the US locale, so the output does not follow
     * the device language. Anything else, including 0 and 13, is printed as a plain number.
     */
    @Override
    public String format(int value) {
        String text = String.valueOf(value);
        boolean isMonth = 1 <= value && value < 13;
        if (!isMonth) {
            return text;
        }
        String[] months = new DateFormatSymbols(Locale.US).getMonths();
        Intrinsics.checkNotNullExpressionValue(months, "DateFormatSymbols(Locale.US).months");
        // value - 1 maps 1 to January. For example, 9 gives "September", which is cut to "Sep"
        // below.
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
