/*
 * Serves as an insets listener, a key parser and an operation forwarder. onApplyWindowInsets turns
 * the top and bottom insets into the view's margins. parseKey turns a proto key serialization into
 * an AES-GCM, AES-CMAC or HMAC key, chosen by keyType. forward passes an operation straight to its
 * callback.
 */
package common

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputLayout
import com.zallalin.now.modules.main.MainActivity
import insets.InsetsListener
import insets.WindowInsetsSnapshot
import serialization.KeyParser
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

/**
 * keyType is set at construction and only parseKey reads it: 3 selects AES-GCM, 6 selects AES-CMAC
 * and any other value selects HMAC.
 */
class ProtoKeyParser(val keyType: Int) :
    Operation.Forwarder, TextInputLayout.lu4e28Li1LL, KeyParser.ParseFunction, InsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsSnapshot): WindowInsetsSnapshot {
        val running = MainActivity.isRunning
        // The view's layout params must be FrameLayout.LayoutParams, so the view has to sit inside
        // a FrameLayout or this cast throws.
        val params = view.layoutParams as FrameLayout.LayoutParams
        // The insets become margins, not padding. The same insets object is returned as received.
        params.topMargin = windowInsets.topInset()
        params.bottomMargin = windowInsets.bottomInset()
        return windowInsets
    }

    /**
     * Every branch casts the input to ProtoKeySerialization and checks its type URL. It then
     * parses the proto value, rejects any version other than 0, and builds the key from the
     * proto's key bytes, a variant taken from the output prefix type and the serialization's id
     * requirement.
     */
    override fun parseKey(input: serialization.Serialization): keys.CryptoKey {
        when (keyType) {
            3 -> {
                var protoSerialization = input as serialization.ProtoKeySerialization
                val parserEntry = aead.GcmProtoSerialization.PARSER_ENTRY
                // This check sits outside the try, so a wrong type URL surfaces as
                // IllegalArgumentException, not GeneralSecurityException.
                if (protoSerialization.typeUrl != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters")
                }
                try {
                    val keyProto = proto.AesGcmKeyProto.parseFrom(
                        protoSerialization.value,
                        com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // Only the byte length of the key value is checked. For example, 16, 24 and 32
                    // pass, while a 20-byte value throws InvalidAlgorithmParameterException
                    // reporting size 20.
                    val size = keyProto.getKeyValue().size()
                    if (size != 16 && size != 24 && size != 32) {
                        throw InvalidAlgorithmParameterException(
                            String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", size)
                        )
                    }
                    val keySize = size
                    // IV and tag sizes are fixed at 12 and 16 bytes, not read from the proto, so
                    // every GCM key parsed here gets those parameters.
                    val ivSize = 12
                    val tagSize = 16
                    val variant = aead.GcmProtoSerialization.toVariant(protoSerialization.outputPrefixType)
                    if (keySize == null) {
                        throw GeneralSecurityException("Key size is not set")
                    }
                    if (ivSize == null) {
                        throw GeneralSecurityException("IV size is not set")
                    }
                    if (tagSize == null) {
                        throw GeneralSecurityException("Tag size is not set")
                    }
                    val parameters = aead.GcmParameters(keySize, ivSize, tagSize, variant)
                    val builder = aead.GcmKey.Builder()
                    builder.parameters = parameters
                    val bs = keyProto.getKeyValue().toByteArray()
                    builder.keyBytes = secrets.KeyMaterial(bytes.ImmutableBytes.copyFrom(bs))
                    // The id requirement comes from the serialization, not from the proto.
                    builder.idRequirement = protoSerialization.idRequirement
                    return builder.build()
                } catch (e: com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesGcmKey failed")
                }
            }
            6 -> {
                var protoSerialization = input as serialization.ProtoKeySerialization
                val parserEntry = mac.CmacProtoSerialization.PARSER_ENTRY
                if (protoSerialization.typeUrl != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
                }
                try {
                    val keyProto = proto.AesCmacKeyProto.parseFrom(
                        protoSerialization.value,
                        com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // No key length check happens here. The CMAC parameters builder receives the
                    // key's byte length and the proto's tag size, and if it throws
                    // IllegalArgumentException, the catch below turns that into
                    // GeneralSecurityException.
                    val parametersBuilder = mac.CmacParameters.Builder()
                    parametersBuilder.setKeySizeBytes(keyProto.getKeyValue().size())
                    parametersBuilder.setTagSizeBytes(keyProto.getParams().getTagSize())
                    parametersBuilder.variant = mac.CmacProtoSerialization.toVariant(protoSerialization.outputPrefixType)
                    val parameters = parametersBuilder.build()
                    val builder = mac.CmacKey.Builder()
                    builder.parameters = parameters
                    val bs = keyProto.getKeyValue().toByteArray()
                    builder.keyBytes = secrets.KeyMaterial(bytes.ImmutableBytes.copyFrom(bs))
                    builder.idRequirement = protoSerialization.idRequirement
                    return builder.build()
                } catch (e: com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                }
            }
            else -> {
                // Any keyType other than 3 or 6, including 0 or negative values, reaches this
                // branch and expects an HMAC key.
                var protoSerialization = input as serialization.ProtoKeySerialization
                val parserEntry = mac.HmacProtoSerialization.PARSER_ENTRY
                if (protoSerialization.typeUrl != "type.googleapis.com/google.crypto.tink.HmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
                }
                try {
                    val keyProto = proto.HmacKeyProto.parseFrom(
                        protoSerialization.value,
                        com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val parametersBuilder = mac.HmacParameters.Builder()
                    parametersBuilder.keySizeBytes = keyProto.getKeyValue().size()
                    parametersBuilder.tagSizeBytes = keyProto.getParams().getTagSize()
                    // Key size, tag size and hash type all come from the proto. Only the variant
                    // comes from the serialization's output prefix type.
                    parametersBuilder.hashType = mac.HmacProtoSerialization.toHashType(keyProto.getParams().getHash())
                    parametersBuilder.variant = mac.HmacProtoSerialization.toVariant(protoSerialization.outputPrefixType)
                    val parameters = parametersBuilder.build()
                    val builder = mac.HmacKey.Builder()
                    builder.parameters = parameters
                    val bs = keyProto.getKeyValue().toByteArray()
                    builder.keyBytes = secrets.KeyMaterial(bytes.ImmutableBytes.copyFrom(bs))
                    builder.idRequirement = protoSerialization.idRequirement
                    return builder.build()
                } catch (e: com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                }
            }
        }
    }

    /**
     * Calls the callback directly with the operation, with no checks or wrapping.
     */
    override fun forward(callback: Operation.Callback, operation: Operation) {
        callback.invoke(operation)
    }
}
