package app.util

class TrieNode(
    val symbol: Char,
    val exact: List<Any?>,
    val children: ArrayList<TrieNode>,
) {
    // Child per byte value; null when no child or more than one child matches.
    val childrenByByte: Array<TrieNode?> = Array(256) { index ->
        children.singleOrNull { node -> node.symbol.code == index }
    }
}
