package app.note.dao;

import com.zallalin.now.bean.IdeaBean;

import java.util.ArrayList;

/**
 * Idea data access. ideaId is a long here, while typeId is an int.
 */
public interface IdeaDao2 {
    void removeIdea(IdeaBean idea);
    
    void insertIdea(IdeaBean ideaBean);
    
    void updateIdea(IdeaBean ideaBean);
    
    void deleteIdea(long ideaId);
    
    void updateIdeaContent(long ideaId, String content);
    
    ArrayList getIdeasByType(int typeId);
    
    ArrayList getIdeasByTag(String tag);
    
    ArrayList getIdeasByKeyword(String keyword);
}
