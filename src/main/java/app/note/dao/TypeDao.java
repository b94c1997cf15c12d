/*
 * Declares the type table operations: a bulk delete and a single delete, a whole-row insert and
 * update, three list reads and one lookup by id.
 */
package app.note.dao;

import com.zallalin.now.bean.TypeBean;

import java.util.ArrayList;

public interface TypeDao {
    void deleteAllTypes();
    
    void deleteType(int typeId);
    
    void insertType(TypeBean typeBean);
    
    void updateType(TypeBean typeBean);
    
    ArrayList getAllTypes();
    
    ArrayList getTypesByBook(int bookId);
    
    ArrayList getVisibleTypes();
    
    TypeBean getType(int typeId);
}
