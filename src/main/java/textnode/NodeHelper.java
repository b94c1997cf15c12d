/*
 * Builds and edits token grammars by name. filterChildren and mergeChildren build a new
 * NamedGrammar from a parent's tokens: a child whose name matches a given tag is replaced by that
 * tag, and every other child is cloned. The path helpers walk slash-separated token names down
 * through each token's first pattern that has an inside grammar, to find a token or to insert
 * tokens in place.
 */
package textnode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NodeHelper {

    static {
        // Constructs an EditorBase.Cloner once when this class loads; the instance is discarded.
        new EditorBase.Cloner();
    }

    public interface NodeFilter {
        boolean accept(LanguageRegistry.Token node);
    }

    public static NamedGrammar filterChildren(
            LanguageRegistry.Grammar parent,
            String name,
            NodeFilter filter,
            LanguageRegistry.Token... tags
    ) {
        final int length = tags.length;

        Map<String, LanguageRegistry.Token> tagMap;
        if (length == 0) {
            tagMap = Collections.emptyMap();
        } else {
            Map<String, LanguageRegistry.Token> map = new HashMap<>(length);
            for (LanguageRegistry.Token tag : tags) {
                // If two tags share a name, the later one wins, since put overwrites.
                map.put(tag.name(), tag);
            }
            tagMap = map;
        }

        final List<LanguageRegistry.Token> source = parent.tokens();
        final ArrayList<LanguageRegistry.Token> result = new ArrayList<>(source.size());

        for (LanguageRegistry.Token node : source) {
            // Children rejected by the filter are dropped before any replacement is looked up, so
            // a tag cannot bring back a filtered-out child.
            if (!filter.accept(node)) {
                continue;
            }

            // Tags go in as given, not cloned, so the same object sits in both grammars; e.g.
            // parent [a, b, c] with tag b' yields [clone(a), b', clone(c)].
            LanguageRegistry.Token toInsert = tagMap.get(
                    node.name()
            );
            if (toInsert != null) {
                result.add(
                        toInsert
                );
                continue;
            }

            // A fresh CloneContext is made for each child rather than one for the whole list.
            EditorBase.Cloner.CloneContext cloneVisitor =
                    new EditorBase.Cloner.CloneContext();
            result.add(
                    EditorBase.Cloner.cloneToken(cloneVisitor, node)
            );
        }

        return new NamedGrammar(name, result);
    }

    public static NamedGrammar mergeChildren(
            LanguageRegistry.Grammar parent,
            String name,
            LanguageRegistry.Token... tags
    ) {
        final int length = tags.length;

        // With no tags, the whole parent grammar is cloned in one context, and only its token list
        // is kept under the new name.
        if (length == 0) {
            return
                new NamedGrammar(
                    name,
                    EditorBase.
                        Cloner.
                        cloneGrammar(
                            new EditorBase.Cloner.CloneContext(),
                            parent
                        ).
                        tokens()
                );
        }

        Map<String, LanguageRegistry.Token> map = new HashMap<>(length);
        for (LanguageRegistry.Token tag : tags) {
            map.put(
                    tag.name(),
                    tag
            );
        }

        List<LanguageRegistry.Token> source = parent.tokens();
        final ArrayList<LanguageRegistry.Token> result = new ArrayList<>(source.size());

        // Unlike filterChildren, every child is kept, either as its replacement tag or as a clone.
        for (LanguageRegistry.Token node : source) {
            LanguageRegistry.Token toInsert = map.get(
                    node.name()
            );
            if (toInsert != null) {
                result.add(
                        toInsert
                );
                continue;
            }

            EditorBase.Cloner.CloneContext cloneVisitor =
                    new EditorBase.Cloner.CloneContext();
            result.add(
                    EditorBase.Cloner.cloneToken(cloneVisitor, node)
            );
        }

        return new NamedGrammar(name, result);
    }

    public static void insertAtPath(
            LanguageRegistry.Grammar parent,
            String[] path,
            int index,
            LanguageRegistry.Token[] nodes
    ) {
        // index is the current depth into path, so path[index] must exist or this throws.
        final String tagName = path[index];
        final boolean isLastTagName = index == path.length - 1;

        final List<LanguageRegistry.Token> children = parent.tokens();
        // Only the first child with the matching name is used; the break below ends the search
        // whether or not the descent succeeds.
        for (int i = 0, size = children.size(); i < size; i++) {
            LanguageRegistry.Token child = children.get(i);

            if (!tagName.equals(child.name())) {
                continue;
            }

            if (isLastTagName) {
                final int length = nodes.length;
                for (int j = 0; j < length; j++) {
                    // Inserting at i + j places the nodes in order before the matched child, e.g.
                    // [x, t, y] with nodes [n1, n2] at t gives [x, n1, n2, t, y]. This edits
                    // parent.tokens() in place, so that list must be mutable.
                    children.add(i + j, nodes[j]);
                }
            } else {
                // If the matched child has no inside grammar, the walk stops and nothing is
                // inserted.
                LanguageRegistry.Grammar nextParent = resolveSubtree(child);
                if (nextParent != null) {
                    insertAtPath(nextParent, path, index + 1, nodes);
                }
            }

            break;
        }
    }

    public static LanguageRegistry.Grammar resolveSubtree(LanguageRegistry.Token tag) {
        // Returns the inside grammar of the first pattern that has one, or null when none does.
        for (LanguageRegistry.Pattern each : tag.patterns()) {
            if (each.inside() != null) {
                return each.inside();
            }
        }
        return null;
    }

    public static LanguageRegistry.Token findAtPath(
            LanguageRegistry.Grammar parent,
            String[] path,
            int index
    ) {
        final String tagName = path[index];
        final boolean isLastTagName = index == path.length - 1;

        final List<LanguageRegistry.Token> children = parent.tokens();

        for (LanguageRegistry.Token child : children) {
            if (!tagName.equals(child.name())) {
                continue;
            }

            if (isLastTagName) {
                return child;
            } else {
                // If the first name match has no subgrammar, the search ends with null rather than
                // trying later siblings with the same name.
                LanguageRegistry.Grammar nextParent = resolveSubtree(child);
                if (nextParent != null) {
                    return findAtPath(nextParent, path, index + 1);
                }
            }

            break;
        }

        return null;
    }

    public static LanguageRegistry.Token findNode(
            LanguageRegistry.Grammar from,
            String path
    ) {
        // e.g. "a/b/c" returns token c found inside b, which is found inside a.
        String[] parts = path.split("/");
        return findAtPath(from, parts, 0);
    }

    public static LanguageRegistry.Grammar requireLanguage(LanguageRegistry registry, String name) {
        LanguageRegistry.Grammar language = registry.grammar(name);
        // Fails fast with IllegalStateException instead of handing back null when the registry has
        // no grammar by that name.
        if (language == null) {
            throw new IllegalStateException(
                    "Unexpected state, requested language is not found: ".concat(name)
            );
        }
        return language;
    }

    public static void insertNodes(
            LanguageRegistry.Grammar target,
            String path,
            LanguageRegistry.Token... tags
    ) {
        // With nothing to insert, it returns before splitting the path and leaves the grammar
        // untouched.
        if (tags.length == 0) {
            return;
        }

        String[] split = path.split("/");
        insertAtPath(target, split, 0, tags);
    }
}
