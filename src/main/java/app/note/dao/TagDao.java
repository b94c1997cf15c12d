package app.note.dao;

import com.zallalin.now.bean.TagBean;

import java.util.ArrayList;

/**
 * Tag storage; tags are addressed by their long tagId or by the whole bean.
 */
public interface TagDao {

    void insertTag(TagBean tag);

    void deleteTag(long tagId);

    void renameTag(long tagId, String name);

    void updateTag(TagBean tag);

    void updateTagCount(int count, long tagId);

    ArrayList<TagBean> getAllTags();

    /** The same list under the name the older editor reads it by (EditRepository.tagDao). */
    default ArrayList<TagBean> getAll() {
        return getAllTags();
    }
}
