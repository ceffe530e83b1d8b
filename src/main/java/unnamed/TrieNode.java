package unnamed;

import android.util.SparseArray;

/**
 * A trie keyed by int codes, with children stored in a SparseArray and a value set only where a
 * key ends.
 */
public final class TrieNode
{
    public TrieValue value;
    public final SparseArray<TrieNode> children;
    
    public TrieNode(int size)
    {
        children = new SparseArray<TrieNode>(size);
    }
    
    /**
     * Descends from start through end inclusive, creating missing children. For example, start 0
     * and end 2 add nodes for codes 0, 1 and 2, and store key at the third.
     */
    public final void insert(TrieValue key, int start, int end) 
    {
        final int i;
        final int clampedStart = start;
        i = key.codeAt(clampedStart);
        final SparseArray children2 = children;
        TrieNode trieNode2 = (TrieNode)children2.get(i);
        if (trieNode2 == null) 
        {
            TrieNode newNode = new TrieNode(1);
            children2.put(key.codeAt(clampedStart), newNode);
            trieNode2 = newNode;
        }
        if (end > clampedStart) 
        {
            trieNode2.insert(key, clampedStart + 1, end);
        }
        else 
        {
            // A duplicate key overwrites the stored value.
            trieNode2.value = key;
        }
    }
}
