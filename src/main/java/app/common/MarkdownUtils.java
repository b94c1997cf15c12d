/*
 * Static helpers for markdown text: building an outline tree from headings and list items,
 * toggling task check marks, pulling out image URLs, links, headings and keyword context,
 * stripping markup to plain lines, highlighting keyword matches with background spans, and
 * counting characters. The methods are mostly independent and take the text as a parameter.
 * buildOutlineTree titles its nodes through cleanHeadingText, and countCharacters walks decoded
 * trees with appendTreeTitles. headingPrefix maps the level numbers that buildOutlineTree assigns
 * (1-6 for headings, 7-14 for list indentation) back to line prefixes. The only shared state is
 * highlightIndex, which highlightKeyword writes.
 */
package app.common;

import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;

import kotlin.collections.CollectionsKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallalin.now.bean.HeadBean;
import com.zallalin.now.bean.OutLineNode;
import com.zallalin.now.bean.TreeNode;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MarkdownUtils {
    /** Start offset of the match that was highlighted as the current one. */
    public static int highlightIndex;

    /**
     * Holds no state of its own; the one static it changes is MarkdownUtils.highlightIndex,
     * written by highlightKeyword.
     */
    public static final class MarkdownParser {

        /**
         * Works in two passes: the first folds continuation lines into the item above them, and
         * the second gives each item a level and attaches it to a parent. For example "# A\n##
         * B\n- c" gives A at level 1, B at level 2 under A, and c at level 7 under B, and the root
         * gets [A] as its children.
         */
        public static TreeNode buildOutlineTree(String title, String content) {
            List<String> lines = StringsKt.split(content, new String[]{"\n"}, false, 0);
            ArrayList<String> items = new ArrayList<>();
            for (String line : lines) {
                // The item test uses the trimmed line so indented bullets still count, but the
                // untrimmed line is stored so its indentation can choose a level later; "- [ ]",
                // "- [x]" and lines starting "**" are treated as plain text, not items.
                String trimmed = StringsKt.trim(line).toString();
                // Lines that are neither headings nor list items belong to the previous item
                if (!StringsKt.startsWith(trimmed, "#", false) && (!StringsKt.startsWith(trimmed, "-", false)
                        || StringsKt.startsWith(trimmed, "- [ ]", false) || StringsKt.startsWith(trimmed, "- [x]", false))
                        && (!StringsKt.startsWith(trimmed, "*", false) || StringsKt.startsWith(trimmed, "**", false))) {
                    int last = items.size() - 1;
                    // Text that comes before the first item has nothing to join, so it is dropped.
                    if (last >= 0) {
                        items.set(last, items.get(last) + "\n" + line);
                    }
                    continue;
                }
                items.add(line);
            }
            // Nodes grouped by level: 1-6 for headings, 7 and up for list items by indentation
            HashMap<Integer, ArrayList<TreeNode>> levels = new HashMap<>();
            // Zero means no item has been seen yet, so the first node gets no parent.
            int previousLevel = 0;
            for (String item : items) {
                String trimmed = StringsKt.trim(item).toString();
                if (!StringsKt.startsWith(trimmed, "#", false) && (!StringsKt.startsWith(trimmed, "-", false)
                        || StringsKt.startsWith(trimmed, "- [ ]", false) || StringsKt.startsWith(trimmed, "- [x]", false))
                        && (!StringsKt.startsWith(trimmed, "*", false) || StringsKt.startsWith(trimmed, "**", false))) {
                    continue;
                }
                // A multi-line item keeps its continuation lines in the node title, after
                // cleanHeadingText has removed markers and trimmed it.
                TreeNode node = new TreeNode(cleanHeadingText(item));
                int level;
                // These checks use the untrimmed item, so an indented heading or one with no space
                // after its hashes falls through the list checks and lands at level 14.
                if (StringsKt.startsWith(item, "# ", false)) {
                    level = 1;
                } else if (StringsKt.startsWith(item, "## ", false)) {
                    level = 2;
                } else if (StringsKt.startsWith(item, "### ", false)) {
                    level = 3;
                } else if (StringsKt.startsWith(item, "#### ", false)) {
                    level = 4;
                } else if (StringsKt.startsWith(item, "##### ", false)) {
                    level = 5;
                } else if (StringsKt.startsWith(item, "###### ", false)) {
                    level = 6;
                } else if (!StringsKt.startsWith(item, "- ", false) && !StringsKt.startsWith(item, "* ", false)
                        && !StringsKt.startsWith(item, " - ", false) && !StringsKt.startsWith(item, " * ", false)) {
                    if (!StringsKt.startsWith(item, "  - ", false) && !StringsKt.startsWith(item, "  * ", false)
                            && !StringsKt.startsWith(item, "   - ", false) && !StringsKt.startsWith(item, "   * ", false)) {
                        if (!StringsKt.startsWith(item, "    - ", false) && !StringsKt.startsWith(item, "    * ", false)
                                && !StringsKt.startsWith(item, "     - ", false) && !StringsKt.startsWith(item, "     * ", false)) {
                            if (!StringsKt.startsWith(item, "      - ", false) && !StringsKt.startsWith(item, "      * ", false)
                                    && !StringsKt.startsWith(item, "       - ", false)
                                    && !StringsKt.startsWith(item, "       * ", false)) {
                                if (!StringsKt.startsWith(item, "        - ", false)
                                        && !StringsKt.startsWith(item, "        * ", false)
                                        && !StringsKt.startsWith(item, "         - ", false)
                                        && !StringsKt.startsWith(item, "         * ", false)) {
                                    if (!StringsKt.startsWith(item, "          - ", false)
                                            && !StringsKt.startsWith(item, "          * ", false)
                                            && !StringsKt.startsWith(item, "           - ", false)
                                            && !StringsKt.startsWith(item, "           * ", false)) {
                                        if (!StringsKt.startsWith(item, "            - ", false)
                                                && !StringsKt.startsWith(item, "            * ", false)
                                                && !StringsKt.startsWith(item, "             - ", false)
                                                && !StringsKt.startsWith(item, "             * ", false)) {
                                            level = 14;
                                        } else {
                                            level = 13;
                                        }
                                    } else {
                                        level = 12;
                                    }
                                } else {
                                    level = 11;
                                }
                            } else {
                                level = 10;
                            }
                        } else {
                            level = 9;
                        }
                    } else {
                        level = 8;
                    }
                } else {
                    level = 7;
                }
                // Every node is kept in its level's list in document order, so the last entry is
                // always the most recent node seen at that level.
                if (levels.containsKey(level)) {
                    ArrayList<TreeNode> siblings = levels.get(level);
                    if (siblings != null) {
                        siblings.add(node);
                    }
                } else {
                    ArrayList<TreeNode> siblings = new ArrayList<>();
                    siblings.add(node);
                    levels.put(level, siblings);
                }
                if (previousLevel > 0) {
                    // A jump of several levels still attaches to the previous node: "# A" followed
                    // by "- x" makes x (level 7) a child of A (level 1).
                    if (level > previousLevel) {
                        // Deeper than the previous item: child of the last node on the previous level
                        ArrayList<TreeNode> parents = levels.get(previousLevel);
                        if (parents != null) {
                            TreeNode parent = (TreeNode) CollectionsKt.lastOrNull(parents);
                            if (parent != null) {
                                List<TreeNode> childrens = parent.childrens;
                                if (childrens != null) {
                                    childrens.add(node);
                                }
                            }
                        }
                    } else {
                        // Otherwise child of the last node on the next known level above it
                        Set<Integer> keys = levels.keySet();
                        List keyList = CollectionsKt.toList(keys);
                        int index = keyList.indexOf(level);
                        // If this level is the smallest seen so far (index 0), the node gets no
                        // parent and only reaches the tree if its level is the overall minimum.
                        if (index >= 1) {
                            index--;
                            Object parentLevel = keyList.get(index);
                            ArrayList<TreeNode> parents = levels.get(((Number) parentLevel).intValue());
                            if (parents != null) {
                                TreeNode parent = (TreeNode) CollectionsKt.lastOrNull(parents);
                                if (parent != null) {
                                    List<TreeNode> childrens = parent.childrens;
                                    if (childrens != null) {
                                        childrens.add(node);
                                    }
                                }
                            }
                        }
                    }
                }
                previousLevel = level;
            }
            // The root takes every node at the smallest level present; with no items the key set
            // is empty and the check avoids calling minOrThrow on it.
            TreeNode root = new TreeNode(cleanHeadingText(title));
            Set<Integer> keys = levels.keySet();
            ArrayList<TreeNode> topLevel = keys.isEmpty() ? null : levels.get(CollectionsKt.minOrThrow(keys));
            if (topLevel != null) {
                root.childrens.addAll(topLevel);
            }
            return root;
        }

        /**
         * item is compiled as a regular expression, so any metacharacters in it are interpreted,
         * while the literal item string is what gets written back. The match with zero-based
         * position index has the four characters before it replaced by "[x] " or "[ ] "; if there
         * are fewer matches than that, the result is "".
         */
        public static String toggleTaskItem(String content, int index, String item, boolean checked) {
            Matcher matcher = Pattern.compile(item).matcher(content);
            int count = 0;
            String result;
            while (true) {
                if (!matcher.find()) {
                    result = "";
                    break;
                }
                if (count == index) {
                    // The four characters before the match hold the old "[ ] " / "[x] " mark
                    String before = content.substring(0, Math.max(0, matcher.start() - 4));
                    String after = content.substring(matcher.end(), content.length());
                    if (checked) {
                        result = new StringBuilder(before).append("[x] ").append(item).append(after).toString();
                    } else {
                        result = new StringBuilder(before).append("[ ] ").append(item).append(after).toString();
                    }
                    break;
                } else {
                    count++;
                }
            }
            return result;
        }

        /**
         * All markdown image targets come first in document order, then HTML img sources, so the
         * list order does not follow position across the two forms. Relative HTML sources are
         * skipped, but markdown targets are kept whatever they hold.
         */
        public static ArrayList extractImageUrls(String content) {
            ArrayList<String> list = new ArrayList<>();
            Pattern markdownImage = Pattern.compile("!\\[.*?\\]\\((.*?)\\)");
            Pattern htmlImage = Pattern.compile("<img[^>]*src=['\"](.*?)['\"][^>]*>");
            Matcher it = markdownImage.matcher(content);
            while (it.find()) {
                list.add(it.group(1));
            }
            Matcher regexMatch = htmlImage.matcher(content);
            while (regexMatch.find()) {
                if (StringsKt.startsWith(regexMatch.group(1), "http", false)) {
                    list.add(regexMatch.group(1));
                }
            }
            return list;
        }

        /**
         * Joins the context of every match with no separator. The search resumes one character
         * after the previous match start, so overlapping matches repeat: "aaa" with "aa" yields
         * hits at 0 and 1. An empty keyword returns "".
         */
        public static String extractKeywordContext(String content, String keyword) {
            String result = "";
            int index = -1;
            while (true) {
                index++;
                index = StringsKt.indexOf(content, keyword, index, false);
                if (index == -1 || keyword.isEmpty()) {
                    return result;
                }
                // Up to ten characters of context on each side of the match
                int start = (int) Math.max(index - 10, 0.0d);
                int end = (int) Math.min((double) (keyword.length() + index + 10), (double) content.length());
                StringBuilder builder = new StringBuilder(result);
                String part = content.substring(start, end);
                result = builder.append(part).toString();
            }
        }

        public static String stripMarkdown(String text) {
            // The order matters: images go before links so "![alt](u)" is not turned into "!alt",
            // and the double-marker pass runs before the single one so "**" is not read as two
            // single markers.
            String replaceAll = Pattern.compile("!\\[.*?\\]\\(.*?\\)").matcher(text).replaceAll("");
            String replaceAll2 = Pattern.compile("\\[([^\\]]+)\\]\\([^\\)]+\\)").matcher(replaceAll).replaceAll("$1");
            // The backreference makes a run close with the same delimiter it opened with, so
            // "**a__" is left unchanged.
            String replaceAll3 = Pattern.compile("(\\*\\*|__)(.*?)\\1").matcher(replaceAll2).replaceAll("$2");
            String replaceAll4 = Pattern.compile("(\\*|_)(.*?)\\1").matcher(replaceAll3).replaceAll("$2");
            String replaceAll5 = Pattern.compile("`([^`]+)`").matcher(replaceAll4).replaceAll("$1");
            String replaceAll6 = Pattern.compile("```[\\s\\S]*?```").matcher(replaceAll5).replaceAll("");
            // Task boxes are removed here, before the generic bullet pass, so "- [ ] x" loses its
            // whole prefix instead of leaving "[ ] x".
            String replaceAll7 = Pattern.compile("(?m)^[\\s]*[-*+]\\s*\\[[ xX]\\]\\s+").matcher(replaceAll6).replaceAll("");
            String replaceAll8 = Pattern.compile("(?m)^#{1,6}\\s+").matcher(replaceAll7).replaceAll("");
            String replaceAll9 = Pattern.compile("(?m)^>\\s+").matcher(replaceAll8).replaceAll("");
            String replaceAll10 = Pattern.compile("(?m)^[\\s]*[-*+]\\s+").matcher(replaceAll9).replaceAll("");
            String replaceAll11 = Pattern.compile("(?m)^[\\s]*\\d+\\.\\s+").matcher(replaceAll10).replaceAll("");
            String replaceAll12 = Pattern.compile("(?m)^[\\s]*[-*_]{3,}[\\s]*$").matcher(replaceAll11).replaceAll("");
            String replaceAll13 = Pattern.compile("<[^>]+>").matcher(replaceAll12).replaceAll("");
            String replaceAll14 = Pattern.compile("~~(.*?)~~").matcher(replaceAll13).replaceAll("$1");
            Iterable lines = StringsKt.lines(replaceAll14);
            ArrayList arrayList = new ArrayList();
            for (Object line : lines) {
                if (!StringsKt.isBlank((String) line)) {
                    arrayList.add(line);
                }
            }
            // Blank lines have already been dropped; a limit of -1 means nothing is truncated, so
            // "..." is never appended.
            return CollectionsKt.joinToString(arrayList, "\n", "", "", -1, "...", null);
        }

        public static ArrayList extractLinks(String content, boolean skipHttps) {
            ArrayList<String> arrayList = new ArrayList<>();
            Matcher matcher = Pattern.compile("\\[(.*?)\\]\\((.*?)\\)").matcher(content);
            while (matcher.find()) {
                String group = matcher.group();
                if (!StringsKt.contains(group, "(imgs/", false)) {
                    String group2 = matcher.group();
                    if (!StringsKt.contains(group2, "(tip://", false)) {
                        String group3 = matcher.group();
                        if (!StringsKt.contains(group3, "(file://", false)
                                && !StringsKt.contains(content, "!" + matcher.group(), false)) {
                            if (!skipHttps) {
                                String group4 = matcher.group();
                                if (!StringsKt.contains(group4, "https://", false)) {
                                    String group5 = matcher.group();
                                    if (StringsKt.contains(group5, "http://", false)) {
                                        arrayList.add(matcher.group());
                                    }
                                } else {
                                    arrayList.add(matcher.group());
                                }
                            }
                            if (skipHttps) {
                                String group6 = matcher.group();
                                if (!StringsKt.contains(group6, "https://", false)) {
                                    arrayList.add(matcher.group());
                                }
                            }
                        }
                    }
                }
            }
            return arrayList;
        }

        public static SpannableString highlightKeyword(int index, String text, String keyword) {
            SpannableString spannableString = new SpannableString(text);
            int count = 0;
            // The search ignores case, and an empty keyword adds no spans, which avoids looping at
            // the same offset forever.
            int start = keyword.isEmpty() ? -1 : StringsKt.indexOf(text, keyword, 0, true);
            while (start != -1) {
                int end = keyword.length() + start;
                BackgroundColorSpan span;
                if (count == index) {
                    // Current match in red, the others in blue (theme mode 2) or yellow
                    MarkdownUtils.highlightIndex = start;
                    span = new BackgroundColorSpan(-65536);
                } else {
                    span = com.zallalin.now.AppConfig.themeMode == 2 ? new BackgroundColorSpan(-16776961)
                            : new BackgroundColorSpan(-256);
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of a
                // match is not highlighted.
                spannableString.setSpan(span, start, end, 33);
                // Searching again from the end of the match means overlapping hits are not
                // highlighted.
                start = StringsKt.indexOf(text, keyword, keyword.length() + start, true);
                count++;
            }
            return spannableString;
        }

        /**
         * Every "#" is removed, not only leading ones, so "## Title #1" becomes "Title 1".
         * Indented bullets lose their marker because "  - " also matches inside deeper indents,
         * and trim removes the spaces left over, but an unindented "- x" stays as it is.
         */
        public static String cleanHeadingText(String text) {
            return StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(text,
                    "#", "", false), "  - ", "", false), "  * ", "", false), "   - ", "", false), "   * ", "", false)).toString();
        }

        /**
         * Counts occurrences without overlaps, because the search restarts after each hit: "aaa"
         * contains "aa" once.
         */
        public static int countOccurrences(String str1, String str2) {
            int index = 0;
            int count = 0;
            while (true) {
                index = StringsKt.indexOf(str1, str2, index, false);
                if (-1 == index) {
                    return count;
                }
                // Jumping past the whole match is what prevents overlapping counts.
                index += str2.length();
                count++;
            }
        }

        /**
         * Removes the listed ASCII and full-width punctuation anywhere in the text, then trims
         * characters up to ' ' from both ends, so "  #tag! " becomes "tag".
         */
        public static String normalizeForSearch(String text) {
            String cleaned = Pattern.compile("[`~!@#$%^&*+=|':;',\\[\\]<>/?~\uff01@#\uffe5%\u2026\u2026&*\u2014\u2014+|\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]")
                    .matcher(text).replaceAll("");
            // Trim characters up to ' ' from both ends
            int end = cleaned.length() - 1;
            int start = 0;
            boolean startFound = false;
            // The loop first moves start past leading spaces and then, once startFound is set,
            // moves end back past trailing ones. Empty input gives end = -1 and returns "", as
            // does text made only of spaces, where start passes end.
            while (start <= end) {
                boolean isSpace = cleaned.charAt(!startFound ? start : end) <= ' ';
                if (!startFound) {
                    if (!isSpace) {
                        startFound = true;
                        continue;
                    }
                    start++;
                    continue;
                }
                if (!isSpace) {
                    break;
                }
                end--;
            }
            return cleaned.subSequence(start, end + 1).toString();
        }

        /**
         * Types 0 and 1 count title plus content, so "ab" with "cde" gives 5; type 2 counts only
         * the title. Type 3 reads the content as JSON for one TreeNode and counts all its titles,
         * and any other type reads it as a JSON list of OutLineNode and counts their titles. For
         * types 3 and up the title argument is ignored.
         */
        public static int countCharacters(int type, String title, String content) {
            if (type != 0 && type != 1) {
                if (type != 2) {
                    String text;
                    if (type != 3) {
                        StringBuilder sb = new StringBuilder();
                        Object fromJson = new Gson().fromJson(content, new TypeToken<List<? extends OutLineNode>>() {
                        }.getType());
                        Iterator it = ((ArrayList) fromJson).iterator();
                        while (it.hasNext()) {
                            sb.append(((OutLineNode) it.next()).title);
                        }
                        text = sb.toString();
                    } else {
                        Object fromJson2 = new Gson().fromJson(content, new TypeToken<TreeNode>() {
                        }.getType());
                        TreeNode treeNode = (TreeNode) fromJson2;
                        StringBuilder sb2 = new StringBuilder();
                        appendTreeTitles(treeNode, sb2);
                        text = sb2.toString();
                    }
                    return text.length();
                }
                return title.length();
            }
            int length = title.length();
            return content.length() + length;
        }

        /**
         * Appends titles depth-first, each node before its children, with no separator; recursion
         * goes as deep as the tree.
         */
        public static void appendTreeTitles(TreeNode treeNode, StringBuilder sb) {
            sb.append(treeNode.title);
            Iterator<TreeNode> it = treeNode.childrens.iterator();
            while (it.hasNext()) {
                TreeNode next = it.next();
                appendTreeTitles(next, sb);
            }
        }

        /**
         * Mode 0 matches lines like "1. Intro" or "1、Intro"; other modes match lines starting with
         * one or more "#" and whitespace. Each HeadBean gets the whole matched line, trimmed,
         * markers included.
         */
        public static ArrayList extractHeadings(int mode, String str) {
            ArrayList<HeadBean> arrayList = new ArrayList<>();
            // Mode 0 matches numbered lines, any other mode markdown headings (8 = MULTILINE)
            Matcher matcher = Pattern.compile(mode == 0 ? "^\\s*\\d+\\.+(.*)$|^\\s*\\d+\\\u3001+(.*)$" : "^#+\\s+(.*)", 8)
                    .matcher(str);
            int index = 0;
            while (matcher.find()) {
                String group = matcher.group();
                // The offset is found by searching the source for the matched text, starting from
                // the previous offset.
                index = StringsKt.indexOf(str, group, index, false);
                arrayList.add(new HeadBean(StringsKt.trim(group).toString(), index));
            }
            return arrayList;
        }

        /**
         * Levels 1-6 give that many "#" plus a space, and levels 7-13 give "- " indented two
         * spaces per level above 7. Any other value, including 0, negatives and 14 or more, gives
         * fourteen spaces. Each width is the smaller of the two that buildOutlineTree maps to that
         * level, so a written prefix parses back to the same level.
         */
        public static String headingPrefix(int level) {
            switch (level) {
                case 1:
                    return "# ";
                case 2:
                    return "## ";
                case 3:
                    return "### ";
                case 4:
                    return "#### ";
                case 5:
                    return "##### ";
                case 6:
                    return "###### ";
                case 7:
                    return "- ";
                case 8:
                    return "  - ";
                case 9:
                    return "    - ";
                case 10:
                    return "      - ";
                case 11:
                    return "        - ";
                case 12:
                    return "          - ";
                case 13:
                    return "            - ";
                default:
                    return "              - ";
            }
        }
    }
}
