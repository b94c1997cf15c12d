package app.note.dao;

import com.zallalin.now.bean.IdeaBean;

import java.util.ArrayList;

/**
 * Ideas (annotations) in ideadb. An idea is keyed by its long createTime and belongs to a note
 * by collectId (0 = a free idea).
 */
public interface IdeaDao2 {
    void removeIdea(IdeaBean idea);
    
    void insertIdea(IdeaBean ideaBean);
    
    void updateIdea(IdeaBean ideaBean);
    
    void deleteIdea(long createTime);
    
    void updateIdeaContent(long createTime, String content);
    
    ArrayList getIdeasByType(int collectId);
    
    ArrayList getIdeasByTag(String tag);
    
    ArrayList getIdeasByKeyword(String keyword);
}
