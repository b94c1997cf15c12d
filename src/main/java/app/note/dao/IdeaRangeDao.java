package app.note.dao;

import com.zallalin.now.bean.IdeaBean;

import java.util.ArrayList;

/**
 * Read-only queries over ideas: by time range, the latest createTime, and counts.
 */
public interface IdeaRangeDao {
    ArrayList<IdeaBean> getIdeasBetween(long startTime, long endTime);

    long getLatestCreateTime();

    int countAll();

    int countCollected();

    int countUncollected();
}
