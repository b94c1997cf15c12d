package hashing;

import util.ToastUtils;

import app.route.handlers.StringSearchUtils;

import app.route.handlers.StringUtils;

import internal.Intrinsics;

import values.SettingsSource;

public final class StringConstants {
    public static final SettingsSource digestAlgorithm;
    public static final SettingsSource keywordA;
    public static final SettingsSource keywordB;
    public static final SettingsSource keywordC;
    public static final SettingsSource keywordD;
    public static final SettingsSource keywordE;
    public static final SettingsSource keywordF;
    public static final SettingsSource keywordG;
    public static final SettingsSource keywordH;
    public static final SettingsSource keywordI;
    public static final SettingsSource keywordJ;
    public static final SettingsSource keywordK;
    public static final SettingsSource keywordL;
    public static final SettingsSource plainSuffix;
    public static final SettingsSource saltSuffix;
    public static final SettingsSource separatorA;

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
            if (StringSearchUtils.indexOf(abc, keywordA, 0, false, 6) > -1) {
                return StringUtils.replace(abc, getKeywordA(), "").length() != abc.length();
            }
            return StringSearchUtils.contains(abc, getKeywordA(), false);
        }

        public static boolean containsKeywordB(String abc) {
            Intrinsics.checkNotNullParameter(abc, "abc");
            int strippedLength = StringUtils.replace(abc, getKeywordB(), "").length();
            int length = abc.length();
            if (strippedLength != length) {
                return StringSearchUtils.contains(abc, getKeywordB(), false);
            }
            return StringSearchUtils.indexOf(abc, getKeywordB(), 0, false, 6) > -1;
        }

        public static boolean containsKeywordC(String abc) {
            Intrinsics.checkNotNullParameter(abc, "abc");
            boolean contained = StringSearchUtils.contains(abc, getKeywordC(), false);
            String keywordC = getKeywordC();
            if (contained) {
                if (StringSearchUtils.indexOf(abc, keywordC, 0, false, 6) > -1) {
                    return true;
                }
            } else if (StringUtils.replace(abc, keywordC, "").length() != abc.length()) {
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
