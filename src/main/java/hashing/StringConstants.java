package hashing;

import util.ToastUtils;

import kotlin.text.StringsKt;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

public final class StringConstants {
    public static final Lazy digestAlgorithm;
    public static final Lazy keywordA;
    public static final Lazy keywordB;
    public static final Lazy keywordC;
    public static final Lazy keywordD;
    public static final Lazy keywordE;
    public static final Lazy keywordF;
    public static final Lazy keywordG;
    public static final Lazy keywordH;
    public static final Lazy keywordI;
    public static final Lazy keywordJ;
    public static final Lazy keywordK;
    public static final Lazy keywordL;
    public static final Lazy plainSuffix;
    public static final Lazy saltSuffix;
    public static final Lazy separatorA;

    // Substring checks of a text against the lazily decoded keywords.
    public static final class StringMatchers {
        public static String getKeywordA() {
            return (String) StringConstants.keywordA.getValue();
        }

        public static String getKeywordB() {
            return (String) StringConstants.keywordB.getValue();
        }

        public static String getKeywordC() {
            return (String) StringConstants.keywordC.getValue();
        }

        public static String getKeywordF() {
            return (String) StringConstants.keywordF.getValue();
        }

        public static String getKeywordK() {
            return (String) StringConstants.keywordK.getValue();
        }

        public static boolean containsKeywordA(String abc) {
            Intrinsics.checkNotNullParameter(abc, "abc");
            String keywordA = getKeywordA();
            if (StringsKt.indexOf(abc, keywordA, 0, false, 6) > -1) {
                return StringsKt.replace(abc, getKeywordA(), "").length() != abc.length();
            }
            return StringsKt.contains(abc, getKeywordA(), false);
        }

        public static boolean containsKeywordB(String abc) {
            Intrinsics.checkNotNullParameter(abc, "abc");
            int strippedLength = StringsKt.replace(abc, getKeywordB(), "").length();
            int length = abc.length();
            if (strippedLength != length) {
                return StringsKt.contains(abc, getKeywordB(), false);
            }
            return StringsKt.indexOf(abc, getKeywordB(), 0, false, 6) > -1;
        }

        public static boolean containsKeywordC(String abc) {
            Intrinsics.checkNotNullParameter(abc, "abc");
            boolean contained = StringsKt.contains(abc, getKeywordC(), false);
            String keywordC = getKeywordC();
            if (contained) {
                if (StringsKt.indexOf(abc, keywordC, 0, false, 6) > -1) {
                    return true;
                }
            } else if (StringsKt.replace(abc, keywordC, "").length() != abc.length()) {
                return true;
            }
            return false;
        }
    }

    static {
        new StringMatchers();
        digestAlgorithm = ToastUtils.lazy(DigestAlgorithmProvider.INSTANCE);
        plainSuffix = ToastUtils.lazy(PlainSuffixProvider.INSTANCE);
        saltSuffix = ToastUtils.lazy(SaltSuffixProvider.INSTANCE);
        keywordA = ToastUtils.lazy(KeywordAProvider.INSTANCE);
        keywordB = ToastUtils.lazy(KeywordBProvider.INSTANCE);
        keywordC = ToastUtils.lazy(KeywordCProvider.INSTANCE);
        separatorA = ToastUtils.lazy(SeparatorAProvider.INSTANCE);
        keywordD = ToastUtils.lazy(KeywordDProvider.INSTANCE);
        keywordE = ToastUtils.lazy(KeywordEProvider.INSTANCE);
        keywordF = ToastUtils.lazy(KeywordFProvider.INSTANCE);
        keywordG = ToastUtils.lazy(KeywordGProvider.INSTANCE);
        keywordH = ToastUtils.lazy(KeywordHProvider.INSTANCE);
        keywordI = ToastUtils.lazy(KeywordIProvider.INSTANCE);
        keywordJ = ToastUtils.lazy(KeywordJProvider.INSTANCE);
        keywordK = ToastUtils.lazy(KeywordKProvider.INSTANCE);
        keywordL = ToastUtils.lazy(KeywordLProvider.INSTANCE);
    }
}
