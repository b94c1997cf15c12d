/*
 * The constructor refuses to build an AES-CMAC provider whenever the fixed ALGORITHM_NOT_FIPS
 * policy's isCompatible() returns false, throwing GeneralSecurityException.
 */
package cmac;

import java.security.GeneralSecurityException;

import u4e28u4e281.lu4e28Li1LL;

public final class AesCmacProvider implements lu4e28Li1LL {
    public static final LLI.IL1Iii_2.ILil_2 fipsPolicy = LLI.IL1Iii_2.ILil_2.ALGORITHM_NOT_FIPS;

    public AesCmacProvider() throws GeneralSecurityException {
        if (!fipsPolicy.isCompatible()) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
    }
}
