/*
 * Buckets a name by its lowercased first character. Example: "Zoe" gives 'z' (122), while "3D",
 * "Émile", null and "" all give 123.
 */
package com.example.negativeonescreen.pro;

/**
 * Sorts names into letter buckets: 'a' to 'z' for a Latin first letter, and the code after 'z'
 * for anything else, which callers show under '#'.
 */
public final class LetterIndexer {
    public final int indexOf(String name) {
        char c = name == null || name.isEmpty() ? '#' : Character.toLowerCase(name.charAt(0));
        return c >= 'a' && c <= 'z' ? c : 'z' + 1;
    }
}
