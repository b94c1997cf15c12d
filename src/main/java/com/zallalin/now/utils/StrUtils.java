/*
 * Text helpers built on plain loops and MarkdownUtils.MarkdownParser. countMatches and highlight
 * step past each match in the same way. countMatches always compares case-sensitively, though, so
 * the two agree only when ignoreCase is false. highlight also writes the shared static
 * searchIndex, which holds the result of the latest highlight call made from any caller.
 */
package com.zallalin.now.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.zallalin.now.bean.HeadBean;

import java.util.ArrayList;

import app.common.MarkdownUtils;

/**
 * Text helpers of the V2 editor: the heading list of its drawer, find (highlight and count the
 * matches of a keyword) and the file name a link note's saved page takes.
 */
public final class StrUtils {
    /** Start offset of the match last highlighted as current (0 when there was none). */
    public static int searchIndex;

    private StrUtils() {
    }

    /**
     * The name a saved page (.mht) gets for a note title: the title without punctuation, as the
     * web screens name their pages.
     */
    public static String toFileName(String title) {
        // A null title is read as the empty string before normalising.
        return MarkdownUtils.MarkdownParser.normalizeForSearch(title == null ? "" : title);
    }

    /**
     * The heading lines of a note, trimmed, in text order: numbered lines ("1." or "1、") of a
     * text note (action 0), "#" headings of the other kinds.
     */
    public static ArrayList<String> getTitles(String content, int action) {
        ArrayList<String> titles = new ArrayList<>();
        // Null content counts as empty. Each item from extractHeadings must be a HeadBean, or the
        // cast throws.
        for (Object head : MarkdownUtils.MarkdownParser.extractHeadings(action, content == null ? "" : content)) {
            titles.add(((HeadBean) head).text);
        }
        return titles;
    }

    /** How many times keyword stands in text, counting matches that do not overlap. */
    public static int countMatches(String text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return 0;
        }
        int count = 0;
        // Each next search starts after the whole previous match, so "aaaa" with "aa" matches at 0
        // and 2 and gives 2, not 3.
        int start = text.indexOf(keyword);
        while (start != -1) {
            count++;
            start = text.indexOf(keyword, start + keyword.length());
        }
        return count;
    }

    /**
     * text with every match of keyword marked (the same matches countMatches counts): the
     * index-th (from 0) in orange, the others in yellow; on a dark page the marked text turns
     * black so it stays readable. Sets searchIndex to the current match's offset.
     */
    public static CharSequence highlight(String text, String keyword, int index, boolean ignoreCase, boolean dark) {
        SpannableString spannable = new SpannableString(text);
        // Reset before any early return. An empty keyword, or an index past the last match (say 5
        // with three matches), leaves it 0 with no orange mark.
        searchIndex = 0;
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        int count = 0;
        int start = indexOf(text, keyword, 0, ignoreCase);
        while (start != -1) {
            int end = start + keyword.length();
            if (count == index) {
                searchIndex = start;
            }
            spannable.setSpan(new BackgroundColorSpan(count == index ? 0xFFFF9800 : Color.YELLOW), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (dark) {
                spannable.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            count++;
            // Resuming at end keeps matches from overlapping, the same step countMatches takes.
            start = indexOf(text, keyword, end, ignoreCase);
        }
        return spannable;
    }

    private static int indexOf(String text, String keyword, int from, boolean ignoreCase) {
        // The bound keeps the region inside text. "Abc" with "bc" from 0 fails at 0, matches at 1
        // and returns 1; i can go no further than 1, since 1 + 2 = 3.
        for (int i = from; i + keyword.length() <= text.length(); i++) {
            if (text.regionMatches(ignoreCase, i, keyword, 0, keyword.length())) {
                return i;
            }
        }
        return -1;
    }
}
