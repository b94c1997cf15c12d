package app.note.dao;

import java.util.ArrayList;

/**
 * Keyword searches, each limited to one bookId. searchByBookAndType also filters by typeId.
 */
public interface SearchDao {
    ArrayList searchByKeyword(int bookId, String keyword);
    
    ArrayList searchByTitle(int bookId, String keyword);
    
    ArrayList searchByContent(int bookId, String keyword);
    
    ArrayList searchByContentPaged(int bookId, int typeId, String keyword);
    
    ArrayList searchByTag(int bookId, String tagName);
    
    ArrayList searchByAuthor(int bookId, String keyword);
}
