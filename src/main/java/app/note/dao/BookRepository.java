/*
 * Book storage operations, implemented by BookDaoImpl over the bookdb table.
 */
package app.note.dao;

import com.zallalin.now.bean.BookBean;

import java.util.ArrayList;

public interface BookRepository {
    void insert(BookBean book);
    void update(BookBean book);
    void delete(int bookId);
    void deleteAll();
    ArrayList getAll();
}
