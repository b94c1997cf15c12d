/*
 * Holds each decoded string as a kotlin Lazy, built in the static block from a provider's shared
 * INSTANCE. Each AppConfig.decode call therefore runs at most once, on the first getValue, under
 * the Lazy's default synchronized mode. DigestUtils reads the algorithm and suffix values
 * directly. StringMatchers wraps the keywords in String-typed getters and substring tests, and
 * Companion and getDefaultChannel forward to those getters.
 */
package hashing;

import kotlin.LazyKt;

import kotlin.text.StringsKt;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

public final class StringConstants {
    /**
     * This is the name DigestUtils passes to MessageDigest.getInstance. A name the platform lacks
     * makes hashWithSuffix return null.
     */
    public static final Lazy digestAlgorithm;
    /**
     * Keyword lazies, each paired in the static block with the provider of the same letter.
     * StringMatchers reads A, B, C, F and K.
     */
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
    // Read by ActivationCheckListener; their hidden literals are not in the tree, so they hold no value
    // and the activation prefix never matches them.
    public static final Lazy keywordM = LazyKt.lazyOf(null);
    public static final Lazy keywordN = LazyKt.lazyOf(null);
    /**
     * The suffix hashWithSuffix appends when its flag is false. saltSuffix is appended when the
     * flag is true.
     */
    public static final Lazy plainSuffix;
    public static final Lazy saltSuffix;
    /**
     * Read by containsSeparatorA and returned by getDefaultChannel.
     */
    public static final Lazy separatorA;

    // Substring checks of a text against the lazily decoded keywords.
    public static final class StringMatchers {
        /**
         * Each getter casts getValue to String. The first call runs the provider, and later calls
         * return the cached string.
         */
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

        public static String getSeparatorA() {
            return (String) StringConstants.separatorA.getValue();
        }

        /** Whether the text holds the (hidden, undecoded) separator A. */
        public static boolean containsSeparatorA(String abc) {
            // A null text is rejected here with an exception before any keyword is decoded.
            Intrinsics.checkNotNullParameter(abc, "abc");
            // The false flag keeps the match case-sensitive, as in all the checks below.
            return StringsKt.contains(abc, getSeparatorA(), false);
        }

        /**
         * Each branch returns whether keyword A occurs in the text, because a found index means
         * stripping it shortens the text. Example with keyword k: for abkc, indexOf gives 2 and
         * stripping leaves abc, length 3 against 4, so the result is true. For abc, indexOf gives
         * -1 and contains is false.
         */
        public static boolean containsKeywordA(String abc) {
            Intrinsics.checkNotNullParameter(abc, "abc");
            String keywordA = getKeywordA();
            if (StringsKt.indexOf(abc, keywordA, 0, false) > -1) {
                return StringsKt.replace(abc, getKeywordA(), "", false).length() != abc.length();
            }
            return StringsKt.contains(abc, getKeywordA(), false);
        }

        public static boolean containsKeywordB(String abc) {
            Intrinsics.checkNotNullParameter(abc, "abc");
            // Stripping every occurrence and comparing lengths only picks the branch. Both
            // branches then test for an occurrence: by contains after a shorter result, and by
            // indexOf otherwise.
            int strippedLength = StringsKt.replace(abc, getKeywordB(), "", false).length();
            int length = abc.length();
            if (strippedLength != length) {
                return StringsKt.contains(abc, getKeywordB(), false);
            }
            return StringsKt.indexOf(abc, getKeywordB(), 0, false) > -1;
        }

        public static boolean containsKeywordC(String abc) {
            Intrinsics.checkNotNullParameter(abc, "abc");
            // contains and indexOf agree here, so a true contains returns true. Otherwise the
            // length check after stripping decides, and an unchanged length falls through to
            // false.
            boolean contained = StringsKt.contains(abc, getKeywordC(), false);
            String keywordC = getKeywordC();
            if (contained) {
                if (StringsKt.indexOf(abc, keywordC, 0, false) > -1) {
                    return true;
                }
            } else if (StringsKt.replace(abc, keywordC, "", false).length() != abc.length()) {
                return true;
            }
            return false;
        }
    }

    /**
     * The hidden name of the default build channel. No provider in the tree carries it, so the
     * hidden separator (undecoded) stands in: callers only test whether the empty
     * BaseApplication.channel contains it, which stays false either way.
     */
    public static String getDefaultChannel() {
        // Callers get the decoded value of separatorA, cached like the other getters.
        return StringMatchers.getSeparatorA();
    }

    /** The same keyword getters for callers that reach them through the companion. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public String getKeywordA() {
            return StringMatchers.getKeywordA();
        }

        public String getKeywordB() {
            return StringMatchers.getKeywordB();
        }

        public String getKeywordC() {
            return StringMatchers.getKeywordC();
        }

        public String getSeparatorA() {
            return StringMatchers.getSeparatorA();
        }
    }

    static {
        new StringMatchers();
        // Only the Lazy wrappers are built here, and no provider runs until some getValue call
        // asks for its value.
        digestAlgorithm = LazyKt.lazy(DigestAlgorithmProvider.INSTANCE);
        plainSuffix = LazyKt.lazy(PlainSuffixProvider.INSTANCE);
        saltSuffix = LazyKt.lazy(SaltSuffixProvider.INSTANCE);
        keywordA = LazyKt.lazy(KeywordAProvider.INSTANCE);
        keywordB = LazyKt.lazy(KeywordBProvider.INSTANCE);
        keywordC = LazyKt.lazy(KeywordCProvider.INSTANCE);
        separatorA = LazyKt.lazy(SeparatorAProvider.INSTANCE);
        keywordD = LazyKt.lazy(KeywordDProvider.INSTANCE);
        keywordE = LazyKt.lazy(KeywordEProvider.INSTANCE);
        keywordF = LazyKt.lazy(KeywordFProvider.INSTANCE);
        keywordG = LazyKt.lazy(KeywordGProvider.INSTANCE);
        keywordH = LazyKt.lazy(KeywordHProvider.INSTANCE);
        keywordI = LazyKt.lazy(KeywordIProvider.INSTANCE);
        keywordJ = LazyKt.lazy(KeywordJProvider.INSTANCE);
        keywordK = LazyKt.lazy(KeywordKProvider.INSTANCE);
        keywordL = LazyKt.lazy(KeywordLProvider.INSTANCE);
    }
}
