package app.note.dao;

import java.util.ArrayList;

/**
 * Keyword searches over notes, 20 a page; the first argument is the row offset. searchByTitle,
 * searchByContent and searchByContentPaged (offset, limit) search outside the lock box (folder
 * 9999); searchByKeyword, searchByAuthor and searchByTag search inside it.
 */
public interface SearchDao {
    ArrayList searchByKeyword(int offset, String keyword);
    
    ArrayList searchByTitle(int offset, String keyword);
    
    ArrayList searchByContent(int offset, String keyword);
    
    ArrayList searchByContentPaged(int offset, int limit, String keyword);
    
    ArrayList searchByTag(int offset, String keyword);
    
    ArrayList searchByAuthor(int offset, String keyword);
}
