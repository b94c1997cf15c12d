package app.note.dao;

import com.zallalin.now.bean.TagBean;

import java.util.ArrayList;

/**
 * Tag storage; tags are addressed by a long type rather than by the whole bean.
 */
public interface TagDao {

    void insertTag(TagBean tag);

    void deleteTag(long type);

    void renameTag(long type, String description);

    void updateTag(TagBean tag);

    void updateTagCount(int count, long type);

    ArrayList<TagBean> getAllTags();
}
